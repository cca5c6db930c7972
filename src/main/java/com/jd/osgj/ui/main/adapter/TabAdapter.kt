/*
 * Binds each Data item to a tab cell showing its count and date string, then styles the cell by
 * adapter position: the selected position, position 0, or any other position. selectId is only
 * read here, so changing it takes effect when the cells are bound again.
 */
package com.jd.osgj.ui.main.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.CompetingStyle
import com.jd.osgj.entity.response.Data

class TabAdapter(layoutResId: Int) : BaseListAdapter<Data>(layoutResId) {

    /**
     * This is the adapter position drawn as selected. It starts at 1, so position 0 keeps its own
     * style until this is changed.
     */
    var selectId: Int = 1
    private var block: ((CompetingStyle) -> Unit)? = null

    fun setOnSelectListener(block: (CompetingStyle) -> Unit) {
        this.block = block
    }

    override fun convert(helper: BaseViewHolder?, item: Data?) {
        helper?.let {
            val tvCount = helper.getView<TextView>(R.id.tvCount)
            // A null item gives a null count, which toString turns into the text "null".
            tvCount.text = item?.count.toString()
            val tvDate = helper.getView<TextView>(R.id.tvDate)
            tvDate.text = item?.date_str

            // selectId is checked first, so setting it to 0 gives position 0 the selected style.
            // Every branch sets the background and both colors, so a recycled cell keeps nothing
            // from an earlier style.
            when (helper.adapterPosition) {
                selectId -> {
                    tvCount.setBackgroundResource(R.drawable.bg_white_corner_40)
                    tvDate.setTextColor(mContext.resources.getColor(R.color.white))
                    tvCount.setTextColor(mContext.resources.getColor(R.color.main_color))
                }
                0 -> {
                    tvCount.setBackgroundResource(R.drawable.bg_visit_tab_overdue_corner_40)
                    tvCount.setTextColor(mContext.resources.getColor(R.color.white))
                    tvDate.setTextColor(mContext.resources.getColor(R.color.white))
                }
                else -> {
                    tvCount.setBackgroundResource(R.drawable.bg_visit_tab_corner_40)
                    tvCount.setTextColor(mContext.resources.getColor(R.color.main_color))
                    tvDate.setTextColor(mContext.resources.getColor(R.color.bg_visit_tab))
                }
            }


        }

    }

}
