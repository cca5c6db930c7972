/*
 * Draws filter tags and keeps the chosen type ids in mSelectedId, where id 0 stands for "all". In
 * single-select mode a tap replaces the selection. In multi-select mode it adds to or removes from
 * it, and an empty result falls back to 0. Every tap redraws all tags and then calls the listener.
 */
package com.jd.osgj.ui.main.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.FilterItem

class FilterInfoAdapter(layoutResId: Int) : BaseListAdapter<FilterItem>(layoutResId) {

    /**
     * When true, selecting a tag drops every other selection.
     */
    var isSingleSelect: Boolean = false
    /**
     * When false, getItemCount caps the visible tags at three.
     */
    var isShowAll: Boolean = true
    /**
     * Starts as the "all" id 0, so no specific tag shows as selected at first.
     */
    var mSelectedId = arrayListOf<Long>(0)

    private var block: (() -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, item: FilterItem?) {
        if (helper == null) return
        helper.getView<TextView>(R.id.tag).apply {
            text = item?.type_name
            isSelected = mSelectedId.contains(item?.type_num_id)
            setOnClickListener {
                isSelected = !isSelected
                if (isSingleSelect) {
                    if (isSelected) {
                        mSelectedId.clear()
                        mSelectedId.add(item?.type_num_id ?: throw(NullPointerException()))
                    } else {
                        // Deselecting the only tag returns to "all"; the check below then reduces
                        // the list to just 0.
                        mSelectedId.add(0)
                    }
                } else {
                    if (isSelected) {
                        // A specific pick removes the "all" marker so that the two cannot coexist.
                        if (mSelectedId.contains(0)) {
                            mSelectedId.remove(0)
                        }
                        mSelectedId.add(item?.type_num_id ?: throw(NullPointerException()))
                    } else {
                        val id: Long = item?.type_num_id ?: throw(NullPointerException())
                        if (mSelectedId.contains(id)) {
                            mSelectedId.remove(id)
                        }
                        // Removing the last specific id falls back to "all" rather than leaving
                        // nothing selected.
                        if (mSelectedId.size == 0) {
                            mSelectedId.add(0)
                        }
                    }
                }
                // Id 0 stands for "all" and excludes every other selection
                if (mSelectedId.contains(0)) {
                    mSelectedId.clear()
                    mSelectedId.add(0)
                }
                // A full redraw is needed because one tap can change the selected state of other
                // tags.
                notifyDataSetChanged()
                block?.invoke()
            }
        }
    }

    fun setOnSelectListener(block: () -> Unit) {
        this.block = block
    }

    override fun getItemCount(): Int {
        // For example, five tags with isShowAll false show only three; with three or fewer tags
        // the full count is used.
        return if (!isShowAll && data.size > 3)
            3
        else
            super.getItemCount()
    }
}
