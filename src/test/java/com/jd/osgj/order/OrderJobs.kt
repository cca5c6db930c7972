package com.jd.osgj.order

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.jd.osgj.entity.request.CountOrderReqEntity
import com.jd.osgj.entity.request.OrderReq
import com.jd.osgj.entity.request.SaveTraceReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.layOut
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.vo.Resource
import com.meldaza.ec.app.util.ApNetServiceUtil
import org.junit.Assert.assertEquals
import java.text.SimpleDateFormat
import java.util.Date

/** Helpers of the order and sales job tests (J25-J31). */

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
