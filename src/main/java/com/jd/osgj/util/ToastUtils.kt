/*
 * Shows a short toast through the application context in App.instance.
 */
package com.jd.osgj.util

import android.widget.Toast
import com.jd.osgj.App

object ToastUtils {
    fun showShortToast(msg: String) {
        Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show()
    }
}
