/*
 * Opens a date picker for the planned purchase time. The range runs from now up to January 1, five
 * years ahead, and the same bounds are passed on for the end-date picker.
 */
package com.jd.osgj.ui.main

import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar

/**
 * 选择购车时间点击监听器
 */
class DemandBuyTimeClickListener(
    private val activity: AddCustomerActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Months are zero-based, so 0 is January; for a current year Y the range ends on January 1
        // of Y+5.
        endDate.set(endDate.get(Calendar.YEAR) + 5, 0, 1)
        //时间选择器
        val pvTime = TimePickerBuilder(activity, DemandBuyTimeSelectListener(activity,startDate,endDate))
            .setRangDate(startDate, endDate)
            .build()
        pvTime.show()
    }
}
