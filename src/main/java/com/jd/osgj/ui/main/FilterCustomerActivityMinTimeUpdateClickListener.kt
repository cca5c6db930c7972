/*
 * Clicking opens a fresh date picker; the confirmed date is written to tvMinTimeUpdate, and the
 * activity's updateData is called after that.
 */
package com.jd.osgj.ui.main

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.jd.osgj.R
import java.text.SimpleDateFormat
import java.util.Locale

class FilterCustomerActivityMinTimeUpdateClickListener(private val activity: FilterCustomerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        TimePickerBuilder(activity, OnTimeSelectListener { date, _ ->
            val tvMinTimeUpdate = activity.findViewById<TextView>(R.id.tvMinTimeUpdate)
            // Renders the chosen date as yyyy/MM/dd in the default locale, padding the month and
            // day to two digits.
            tvMinTimeUpdate.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
            activity.updateData()
        }).build().show()
    }
}
