/*
 * Stores the chosen visit time on the activity, both as epoch milliseconds and as a string in
 * TimeUtils' default format, and shows that string in the time label.
 */
package com.jd.osgj.ui.main

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.jd.osgj.R
import java.util.Date

/**
 * 选择回访时间
 */
class FollowVisitTimeSelectListener(private val activity: AddCustomerActivity) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        // The date is asserted non-null, so a null date from the picker throws here.
        activity.visitTimeMs = date!!.time
        activity.visitTime = TimeUtils.date2String(date)
        val tvTime = activity.findViewById<TextView>(R.id.tvTime)
        tvTime.text = TimeUtils.date2String(date)
    }
}
