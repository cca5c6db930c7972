/*
 * Binds customer reminder rows by filling the name, phone, source, last trace time, progress,
 * intention grade, adviser and remark, and by placing a grade icon before the name. The warning
 * tip appears only while isWarn is true. Tapping the pick view sends the customer's clue_num_id to
 * the callback set through setPickListener.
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
import com.jd.osgj.entity.response.Customer
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.util.YKUtils

class CustomerRemindAdapter(layoutResId: Int) : BaseListAdapter<Customer>(layoutResId) {

    /**
     * When true, each bound row shows tvWarn filled with the item's tip. When false, tvWarn is
     * left as it is.
     */
    var isWarn: Boolean = false
    private var block: ((String) -> Unit)? = null
    override fun convert(holder: BaseViewHolder?, item: Customer?) {
        if (holder == null) return
        if (isWarn) {
            val tvWarn = holder.getView<TextView>(R.id.tvWarn)
            tvWarn.visibility = View.VISIBLE
            holder.setText(R.id.tvWarn, item?.tip ?: "")
        }
        // These three visibilities are forced on every bind, so a reused holder always starts from
        // the same state.
        val llProgressLevel = holder.getView<LinearLayout>(R.id.llProgressLevel)
        llProgressLevel.visibility = View.VISIBLE
        val tvSales = holder.getView<TextView>(R.id.tvSales)
        tvSales.visibility = View.VISIBLE
        val tvFailureReasons = holder.getView<TextView>(R.id.tvFailureReasons)
        tvFailureReasons.visibility = View.GONE

        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.text = SpanUtils().append(item?.customer_name ?: "")
            .append(item?.mobile_phone ?: "").setForegroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.black_888
                )
            )
            .setFontSize(
                12, true
            ).create()
        val tvClientSource = holder.getView<TextView>(R.id.tvClientSource)
        // Example: channel "A" with a blank sub channel gives "客户来源：A". Both set gives "A / B",
        // and both blank leaves only the label.
        tvClientSource.text =
            "客户来源：${when {
                item?.channel_name.isNullOrBlank() && item?.sub_channel_name.isNullOrBlank() -> ""
                item?.channel_name.isNullOrBlank() -> item?.sub_channel_name ?: ""
                item?.sub_channel_name.isNullOrBlank() -> item?.channel_name ?: ""
                else -> "${item?.channel_name} / ${item?.sub_channel_name}"
            }}"
        val tvLastUpdateDate = holder.getView<TextView>(R.id.tvLastUpdateDate)
        tvLastUpdateDate.text = "${item?.last_trace_dtme ?: ""}"
        val tvProgress = holder.getView<TextView>(R.id.tvProgress)
        tvProgress.text = "当前进度：${item?.process_type_tame ?: ""}"
        val tvLevel = holder.getView<TextView>(R.id.tvLevel)
        tvLevel.text = "意向等级：${item?.intention_grade_name ?: ""}"
        val tvSalesAdviser = holder.getView<TextView>(R.id.tvSales)
        tvSalesAdviser.text = "所属顾问：${item?.sale_empe_name ?: ""}"
        val tvRemark = holder.getView<TextView>(R.id.tvRemark)
        tvRemark.text = "备注：${item?.trace_content ?: "无"}"
        val tvPick = holder.getView<TextView>(R.id.tvPick)
        tvPick.setOnClickListener {
            // A missing id is sent as an empty string, so the callback never receives null.
            block?.invoke(item?.clue_num_id ?: "")
        }
        //根据意向等级赋值前面的图标
        val drawId = YKUtils.getLevelIcon(item?.intention_grade ?: -1)
        // A null intention_grade reaches getLevelIcon as -1.
        var drawable: Drawable = mContext.resources.getDrawable(drawId)
        // setCompoundDrawables draws within the drawable's existing bounds, so they are set to its
        // minimum size first. Without them, the icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        holder.getView<TextView>(R.id.tvName).setCompoundDrawables(drawable, null, null, null)
    }

    fun setPickListener(block: (String) -> Unit) {
        this.block = block
    }
}
