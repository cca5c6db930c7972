/*
 * Lists tag chips whose selected state lives in mSelectedIds rather than in the views. Every bind
 * therefore restores selection from that list, and each click toggles both the view and the list.
 * The chip at position 0 instead runs the callback set through setOnDefineListener. Unless
 * isShowAll is true, getItemCount caps the list at three rows.
 */
package com.jd.osgj.ui.main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.TagResult

/**
 * 搜索选择标签
 */
class SelectTagAdapter(layoutResId: Int) : BaseListAdapter<TagResult>(layoutResId) {
    /**
     * Runs when the chip at position 0 is clicked. Nothing happens if it was never set.
     */
    private var block: (() -> Unit)? = null
    var isShowAll = false //是否显示全部
    /**
     * Callers can read this list after the user finishes choosing tags. It is also consulted on
     * every bind.
     */
    var mSelectedIds = arrayListOf<String>() //选中ID


    override fun convert(helper: BaseViewHolder?, item: TagResult?) {
        helper?.run {
            val textView = getView<TextView>(R.id.tag)
            textView.text = item?.tag_name
            textView.isSelected = mSelectedIds.contains(item?.tag_num_id)
            textView.setOnClickListener {
                // The first chip is the "自定义" one: it opens the custom-tag dialog instead.
                if (adapterPosition == 0) {
                    block?.invoke()
                    return@setOnClickListener
                }
                textView.isSelected = !textView.isSelected
                if (textView.isSelected) {
                    if (!mSelectedIds.contains(item?.tag_num_id)) {
                        // The contains check keeps ids unique. A null tag_num_id is stored as an
                        // empty string.
                        mSelectedIds.add(item?.tag_num_id ?: "")
                    }
                } else {
                    if (mSelectedIds.contains(item?.tag_num_id)) {
                        mSelectedIds.remove(item?.tag_num_id)
                    }
                }
            }
        }

    }

    /**
     * 如果大于3个，只显示前三个
     */
    override fun getItemCount(): Int {
        // With five tags and isShowAll false, three are shown. With two tags, two are shown. After
        // changing isShowAll the adapter must be notified so RecyclerView re-reads the count.
        return if (isShowAll) {
            super.getItemCount()
        } else {
            if (data.size > 3) {
                3
            } else {
                super.getItemCount()
            }
        }
    }

    fun setOnDefineListener(block: () -> Unit) {
        this.block = block
    }
}
