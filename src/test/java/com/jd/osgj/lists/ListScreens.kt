package com.jd.osgj.lists

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jd.osgj.R
import com.jd.osgj.closeScreens
import com.jd.osgj.entity.request.CustomerDetailReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.layOut
import com.jd.osgj.openNext
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.start
import com.jd.osgj.text
import com.meldaza.ec.app.util.ApNetServiceUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.jd.osgj.startGateway
import com.jd.osgj.ui.main.FilterVestActivity
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared by the list tests: a fresh gateway stand-in per test, and the screens a test opened destroyed after it. */
abstract class ListScreens {
    protected lateinit var gateway: GatewayServer

    @Before
    fun startStandIn() {
        gateway = startGateway()
    }

    @After
    fun stopStandIn() {
        closeScreens()
        gateway.stop()
    }

    protected fun <A : Activity> open(type: Class<A>, intent: Intent = Intent()): A =
        start(type, intent.setClass(RuntimeEnvironment.getApplication(), type))

    /** In FilterVestActivity (opened from [from]): picks the employee named [name], confirms, and hands the choice back. */
    protected fun chooseAdviser(from: Activity, name: String) {
        val vest = from.openNext(FilterVestActivity::class.java)
        val orgs = vest.findViewById<RecyclerView>(R.id.rvData)
        idleUntil { orgs.count() > 0 }
        orgs.rows().first { row -> findAll(row).any { it.text.toString() == name } }.find(name).performClick()
        vest.findViewById<View>(R.id.tvConfirm).performClick()
        returnResult(from, vest)
    }

    /** Hands [to]'s result back to [from], which started it with startActivityForResult. */
    protected fun returnResult(from: Activity, to: Activity) =
        shadowOf(from).receiveResult(to.intent, shadowOf(to).resultCode, shadowOf(to).resultIntent)
}

/** The adviser a customer belongs to now, as its detail tells (read as the one logged in). */
fun ownerOf(clue: String): String? = MainRepository(ApNetServiceUtil.netService())
    .getCustomerDetail(CustomerDetailReqEntity(clue)).result().data!!.sale_empe_name

/** The rows the list shows now, all laid out on one tall page (as a user scrolls to its end, so a load-more row asks for more). */
fun RecyclerView.rows(): List<View> {
    layOut(40000)
    val shown = minOf((adapter as BaseQuickAdapter<*, *>).data.size, adapter!!.itemCount)
    return (0 until shown).map { findViewHolderForAdapterPosition(it)!!.itemView }
}

/** Taps the shown entry with [text] (a tag, a tab) in the list. */
fun RecyclerView.tap(text: String) = rows().flatMap { findAll(it) }.first { it.text.toString() == text }.performClick()

/** How many customers the list holds. */
fun RecyclerView.count() = (adapter as BaseQuickAdapter<*, *>).data.size

/** The name column of each row (name and phone as the row shows them). */
fun RecyclerView.names() = rows().map { it.text(R.id.tvName) }

fun Activity.title(): String = findViewById<TextView>(R.id.tvToolbarTittle).text.toString()

/** The toolbar's right-hand menu entry with [text]. */
fun Activity.menu(text: String): View {
    val right = findViewById<ViewGroup>(R.id.llContainerRight)
    return (0 until right.childCount).map { right.getChildAt(it) }.first { it is TextView && it.text.toString() == text }
}

/** The shown TextView with exactly [text] in this view's tree. */
fun View.find(text: String): TextView = findAll(this).first { it.text.toString() == text }

internal fun findAll(v: View): List<TextView> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v)
    v is ViewGroup -> (0 until v.childCount).flatMap { findAll(v.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the button with [text] of the dialog shown last. */
fun clickInDialog(text: String) = ShadowDialog.getLatestDialog().window!!.decorView.find(text).performClick()

/** Pulls the list down to refresh it and waits for the reload. */
fun Activity.pullDown() = findViewById<SmartRefreshLayout>(R.id.refreshLayout).let { layout ->
    layout.autoRefresh()
    idleUntil { !layout.isRefreshing }
}

/** Waits until the list's title reads [title]. */
fun Activity.waitTitle(title: String) = idleUntil { title() == title }

/** Taps [reload] (the list reloads) and leaves at once: the closed screen goes on showing what it showed. */
fun Activity.leaveWhileReloading(list: RecyclerView, reload: View) {
    val shown = title() to list.names()
    reload.performClick()
    closeScreens()
    repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } // time enough for an answer
    assertEquals(shown, title() to list.names())
}
