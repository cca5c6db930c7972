/*
 * Opens a date picker on each click; the confirmed date fills tvMaxTimeUpdate, after which the
 * activity is asked to update its data.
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

class FilterCustomerActivityMaxTimeUpdateClickListener(private val activity: FilterCustomerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        TimePickerBuilder(activity, OnTimeSelectListener { date, _ ->
            val tvMaxTimeUpdate = activity.findViewById<TextView>(R.id.tvMaxTimeUpdate)
            // Writes the chosen date as yyyy/MM/dd, with the month and day padded to two digits
            // and the default locale applied.
            tvMaxTimeUpdate.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
            activity.updateData()
        }).build().show()
    }
}
