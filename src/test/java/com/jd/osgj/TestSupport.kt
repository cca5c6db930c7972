package com.jd.osgj

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.jd.osgj.api.Api
import com.jd.osgj.entity.request.LoginReqEntity
import com.jd.osgj.entity.request.NoParamsReqEntity
import com.jd.osgj.repository.AuthRepository
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.util.PublicCache
import com.jd.osgj.vo.Resource
import com.meldaza.ec.app.util.ApNetServiceUtil
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the main looper until [done] holds: the app's requests answer on io threads, then post to the main thread. */
fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting")
        Thread.sleep(20)
    }
}

fun <T> Observable<Resource<T>>.result(): Resource<T> = filter { it.status != Resource.Status.LOADING }.blockingFirst()

/** Logs in as LoginActivity does and keeps the role as HomeFragment does (seeded password 123456). */
fun loginAs(workNums: String) {
    PublicCache.userInfo = AuthRepository(ApNetServiceUtil.netService()).login(LoginReqEntity(workNums, "123456")).result().data
    PublicCache.roleType = MainRepository(ApNetServiceUtil.netService()).getRoleType(NoParamsReqEntity()).result().data!!.role_type
}

/** Lays the view out on a 1080-wide window of [height] (so the rows of a list in it are bound). */
fun View.layOut(height: Int) {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, height)
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

private val screens = mutableListOf<ActivityController<*>>()

/** Creates [cls] from [intent] as the system would; [closeScreens] destroys it. */
fun <T : Activity> start(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).also { screens.add(it) }.setup().get()

/** Destroys the screens a test opened, so that none of them (still on the EventBus) acts in a later test. */
fun closeScreens() {
    screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    screens.clear()
}

/** Starts the activity this one started last, as the system would. */
fun <T : Activity> Activity.openNext(cls: Class<T>): T {
    val next = shadowOf(this).nextStartedActivity
    assertEquals(cls.name, next.component!!.className)
    return start(cls, next)
}

/** Runs [work] while the gateway refuses every request (a wrong sign), as a failing network would fail it. */
fun <T> whileRefused(work: () -> T): T {
    Api.appSecret = "refused"
    try {
        return work()
    } finally {
        Api.appSecret = ""
    }
}

/**
 * Scrolls the list to its end while the gateway refuses every request (a wrong sign), so that its load-more fails,
 * then, with the gateway answering again, taps the failed load-more row to retry as a user does.
 */
fun RecyclerView.retryFailedLoadMore() {
    val footer = { layOut(40000); findViewHolderForAdapterPosition(adapter!!.itemCount - 1)!!.itemView as TextView }
    whileRefused { idleUntil { footer().text == "加载失败，请点我重试" } }
    footer().performClick()
    layOut(40000)
}
