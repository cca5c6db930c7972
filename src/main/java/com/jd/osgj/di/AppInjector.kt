/*
 * Bootstraps dependency injection for the app: init builds the application component, injects the
 * App, then registers activity lifecycle callbacks. When an activity is created, handleActivity
 * injects it if it is Injectable. For FragmentActivity hosts, it also registers fragment callbacks
 * that inject each Injectable fragment as the fragment manager reports it created. init must run
 * before any activity is created, or those activities miss injection.
 */
package com.jd.osgj.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import com.jd.osgj.App
import com.jd.osgj.di.component.DaggerAppComponent
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

/**
 * 启动 Dagger：注入 App，并在界面创建时注入实现 Injectable 的 Activity 与 Fragment
 */
object AppInjector {

    fun init(app: App) {
        // App is injected before the callbacks are registered, so its activity injector is in
        // place by the time AndroidInjection.inject needs it.
        DaggerAppComponent.builder().application(app).build().inject(app)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Only Injectable activities have an injector in ActivityBuildersModule; the WeChat callback
     * activities extend BaseActivity but host no fragments, so they are left alone.
     */
    private fun handleActivity(activity: Activity) {
        if (activity is Injectable) {
            AndroidInjection.inject(activity)
        }
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                        if (f is Injectable) {
                            AndroidSupportInjection.inject(f)
                        }
                    }
                }, true)
        }
    }
}
