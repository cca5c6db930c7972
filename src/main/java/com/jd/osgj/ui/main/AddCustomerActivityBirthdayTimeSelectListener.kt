/*
 * Handles the date picked in the birthday time picker. It stores the date in the activity's
 * birthday property using TimeUtils' default pattern. It also writes the date into the tvBirthday
 * view as year-month-day, so the stored and displayed values use different formats.
 */
package com.jd.osgj.ui.main

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.jd.osgj.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddCustomerActivityBirthdayTimeSelectListener(private val clickListener: AddCustomerActivityBirthdayClickListener) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date?, v: View?) {
        // 选中事件回调
        clickListener.activity.birthday = TimeUtils.date2String(date)
        val tvBirthday = clickListener.activity.findViewById<TextView>(R.id.tvBirthday)
        // Only the date part is shown. The time of day kept in birthday is dropped from the
        // display.
        tvBirthday.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
    }
}
