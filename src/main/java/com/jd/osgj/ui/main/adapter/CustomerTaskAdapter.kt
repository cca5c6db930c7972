/*
 * Binds one Customer per list row. The public type string first decides which progress, level and
 * adviser views are shown, and then every text field is filled, falling back to an empty or
 * default string when the item or its field is null. Tapping the recovery view hands the clue id
 * to the callback given through setPickListener. The intention grade picks an icon that is drawn
 * left of the name.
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

class CustomerTaskAdapter(layoutResId: Int) : BaseListAdapter<Customer>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: Customer?) {

        helper?.run {
            // Visibility is only switched on here, or off for the level text on ordered and traded
            // rows, and never reset. Defeat and unknown types therefore keep whatever visibility
            // the view already has.
            when (type) {
                "EXTRA_TYPE_WAIT_FOLLOW" -> {
                    getView<LinearLayout>(R.id.llProgressLevel).visibility = View.VISIBLE//级别可见
                    getView<TextView>(R.id.tvSales).visibility = View.VISIBLE//所属顾问可见
                }
                "EXTRA_TYPE_DEFEAT_CUSTOMER" -> {
                }
                "EXTRA_TYPE_POTENTIAL_CUSTOMER" -> {
                    getView<LinearLayout>(R.id.llProgressLevel).visibility = View.VISIBLE
                    getView<TextView>(R.id.tvSales).visibility = View.VISIBLE
                }
                "EXTRA_TYPE_ORDERED" -> {
                    getView<LinearLayout>(R.id.llProgressLevel).visibility = View.VISIBLE
                    getView<TextView>(R.id.tvLevel).visibility = View.GONE
                    getView<TextView>(R.id.tvSales).visibility = View.VISIBLE
                }
                "EXTRA_TYPE_TRADED" -> {
                    getView<LinearLayout>(R.id.llProgressLevel).visibility = View.VISIBLE
                    getView<TextView>(R.id.tvLevel).visibility = View.GONE
                    getView<TextView>(R.id.tvSales).visibility = View.VISIBLE
                }
                else -> {
                }
            }

            val spanUtils = SpanUtils()
            // Name and phone are appended with no separator between them.
            getView<TextView>(R.id.tvName).text =
                    spanUtils.append((item?.customer_name ?: "")).append((item?.mobile_phone ?: ""))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_888))
                            .setFontSize(12, true)
                            .create()
            getView<TextView>(R.id.tvClientSource).text =
                "客户来源：" + when {
                    // Both names joined by a slash when both are non-blank, so channel A and sub
                    // channel B give "A / B". If one is blank, only the other is shown. If both
                    // are blank, the label ends at the colon.
                    !item?.channel_name.isNullOrBlank() && !item?.sub_channel_name.isNullOrBlank() -> {
                        item?.channel_name + " / " + item?.sub_channel_name
                    }
                    !item?.channel_name.isNullOrBlank() -> item?.channel_name ?: ""
                    !item?.sub_channel_name.isNullOrBlank() -> item?.sub_channel_name ?: ""
                    else -> ""
                }
            getView<TextView>(R.id.tvLastUpdateDate).text = item?.last_trace_dtme ?: ""
            getView<TextView>(R.id.tvProgress).text = "当前进度：" + (item?.process_type_tame ?: "")
            getView<TextView>(R.id.tvLevel).text = "意向等级：" + (item?.intention_grade_name ?: "")
            getView<TextView>(R.id.tvSales).text = "所属顾问：" + (item?.sale_empe_name ?: "")
            getView<TextView>(R.id.tvRemark).text = "备注：" + (item?.trace_content ?: "无")
            getView<TextView>(R.id.tvFailureReasons).text = "战败原因：" + (item?.defeat_reason_type_name ?: "")
            // The callback is read at click time, so a listener set after binding still runs. With
            // none set, the tap does nothing, and a null clue id is passed as an empty string.
            getView<TextView>(R.id.tvItemRecovery).setOnClickListener { block?.invoke(item?.clue_num_id ?: "") }


            // A missing intention grade is passed as -1.
            val icon = YKUtils.getLevelIcon(item?.intention_grade ?: -1)

            val drawable = mContext.resources.getDrawable(icon)
            // setCompoundDrawables shows nothing without bounds, so the drawable is sized to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            getView<TextView>(R.id.tvName).setCompoundDrawables(drawable, null, null, null)


        }

    }

    /**
     * Compared with the EXTRA_TYPE string literals in convert, so it must be set before rows are
     * bound.
     */
    var type: String = ""
    private var block: ((String) -> Unit)? = null

    fun setPickListener(block: (String) -> Unit) {
        this.block = block
    }


}
