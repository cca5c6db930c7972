/*
 * Draws brand rows grouped under first-letter headers for a filter list and tracks which brands
 * the user has tapped on. Each bind finds the first row of the item's letter group with a linear
 * scan of data, and only that row shows the letter. A tap on the row title flips the brand's
 * isSelector flag, adds or removes its brand_num_id in mSelectedId, then calls the listener
 * registered through setOnSelectListener.
 */
package com.jd.osgj.ui.main.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.Brand

class FilterBrandAdapter(layoutResId: Int) : BaseListAdapter<Brand>(layoutResId) {

    /**
     * Ids of the brands that taps have toggled on. It is kept in step with each Brand's isSelector
     * flag only by the click handler below.
     */
    var mSelectedId: ArrayList<Long> = arrayListOf()

    private var block: (() -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, item: Brand?) {
        if (helper == null) return
        val tvFirst = helper.getView<TextView>(R.id.tvFirstLetter)
        val position = helper.adapterPosition
        // Index of the first brand in data with the same letter, compared case-insensitively. For
        // example, with letters A, A, B this is 2 for the B row, so row 2 shows the B header.
        val section: Int = getPositionForSection(item?.firstLetter ?: throw NullPointerException())
        // Only the first item of each letter group shows the letter header
        if (position == section) {
            tvFirst?.visibility = View.VISIBLE
            tvFirst?.text = item.firstLetter.toUpperCase()
        } else {
            tvFirst?.visibility = View.GONE
        }
        helper.setText(R.id.tvLevel1, item.brand_name)
        helper.getView<TextView>(R.id.tvLevel1).isSelected = item.isSelector
        // The listener is set again on every bind, so a recycled row only toggles the item it
        // currently shows.
        helper.getView<LinearLayout>(R.id.llTitle).setOnClickListener {
            item.isSelector = !item.isSelector
            helper.getView<TextView>(R.id.tvLevel1).isSelected = item.isSelector
            if (item.isSelector) {
                mSelectedId.add(item.brand_num_id)
            } else {
                mSelectedId.remove(item.brand_num_id)
            }
            block?.invoke()
        }
    }

    fun setOnSelectListener(block: () -> Unit) {
        this.block = block
    }


    /**
     * Returns the first index whose firstLetter matches, or -1 if none does. The scan runs over
     * the whole list on every bind.
     */
    private fun getPositionForSection(letter: String): Int {
        var position = 0
        for (brand in data) {
            if (letter.equals(brand.firstLetter, ignoreCase = true)) {
                return position
            }
            position++
        }
        return -1
    }
}
