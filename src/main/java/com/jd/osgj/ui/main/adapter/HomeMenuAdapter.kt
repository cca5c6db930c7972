/*
 * Draws home menu cells with a title and an icon from a drawable resource id. For three
 * waiting-task types it also shows a count badge when the count is nonzero.
 */
package com.jd.osgj.ui.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.entity.HomeMenu

class HomeMenuAdapter(layoutResId: Int) : BaseQuickAdapter<HomeMenu, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: HomeMenu?) {

        if (helper == null) return
        helper.getView<TextView>(R.id.tvTitle).text = item?.title
        // A null item or null img throws before anything else in the row is set.
        helper.getView<ImageView>(R.id.ivMenu).setImageDrawable(
            mContext.resources.getDrawable(
                item?.img ?: throw NullPointerException()
            )
        )

        // Only these three types touch tvCount. Any other type leaves the badge view as it was.
        when (item.type) {
            "EXTRA_TYPE_WAIT_CHECK",
            "EXTRA_TYPE_WAIT_FOLLOW",
            "EXTRA_TYPE_WAIT_ALLOCATE" -> {
                // A zero count hides the badge instead of showing "0".
                if (item.count != 0) {
                    helper.getView<TextView>(R.id.tvCount).text = "${item.count}"
                    helper.getView<TextView>(R.id.tvCount).visibility = View.VISIBLE
                } else {
                    helper.getView<TextView>(R.id.tvCount).visibility = View.GONE
                }
            }
            else -> {

            }
        }
    }
}
