/*
 * Binds one Order to a list row. The row shows the customer name with a fixed level-1 icon, the
 * order number, a date chosen by status_num_id, the status name, the item name, insure and loan
 * badges, and the sales adviser. No state is kept across calls, and each bind rewrites every view
 * it touches.
 */
package com.jd.osgj.ui.main.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.Order
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.util.YKUtils

class OrderOverviewAdapter(layoutResId: Int) : BaseListAdapter<Order>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: Order?) {
        helper?.let {
            val tvName = it.getView<TextView>(R.id.tvName)
            tvName.text = SpanUtils().append(item?.customer_name ?: "")
                    .create()

            val tvOrderNumId = it.getView<TextView>(R.id.tvOrderNumId)
            tvOrderNumId.text = "订单号：${item?.order_num_id ?: ""}"

            // 按订单状态显示创建、成交或取消时间
            when (item?.status_num_id) {
                // Any other status, or a null item, clears the date a recycled row may still show.
                3 -> {
                    val tvLastUpdateDate = it.getView<TextView>(R.id.tvLastUpdateDate)
                    tvLastUpdateDate.text = item?.create_dtme ?: ""
                }
                // For status_num_id 6 the row shows deal_dtme; a null date under a matching status
                // shows as an empty string.
                6 -> {
                    val tvLastUpdateDate = it.getView<TextView>(R.id.tvLastUpdateDate)
                    tvLastUpdateDate.text = item?.deal_dtme ?: ""
                }
                9 -> {
                    val tvLastUpdateDate = it.getView<TextView>(R.id.tvLastUpdateDate)
                    tvLastUpdateDate.text = item?.cancel_dtme ?: ""
                }
                else -> it.getView<TextView>(R.id.tvLastUpdateDate).text = ""
            }

            val tvProgress = it.getView<TextView>(R.id.tvProgress)
            tvProgress.text = item?.status_name ?: ""

            val tvCar = it.getView<TextView>(R.id.tvCar)
            tvCar.text = item?.item_name ?: ""

            val tvInsure = it.itemView.findViewById<TextView>(R.id.tvInsure)
            // Only a flag equal to 1 shows the badge; 0, null or any other value hides it, which
            // also resets a reused row.
            tvInsure.visibility = if (item?.insure_sign == 1) View.VISIBLE else View.GONE

            val tvLoan = it.itemView.findViewById<TextView>(R.id.tvLoan)
            tvLoan.visibility = if (item?.loan_sign == 1) View.VISIBLE else View.GONE

            val tvSale = it.itemView.findViewById<TextView>(R.id.tvSale)
            // A blank or whitespace-only name yields just the label, so "  " never reaches the
            // text.
            tvSale.text = "销售顾问：${if (item?.empe_name.isNullOrBlank()) "" else item?.empe_name}"

            // The level is always 1 here, not taken from the order.
            val icon = YKUtils.getLevelIcon(1)
            val drawable: Drawable = mContext.resources.getDrawable(icon)
            // Bounds must be set before setCompoundDrawables, or the icon has no size to draw
            // with.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            it.getView<TextView>(R.id.tvName).setCompoundDrawables(drawable, null, null, null)
        }
    }
}
