/*
 * Colors an activity's status bar and sets its icon mode through QMUIStatusBarHelper.
 * Window.statusBarColor exists only from Lollipop on, so every method checks the SDK version
 * first. On older versions each call does nothing.
 */
package com.jd.osgj.util

import android.support.v4.content.ContextCompat
import com.jd.osgj.R
import com.jd.osgj.base.BaseActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

object StatusBarHelper {

    /**
     * @param activity
     * 设置状态栏颜色，默认白色，黑色文字
     */
    fun setColor(activity: BaseActivity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            val color = ContextCompat.getColor(activity, R.color.white)
            window.statusBarColor = color
            QMUIStatusBarHelper.setStatusBarLightMode(activity)
        }
    }

    /**
     * Works like the default setColor, but takes the color from the given resource id. It still
     * uses light mode, so it fits light colors.
     */
    fun setColor(activity: BaseActivity, colorId: Int) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            val color = ContextCompat.getColor(activity, colorId)
            window.statusBarColor = color
            QMUIStatusBarHelper.setStatusBarLightMode(activity)
        }
    }

    /**
     * Pairs the given color with dark mode, the counterpart to the light mode used by both
     * setColor overloads.
     */
    fun setDarkMode(activity: BaseActivity, colorId: Int) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            val color = ContextCompat.getColor(activity, colorId)
            window.statusBarColor = color
            QMUIStatusBarHelper.setStatusBarDarkMode(activity)
        }
    }

}
