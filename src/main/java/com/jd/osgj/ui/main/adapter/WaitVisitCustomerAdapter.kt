/*
 * Fills each return-visit customer row with name and phone plus a level icon, then the source,
 * planned visit time, progress, advisor, remark, reminder and overdue text. Each field falls back
 * to an empty string when null, so a null item yields labels with no values.
 */
package com.jd.osgj.ui.main.adapter

import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.WaitVisitCustomer
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.util.YKUtils

class WaitVisitCustomerAdapter(layoutResId: Int) : BaseListAdapter<WaitVisitCustomer>(layoutResId) {

    private var block: ((String) -> Unit)? = null

    fun setPickListener(block: (String) -> Unit) {
        this.block = block
    }

    override fun convert(helper: BaseViewHolder?, item: WaitVisitCustomer?) {
        helper?.apply {
            val tvName = getView<TextView>(R.id.tvName)
            val spannableStringBuilder = SpanUtils()
                    .append(item?.customer_name ?: "")
                    .append(item?.mobile_phone ?: "")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_888))
                    .setFontSize(12, true).create()
            tvName.text = spannableStringBuilder

            val tvClientSource = getView<TextView>(R.id.tvClientSource)
            // Channel and sub-channel are joined in the same way as in the allocate list. "A" and
            // "B" give "A / B", and when one of them is blank it is dropped along with the slash.
            tvClientSource.text = StringBuilder().append("来源：").append(
                    when {
                        item?.channel_name.isNullOrBlank() && item?.sub_channel_name.isNullOrBlank() -> {
                            ""
                        }
                        item?.channel_name.isNullOrBlank() -> {
                            item?.sub_channel_name  ?: ""
                        }
                        item?.sub_channel_name.isNullOrBlank() -> {
                            item?.channel_name ?: ""
                        }
                        else -> {
                            "${item?.channel_name}"+" / "+"${item?.sub_channel_name}"
                        }
                    }

            )
            // This view shows the planned return-visit time taken from remind_dtme, behind its
            // label.
            getView<TextView>(R.id.tvLastUpdateDate).text = StringBuilder().append("计划回访时间：").append(item?.remind_dtme ?: "")
            getView<TextView>(R.id.tvProgress).text = item?.process_type_name ?: ""
            getView<TextView>(R.id.tvSales).text = StringBuilder().append("顾问：").append(item?.sale_empe_name ?: "")
            // Unlike the allocate list, a null remark leaves the label with nothing after it.
            getView<TextView>(R.id.tvRemark).text = StringBuilder().append("备注：").append(item?.trace_content ?: "")
            getView<TextView>(R.id.tvRemind).text = item?.remind_str ?: ""
            getView<TextView>(R.id.tvOverdue).text = item?.overdue_str ?: ""


            // A null grade becomes -1 before the icon lookup. The bounds are set next because
            // setCompoundDrawables uses them to size the icon.
            val icon = YKUtils.getLevelIcon(item?.intention_grade?: -1)
            val drawable = mContext.resources.getDrawable(icon)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            getView<TextView>(R.id.tvName).setCompoundDrawables(drawable, null, null, null)

        }
    }

}
