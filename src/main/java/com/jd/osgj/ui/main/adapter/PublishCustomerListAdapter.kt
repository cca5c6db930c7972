/*
 * Binds one customer card with name and phone, source, release time, remark, defeat reason and an
 * intention-grade icon. A pick button on the card hands the item's clue_num_id to the listener set
 * by setPickListener.
 */
package com.jd.osgj.ui.main.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.PublicCustomer
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.util.YKUtils

class PublishCustomerListAdapter(layoutId: Int) : BaseListAdapter<PublicCustomer>(layoutId) {
    private var block: ((String) -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, item: PublicCustomer?) {
        helper?.let {
            val tvName = it.getView<TextView>(R.id.tvName)
            val span = SpanUtils().append(item?.customer_name ?: "")
                    .append(item?.mobile_phone ?: "").setForegroundColor(ContextCompat.getColor(mContext, R.color.black_888))
            tvName.text = span.setFontSize(12, true).create()
            val tvFrom = it.getView<TextView>(R.id.tvClientSource)
            var from = ""
            // The source shows whichever of channel_name and sub_channel_name is non-blank. With
            // both set it reads "A / B"; with only channel_name "A" it is just "A"; with neither
            // it is empty.
            if (item?.channel_name.isNullOrBlank() && item?.sub_channel_name.isNullOrBlank()) {
                from = ""
            } else if (item?.channel_name.isNullOrBlank()) {
                from = item?.sub_channel_name ?: ""
            } else if (item?.sub_channel_name.isNullOrBlank()) {
                from = item?.channel_name ?: ""
            } else {
                from = "${item?.channel_name} / ${item?.sub_channel_name}"
            }
            tvFrom.text = "客户来源：$from"
            it.getView<TextView>(R.id.tvLastUpdateDate).text = item?.release_dtme ?: ""
            it.getView<TextView>(R.id.tvRemark).text = "备注：${item?.trace_remark ?: ""}"
            it.getView<TextView>(R.id.tvFailureReasons).text = "战败原因：${item?.defeat_reason_type_name ?: ""}"
            val tvPick = it.getView<TextView>(R.id.tvPick)
            // The pick button and defeat reason are set visible on every bind, whatever the
            // layout's default.
            tvPick.visibility = View.VISIBLE
            it.getView<TextView>(R.id.tvFailureReasons).visibility = View.VISIBLE
            tvPick.text = "捞取"
            tvPick.setOnClickListener {
                // A null item or null clue id reaches the listener as an empty string.
                block?.invoke(item?.clue_num_id ?: "")
            }
            // A missing intention_grade is passed as -1, and the returned value is used as a
            // drawable resource id.
            val img = YKUtils.getLevelIcon(item?.intention_grade ?: -1)
            val image = mContext.resources.getDrawable(img)
            // setCompoundDrawables uses the drawable's bounds as given, so they are first set to
            // its minimum size.
            image.setBounds(0, 0, image.minimumWidth, image.minimumHeight)
            it.getView<TextView>(R.id.tvName).setCompoundDrawables(image, null, null, null)
        }

    }

    fun setPickListener(block: (String) -> Unit) {
        this.block = block
    }
}
