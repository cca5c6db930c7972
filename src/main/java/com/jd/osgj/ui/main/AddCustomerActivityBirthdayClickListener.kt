/*
 * Opens a time picker when the birthday field is clicked, and the select listener reaches the
 * activity through this object.
 */
package com.jd.osgj.ui.main

import android.view.View

import com.bigkoo.pickerview.builder.TimePickerBuilder

class AddCustomerActivityBirthdayClickListener(val activity: AddCustomerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        TimePickerBuilder(activity, AddCustomerActivityBirthdayTimeSelectListener(this)).build().show()
    }
}
