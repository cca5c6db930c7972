/*
 * Shows a newly built date picker when clicked; a confirmed date is placed in tvMinTimeSea before
 * the activity's updateData is called.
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

class FilterCustomerActivityMinTimeSeaClickListener(private val activity: FilterCustomerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        TimePickerBuilder(activity, OnTimeSelectListener { date, _ ->
            val tvMinTimeSea = activity.findViewById<TextView>(R.id.tvMinTimeSea)
            // The date is written in the form yyyy/MM/dd, with a zero-padded month and day, using
            // the default locale.
            tvMinTimeSea.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
            activity.updateData()
        }).build().show()
    }
}
