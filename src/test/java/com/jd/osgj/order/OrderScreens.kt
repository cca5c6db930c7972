package com.jd.osgj.order

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.entity.request.CountOrderReqEntity
import com.jd.osgj.entity.request.OrderReq
import com.jd.osgj.entity.request.SaveTraceReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.layOut
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.text
import com.jd.osgj.ui.main.OrderDetailActivity
import com.jd.osgj.vo.Resource
import com.meldaza.ec.app.util.ApNetServiceUtil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** Helpers of the order and sales tests. */

/** The month as CountFragment passes it (yyyyMM). */
internal fun thisMonth(): String = SimpleDateFormat("yyyyMM").format(Date())

/** Orders [count] cars for a clue of the logged-in adviser through a follow-up, as FollowActivity saves it. */
internal fun makeOrders(clueId: String, count: Int) {
    val orders = List(count) { OrderReq(item_num_id = "121", standard_price = "${200000 + it}", car_name = "途观L 330TSI", loan_sign = "0", insure_sign = "0") }
    val saved = MainRepository(ApNetServiceUtil.netService()).saveTrace(SaveTraceReqEntity(null, clueId, "1", "30", null, "1", "下单", order_infos = orders)).result()
    assertEquals(saved.message, Resource.Status.SUCCESS, saved.status)
}

/** An order row of the lists as JSON, as OrderOverviewActivity and CustomerDetailActivity pass it (EXTRA_ORDER). */
internal fun orderJson(orderId: String): String {
    val orders = MainRepository(ApNetServiceUtil.netService()).orderList(CountOrderReqEntity(page = 1, page_size = 100)).result().data!!.orders
    return Gson().toJson(orders.first { it.order_num_id == orderId })
}

/** The order detail opened with the list row of [orderId] (EXTRA_ORDER), once it shows the order. */
internal fun orderDetail(orderId: String, isPublic: Boolean? = null): OrderDetailActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java)
            .putExtra(OrderDetailActivity.EXTRA_ORDER, orderJson(orderId))
    if (isPublic != null) intent.putExtra("isPublic", isPublic)
    val a = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
    idleUntil { a.text(R.id.tvOrderId) == orderId }
    return a
}

/** Idles, then lays the screen out on a tall window, so the list rows are bound. */
internal fun layOut(activity: Activity) = layOut(activity.window.decorView)

internal fun layOut(root: View) {
    idleUntil { true }
    root.layOut(6000)
}

/** The visible texts of a view tree, in order. */
internal fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the tag [label] in the filter section [list]. */
internal fun tap(a: Activity, list: Int, label: String) {
    layOut(a)
    val rv = a.findViewById<RecyclerView>(list)
    (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tag) }.first { it.text == label }.performClick()
}

/** Taps the date [field] and picks [day] in the date dialog. */
internal fun pickDate(a: Activity, field: Int, day: Calendar) {
    a.findViewById<View>(field).performClick()
    val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
    dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idleUntil { !dialog.isShowing }
}

internal fun day(offset: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }
