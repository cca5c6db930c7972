/*
 * Clicking shows a new date picker; once a date is confirmed it is written into tvMaxTimeSea, and
 * the activity's updateData runs afterwards.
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

class FilterCustomerActivityMaxTimeSeaClickListener(private val activity: FilterCustomerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        TimePickerBuilder(activity, OnTimeSelectListener { date, _ ->
            val tvMaxTimeSea = activity.findViewById<TextView>(R.id.tvMaxTimeSea)
            // Formatting uses the pattern yyyy/MM/dd in the default locale, giving a four-digit
            // year and two-digit month and day.
            tvMaxTimeSea.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
            activity.updateData()
        }).build().show()
    }
}
