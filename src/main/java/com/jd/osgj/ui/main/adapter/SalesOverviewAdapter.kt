/*
 * Binds each sales summary row: the employee name followed by the phone number, the store name,
 * the count text, and a medal image for the first three adapter positions. The phone segment is
 * appended last, and the size and grey colour calls come after it. Rows after the third hide the
 * medal.
 */
package com.jd.osgj.ui.main.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.SaleSummaryStatistics
import com.jd.osgj.util.SpanUtils

/**
 * 销量总览统计
 */
class SalesOverviewAdapter(layoutResId: Int) : BaseListAdapter<SaleSummaryStatistics>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: SaleSummaryStatistics?) {
        helper?.itemView?.apply {
            // A null employee name becomes six spaces, so the phone still starts after a gap.
            findViewById<TextView>(R.id.tvName).text = SpanUtils()
                    .append(item?.empe_name ?: "      ")
                    .append("  ${item?.mobile_phone}")
                    .setFontSize(12, true)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_666))
                    .create()
            findViewById<TextView>(R.id.tvStore).text = "门店：${item?.sub_unit_name}"
            findViewById<TextView>(R.id.tvCount).text = item?.statistics_count
            // The medal is made visible again on every bind because recycled views may have been
            // set GONE at a later position. Without this, a reused holder landing on position 0, 1
            // or 2 would keep its medal hidden.
            findViewById<ImageView>(R.id.ivNo).visibility = View.VISIBLE
            // 前三名显示奖牌，其余隐藏
            when (helper.adapterPosition) {
                0 -> findViewById<ImageView>(R.id.ivNo).setImageResource(R.mipmap.gold_medal)
                1 -> findViewById<ImageView>(R.id.ivNo).setImageResource(R.mipmap.silver_medal)
                2 -> findViewById<ImageView>(R.id.ivNo).setImageResource(R.mipmap.copper_medall)
                else -> findViewById<ImageView>(R.id.ivNo).visibility = View.GONE

            }
        }
    }
}
