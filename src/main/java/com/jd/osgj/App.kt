/*
 * Sets up process-wide state when the app starts: a default pull-to-refresh header, a static
 * instance, the shared cache, dependency injection and the WeChat API handle. It also keeps a list
 * of open activities. Activities join it through addActivitys and leave through removeActivity,
 * and exit finishes them in the order they were added before killing the process. onCreate assigns
 * instance first, so anything run later in onCreate can already reach it through the companion.
 */
package com.jd.osgj

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Process
import android.support.multidex.MultiDex
import com.bumptech.glide.Glide
import com.jd.osgj.di.AppInjector
import com.jd.osgj.util.PublicCache
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.concurrent.thread
import kotlin.properties.Delegates

class App : Application(), HasActivityInjector {

    private var allActivitys: ArrayList<Activity>? = null

    init {
        // This runs in the init block, when the Application object is constructed and before
        // attachBaseContext and onCreate, so every SmartRefreshLayout made later gets a
        // MaterialHeader unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(object : DefaultRefreshHeaderCreator {

            override fun createRefreshHeader(context: Context, layout: RefreshLayout): MaterialHeader {
                return MaterialHeader(context)
            }
        })
        allActivitys = ArrayList()
    }

    companion object {
        /**
         * Delegates.notNull throws if this is read before onCreate assigns it.
         */
        var instance: App by Delegates.notNull()
        /**
         * Reading this before initWXin has run throws UninitializedPropertyAccessException.
         */
        lateinit var api: IWXAPI
    }

    /**
     * Dagger calls this to get the injector for activities; the field it returns is filled in
     * during AppInjector.init.
     */
    override fun activityInjector(): DispatchingAndroidInjector<Activity> {
        return dispatchingAndroidInjector
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex.install is called here so that classes in secondary dex files can be loaded
        // from this point on.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        PublicCache.init(this)
        AppInjector.init(this)
        initWXin()
    }

    fun getAllActivitys(): ArrayList<Activity>? {
        return allActivitys
    }

    /**
     * Null activities are ignored, duplicates are kept, and the list is created again if exit had
     * set it to null.
     */
    fun addActivitys(activity: Activity?) {
        if (allActivitys == null) {
            allActivitys = ArrayList()
        }
        if (activity != null) {
            val activityWf = WeakReference(activity)
            allActivitys?.add(activityWf.get()!!)
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    fun removeActivity(activity: Activity?) {
        activity?.run {
            allActivitys?.run {
                if (size > 0) {
                    allActivitys?.remove(activity)
                }
            }
        }
    }

    fun exit() {
        try {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
            allActivitys?.run {
                if (size > 0) {
                    // Always take the first entry, since each removal shifts the rest down
                    (0 until size).forEach { _ ->
                        get(0).finish()
                        // With three entries the loop runs three times, and each pass finishes and
                        // removes whatever is at index 0.
                        allActivitys?.removeAt(0)
                    }
                    allActivitys = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even when finishing throws, because the catch only logs the exception and
        // falls through.
        Process.killProcess(Process.myPid())
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
        // clearDiskCache runs on a new background thread, while clearMemory stays on the calling
        // thread.
        thread {
            Glide.get(this).clearDiskCache()
        }
    }

    /**
     * 注册微信
     */
    private fun initWXin() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
    }
}
