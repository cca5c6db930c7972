/*
 * Binds one customer search result per row: the name and phone with an intention-level icon, the
 * combined customer source, the last trace time, the progress, the level, the consultant, the
 * remark and the failure reason. Each bind first makes the progress/level block and the consultant
 * line visible. This undoes any hiding on a recycled view. Null text fields print as empty, except
 * the remark, which falls back to "无".
 */
package com.jd.osgj.ui.main.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.Customer
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.util.YKUtils

/**
 * 搜索的结果
 */
class SearchResultAdapter(layoutResId: Int) : BaseListAdapter<Customer>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: Customer?) {
        helper?.apply {
            getView<LinearLayout>(R.id.llProgressLevel).visibility = View.VISIBLE
            getView<TextView>(R.id.tvSales).visibility = View.VISIBLE
            getView<TextView>(R.id.tvName).text = SpanUtils()
                    .append(item?.customer_name ?: "")
                    .append(item?.mobile_phone ?: "")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_888))
                    .setFontSize(12, true)
                    .create()
            // Source text joins the two channel names. Channel "A" with sub-channel "B" gives "A /
            // B", only "B" gives "B", and both blank gives just the label.
            getView<TextView>(R.id.tvClientSource).text = "客户来源：${item?.channel_name.let {
                when {
                    item?.channel_name.isNullOrBlank() && item?.sub_channel_name.isNullOrBlank() -> ""
                    item?.channel_name.isNullOrBlank() -> "${item?.sub_channel_name}"
                    item?.sub_channel_name.isNullOrBlank() -> "${item?.channel_name}"
                    else -> "${item?.channel_name} / ${item?.sub_channel_name}"

                }
            }
            }"

            getView<TextView>(R.id.tvLastUpdateDate).text = "${item?.last_trace_dtme ?: ""}"

            getView<TextView>(R.id.tvProgress).text = "当前进程：${item?.process_type_tame ?: ""}"
            getView<TextView>(R.id.tvLevel).text = "意向等级：${item?.intention_grade_name ?: ""}"
            getView<TextView>(R.id.tvSales).text = "所属顾问：${item?.sale_empe_name ?: ""}"
            // "无" is used only when trace_content is null. An empty string still shows an empty
            // remark.
            getView<TextView>(R.id.tvRemark).text = "备注：${item?.trace_content ?: "无"}"
            getView<TextView>(R.id.tvFailureReasons).text = "战败原因：${item?.defeat_reason_type_name ?: ""}"


            // A missing intention_grade is passed to YKUtils.getLevelIcon as -1.
            val res = YKUtils.getLevelIcon(item?.intention_grade ?: -1)
            val drawable = mContext.resources.getDrawable(res)
            // setCompoundDrawables draws using the drawable's own bounds. Without setting them to
            // its minimum size, the icon would have empty bounds and not appear.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

            getView<TextView>(R.id.tvName).setCompoundDrawables(drawable, null, null, null)
        }

    }
}
