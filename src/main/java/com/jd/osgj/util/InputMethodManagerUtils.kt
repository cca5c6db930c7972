/*
 * Registers one application-wide activity lifecycle callback. When any activity is destroyed, it
 * asks the input method manager to hide the soft keyboard for the focused view's window and for
 * the decor view's window. The other lifecycle callbacks do nothing. Each call to
 * fixFocusedViewLeak registers another callback.
 */
package com.jd.osgj.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

/**
 * 输入法持有已销毁界面的焦点 View 会泄漏界面：界面销毁时让输入法放开它
 */
object InputMethodManagerUtils {
    fun fixFocusedViewLeak(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                // The cast is nullable, so if no service comes back, both hide calls below are
                // skipped.
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                activity.currentFocus?.let { imm?.hideSoftInputFromWindow(it.windowToken, 0) }
                // Also uses the decor view's token, so the call is made even when the activity has
                // no focused view.
                activity.window?.decorView?.let { imm?.hideSoftInputFromWindow(it.windowToken, 0) }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
