/*
 * Renders one style row inside a CarAdapter line, marking its label selected from the item's flag
 * so the selector drawable follows the toggle made by the parent.
 */
package com.jd.osgj.ui.main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.CompetingStyle

class CarSubAdapter(layoutResId: Int) : BaseListAdapter<CompetingStyle>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: CompetingStyle?) {
        helper ?: return
        val tvLevel = helper.getView<TextView>(R.id.tvLevel2)
        // A null item renders as unselected.
        tvLevel.isSelected = item?.isSelector ?: false
        helper.setText(R.id.tvLevel2,item?.style_name)
    }
}
