/*
 * Fills each waiting-customer row with name and phone in one styled line plus a level icon, then
 * the source, last trace date, progress, intention level, remark and a pick button. A tap on pick
 * hands that row's item to the callback stored by setPickListener. If no callback is stored, the
 * tap does nothing.
 */
package com.jd.osgj.ui.main.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.WaitAllocateCustomer
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.util.YKUtils

class WaitAllocateCustomerAdapter(layoutResId: Int) : BaseListAdapter<WaitAllocateCustomer>(layoutResId) {

    private var block: ((WaitAllocateCustomer) -> Unit)? = null

    fun setPickListener(block: (WaitAllocateCustomer) -> Unit) {
        this.block = block
    }

    override fun convert(helper: BaseViewHolder?, item: WaitAllocateCustomer?) {
        helper?.apply {
            // Both views are made visible on every bind, so the shared layout shows them whatever
            // state it started in.
            getView<LinearLayout>(R.id.llProgressLevel).visibility = View.VISIBLE
            getView<TextView>(R.id.tvPick).visibility = View.VISIBLE
            val tvName = getView<TextView>(R.id.tvName)
            val spannableStringBuilder = SpanUtils()
                    .append(item?.customer_name ?: "")
                    .append(item?.mobile_phone ?: "")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_888))
                    .setFontSize(12, true).create()
            tvName.text = spannableStringBuilder
            val tvClientSource = getView<TextView>(R.id.tvClientSource)
            tvClientSource.text = StringBuilder().append("客户来源：").append(
                    when {
                        // Blank counts as missing here. Channel "A" with sub-channel " " shows
                        // "A", both set shows "A / B", and neither shows only the label.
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

            getView<TextView>(R.id.tvLastUpdateDate).text = item?.last_trace_dtme ?: ""
            getView<TextView>(R.id.tvProgress).text = "当前进度：${item?.process_type_name ?: ""}"
            getView<TextView>(R.id.tvLevel).text = "意向等级：${item?.intention_grade_name ?: ""}"
            // Only a null remark falls back to the placeholder; an empty or blank remark is shown
            // as it is.
            getView<TextView>(R.id.tvRemark).text = "备注：${item?.trace_content ?: "无"}"
            getView<TextView>(R.id.tvPick).setOnClickListener {
                block?.let { it(item!!) }
            }

            // A missing intention grade is passed on as -1.
            val icon = YKUtils.getLevelIcon(item?.intention_grade ?: -1)
            val drawable = mContext.resources.getDrawable(icon)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the icon would not appear.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            getView<TextView>(R.id.tvName).setCompoundDrawables(drawable, null, null, null)

        }
    }

}
