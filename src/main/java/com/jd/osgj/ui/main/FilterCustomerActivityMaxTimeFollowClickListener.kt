/*
 * Each click opens a newly built date picker; confirming a date puts it into tvMaxTimeFollow and
 * then calls updateData on the owning activity.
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

class FilterCustomerActivityMaxTimeFollowClickListener(private val activity: FilterCustomerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        TimePickerBuilder(activity, OnTimeSelectListener { date, _ ->
            val tvMaxTimeFollow = activity.findViewById<TextView>(R.id.tvMaxTimeFollow)
            // The date is formatted with slashes as yyyy/MM/dd, so month and day are zero-padded
            // to two digits.
            tvMaxTimeFollow.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
            activity.updateData()
        }).build().show()
    }
}
