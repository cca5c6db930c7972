/*
 * Binds one CountCustomer to a list row in the same way as the customer list above, but it hides
 * the intention grade and defeat reason views and reads progress from process_type_name. It also
 * keeps the grade icon beside the name. It holds one optional CompetingStyle callback, stored
 * through setOnSelectListener.
 */
package com.jd.osgj.ui.main.adapter

import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.CompetingStyle
import com.jd.osgj.entity.response.CountCustomer
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.util.YKUtils

class OrderCustomerAdapter(resId: Int) : BaseListAdapter<CountCustomer>(resId) {

    override fun convert(helper: BaseViewHolder?, item: CountCustomer?) {
        helper?.let {
            // Visibility is set on every bind, so a reused row always ends with the adviser shown
            // and the grade hidden, whatever it showed before.
            it.getView<LinearLayout>(R.id.llProgressLevel).visibility = View.VISIBLE
            it.getView<TextView>(R.id.tvSales).visibility = View.VISIBLE
            it.getView<TextView>(R.id.tvLevel).visibility = View.GONE
            val tvName = it.getView<TextView>(R.id.tvName)
            tvName.text = SpanUtils().append(item?.customer_name ?: "").append(item?.mobile_phone
                    ?: "")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_888))
                    .setFontSize(12, true)
                    .create()

            val tvClientSource = it.getView<TextView>(R.id.tvClientSource)
            //客户来源为一级渠道和二级渠道之间加"/"，当一级渠道或二级渠道其中一个为空值时，则无/
            val fromOne = item?.channel_name
            val fromTwo = item?.sub_channel_name
            // Here, with only sub_channel_name "B" set the text is "B", with "A" and "B" it is "A
            // / B", and with neither it is empty.
            val fromText = when {
                fromOne.isNullOrBlank() && fromTwo.isNullOrBlank() -> ""
                fromOne.isNullOrBlank() -> fromTwo ?: ""
                fromTwo.isNullOrBlank() -> fromOne ?: ""
                else -> "$fromOne / $fromTwo"
            }
            tvClientSource.text = "客户来源：$fromText"

            val tvLastUpdateDate = it.getView<TextView>(R.id.tvLastUpdateDate)
            tvLastUpdateDate.text = item?.last_trace_dtme ?: ""

            val tvProgress = it.getView<TextView>(R.id.tvProgress)
            tvProgress.text = "当前进程：${item?.process_type_name ?: ""}"

            val tvSales = it.getView<TextView>(R.id.tvSales)
            tvSales.text = "所属顾问：${item?.sale_empe_name ?: ""}"

            val tvRemark = it.getView<TextView>(R.id.tvRemark)
            // The remark alone falls back to "无"; the other texts fall back to an empty string
            // when item or the field is null.
            tvRemark.text = "备注：${item?.trace_content ?: "无"}"

            val tvFailureReasons = it.getView<TextView>(R.id.tvFailureReasons)
            // This view is only hidden; its text is never set here.
            tvFailureReasons.visibility = View.GONE

            // A null grade becomes -1 for getLevelIcon; setBounds is needed because
            // setCompoundDrawables uses the drawable's bounds as given.
            val icon = YKUtils.getLevelIcon(item?.intention_grade ?: -1)
            val drawable: Drawable = mContext.resources.getDrawable(icon)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            it.getView<TextView>(R.id.tvName).setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * Holds the callback passed to setOnSelectListener; it stays null until that is called.
     */
    private var block: ((CompetingStyle) -> Unit)? = null

    /**
     * Each call replaces whatever callback was held before.
     */
    fun setOnSelectListener(block: (CompetingStyle) -> Unit) {
        this.block = block
    }
}
