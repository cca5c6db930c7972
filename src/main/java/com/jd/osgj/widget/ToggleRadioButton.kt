/*
 * RadioButton that unchecks itself when an already checked button is clicked. If its parent is a
 * RadioGroup, the whole group is cleared; otherwise only the button itself is unchecked.
 */
package com.jd.osgj.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * 可取消选中的 RadioButton：再点一次已选中的按钮就取消选中（所在 RadioGroup 随之回调 -1）
 */
class ToggleRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.radioButtonStyle) :
    RadioButton(context, attrs, defStyleAttr) {

    override fun toggle() {
        if (isChecked) {
            val group = parent as? RadioGroup
            // Only a direct RadioGroup parent is cleared; any other parent leaves the group logic
            // out.
            if (group != null) group.clearCheck() else isChecked = false
        } else {
            super.toggle()
        }
    }

    /**
     * Sets the state directly and does not go through toggle, so it can check or uncheck the
     * button either way.
     */
    fun setToggle(checked: Boolean) {
        isChecked = checked
    }
}
