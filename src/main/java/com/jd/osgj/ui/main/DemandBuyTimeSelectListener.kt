/*
 * Handles a two-step purchase-period choice. Picking the start date stores it in two formats,
 * clears any old end date, shows the start and opens a second picker with the same bounds. Picking
 * there stores the end date and appends it to the shown text.
 */
package com.jd.osgj.ui.main

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.jd.osgj.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 *  选择购车时间监听器
 */
class DemandBuyTimeSelectListener(
    private val activity: AddCustomerActivity,
    private val startDate: Calendar,
    private val endDate: Calendar
) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        // The first field uses TimeUtils' default format; the "_s" field holds the yyyy/MM/dd form
        // shown on screen.
        activity.plan_begin_buy_date = TimeUtils.date2String(date)
        activity.plan_begin_buy_date_s =
                TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
        // Clearing here means that, if the second picker is dismissed, only a start date remains
        // set.
        activity.plan_end_buy_date = null
        activity.plan_end_buy_date_s = null
        val tvDate = activity.findViewById<TextView>(R.id.tvBuyTime)
        tvDate.text = activity.plan_begin_buy_date_s
        // The end picker is not limited to dates after the chosen start.
        val timePickerView = TimePickerBuilder(activity, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                activity.plan_end_buy_date = TimeUtils.date2String(date)
                activity.plan_end_buy_date_s =
                        TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
                val tvDate = activity.findViewById<TextView>(R.id.tvBuyTime)
                // This appends to whatever the label shows, which at this point is the start date
                // set above.
                tvDate.text =
                        tvDate.text.toString() + " - " + activity.plan_end_buy_date_s
            }

        }).setRangDate(startDate, endDate).build()
        timePickerView.show()
    }
}
