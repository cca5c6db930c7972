/*
 * A click builds and shows a date picker; after a date is confirmed, it is shown in
 * tvMinTimeCreate and updateData is called on the activity.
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

class FilterCustomerActivityMinTimeCreateClickListener(private val activity: FilterCustomerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        TimePickerBuilder(activity, OnTimeSelectListener { date, _ ->
            val tvMinTimeCreate = activity.findViewById<TextView>(R.id.tvMinTimeCreate)
            // The shown value follows yyyy/MM/dd, for example a four-digit year followed by a
            // two-digit month and day.
            tvMinTimeCreate.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
            activity.updateData()
        }).build().show()
    }
}
