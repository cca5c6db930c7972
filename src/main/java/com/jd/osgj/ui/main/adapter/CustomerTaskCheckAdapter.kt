/*
 * Binds one Task per list row, filling name and phone, source, last trace date, release reason and
 * remark, with an intention grade icon drawn left of the name. There is no type switch here, and
 * the failure reasons view is made visible on every row. Tapping the recovery view hands the clue
 * id, or an empty string, to the callback set through setPickListener.
 */
package com.jd.osgj.ui.main.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.Task
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.util.YKUtils

class CustomerTaskCheckAdapter(layoutResId: Int) : BaseListAdapter<Task>(layoutResId) {


    override fun convert(helper: BaseViewHolder?, item: Task?) {

        helper?.run {

            val spanUtils = SpanUtils()
            // The phone gets a leading space to separate it from the name.
            getView<TextView>(R.id.tvName).text =
                    spanUtils.append((item?.customer_name ?: ""))
                            .append(" " + item?.mobile_phone)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_888))
                            .setFontSize(12, true)
                            .create()
            getView<TextView>(R.id.tvClientSource).text =
                "客户来源：" + when {
                    // Both names joined by " / ", else whichever one is non-blank, else nothing
                    // after the label.
                    !item?.channel_name.isNullOrBlank() && !item?.sub_channel_name.isNullOrBlank() -> {
                        "${item?.channel_name} / ${item?.sub_channel_name}"
                    }
                    !item?.channel_name.isNullOrBlank() -> item?.channel_name ?: ""
                    !item?.sub_channel_name.isNullOrBlank() -> item?.sub_channel_name ?: ""
                    else -> ""
                }
            getView<TextView>(R.id.tvLastUpdateDate).text = item?.last_trace_dtme ?: ""
            // Filled from the release reason name rather than a defeat reason.
            getView<TextView>(R.id.tvFailureReasons).text = "战败原因：" + (item?.release_reason_name ?: "")
            getView<TextView>(R.id.tvFailureReasons).visibility = View.VISIBLE
            getView<TextView>(R.id.tvRemark).text = "备注：" + (item?.trace_content ?: "无")
            getView<TextView>(R.id.tvItemRecovery).setOnClickListener { block?.invoke(item?.clue_num_id ?: "") }



            val icon = YKUtils.getLevelIcon(item?.intention_grade ?: -1)



            val drawable = mContext.resources.getDrawable(icon)
            // Bounds are needed, or setCompoundDrawables draws nothing.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            getView<TextView>(R.id.tvName).setCompoundDrawables(drawable, null, null, null)


        }

    }

    private var block: ((String) -> Unit)? = null

    /**
     * Replaces any earlier callback; until it is called, taps on the recovery view do nothing.
     */
    fun setPickListener(block: (String) -> Unit) {
        this.block = block
    }


}
