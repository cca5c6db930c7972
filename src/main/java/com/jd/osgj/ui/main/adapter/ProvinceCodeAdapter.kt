/*
 * Lists code strings as tappable chips and highlights the chip whose text equals selected, giving
 * it the font_check colour and its own stroked background. Every other chip is drawn in white text
 * on a plain stroked background.
 */
package com.jd.osgj.ui.main.adapter

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter

class ProvinceCodeAdapter(layoutId: Int) : BaseListAdapter<String>(layoutId) {

    var selected: String = ""
    private var block: ((String) -> Unit)? = null
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.let {
            val tvCode = helper.getView<TextView>(R.id.tvCode)
            if (item == selected) {
                tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.font_check))
                tvCode.setBackgroundResource(R.drawable.bg_corner_5_stroke_1_2f73e5)
            } else {
                tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvCode.setBackgroundResource(R.drawable.bg_corner_5_stroke_1_9)
            }
            tvCode.text = item
            // A tap only reports the code, or an empty string for a null item. The caller must
            // update selected and rebind for the highlight to move.
            tvCode.setOnClickListener {
                block?.invoke(item ?: "")
            }
        }
    }

    fun setOnSelectListener(block: ((String) -> Unit)?) {
        this.block = block
    }
}
