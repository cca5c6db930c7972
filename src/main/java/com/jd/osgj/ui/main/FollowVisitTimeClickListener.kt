/*
 * Opens a date-and-time picker for the follow-up visit, limited to the range the caller passes in.
 * The chosen time is handled by FollowVisitTimeSelectListener.
 */
package com.jd.osgj.ui.main

import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar

class FollowVisitTimeClickListener(
    private val activity: AddCustomerActivity,
    private val startDate: Calendar,
    private val endDate: Calendar
) : View.OnClickListener {
    override fun onClick(v: View?) {
//        时间选择器
        val pvTime = TimePickerBuilder(activity, FollowVisitTimeSelectListener(activity)).apply {
            setRangDate(startDate, endDate)
            // The six flags turn on the year, month, day, hour, minute and second columns.
            setType(booleanArrayOf(true, true, true, true, true, true))
        }.build()
        pvTime.show()
    }
}
