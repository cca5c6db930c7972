/*
 * Drives OrderDetailActivity under Robolectric against a local GatewayServer that is started
 * before each test and stopped after it. Each screen is opened through orderDetail with the list
 * row of an order id, after loginAs has chosen the user whose view is checked. One test reads an
 * in-process order's fields, switches and sections. It then checks that the cancel and confirm
 * buttons start CancelOrderActivity and DealOrderActivity with the order as JSON under "data", and
 * that the deal event finishes the screen. The other test checks which sections hide for
 * delivered, cancelled, public and manager-viewed orders.
 */
package com.jd.osgj.order

import android.view.View
import android.widget.CompoundButton
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.entity.response.OrderDetail
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.loginAs
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.CancelOrderActivity
import com.jd.osgj.ui.main.DealOrderActivity
import com.jd.osgj.ui.main.OrderDetailActivity
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order detail, opened with a list row (EXTRA_ORDER). */
@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    /**
     * Replaced in each setUp, so each test runs on a fresh server and tearDown stops that same
     * one.
     */
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
    }

    @After
    fun tearDown() = gateway.stop()

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private fun shown(a: OrderDetailActivity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun anOrderInProcessShowsItsDataAndTheAdviserCanCancelOrDeliverIt() {
        loginAs("1001")
        val a = orderDetail("20001")
        assertEquals("订单详情(待交车)", a.text(R.id.tvToolbarTittle))
        assertEquals(listOf("121", "10003", "途观L 2024款 330TSI 两驱智享版", "229800.88元", "100000", "36", "8000"),
                listOf(R.id.tvUserId, R.id.tvClueId, R.id.tvCarName, R.id.tvCarPrice, R.id.etLoanPrice, R.id.etMonth, R.id.etInsure).map { a.text(it) })
        assertTrue(a.findViewById<CompoundButton>(R.id.scLoan).isChecked && a.findViewById<CompoundButton>(R.id.scInsure).isChecked)
        // Order is loan, insure, cancel, deal, bottom bar: the in-process order shows its loan and
        // insure blocks and the buttons, but neither the cancel section nor the deal section.
        assertEquals(listOf(true, true, false, false, true), listOf(R.id.llLoan, R.id.llInsure, R.id.llCancel, R.id.llDeal, R.id.llBottom).map { shown(a, it) })

        a.findViewById<View>(R.id.tvCancel).performClick()
        // nextStartedActivity takes the intent off the queue, so the later call sees only the
        // screen the confirm button started.
        val cancel = shadowOf(a).nextStartedActivity
        assertEquals(CancelOrderActivity::class.java.name, cancel.component!!.className)
        val order = Gson().fromJson(cancel.getStringExtra("data"), OrderDetail::class.java)
        assertEquals(listOf("20001", "10003", "周敏", "3"), listOf(order.tml_num_id, order.clue_num_id, order.customer_name, order.status_num_id))
        a.findViewById<View>(R.id.tvConfirm).performClick()
        val deal = shadowOf(a).nextStartedActivity
        assertEquals(DealOrderActivity::class.java.name, deal.component!!.className)
        assertEquals("20001", Gson().fromJson(deal.getStringExtra("data"), OrderDetail::class.java).tml_num_id)

        YKEventManager.sendDealSuccessed() // the delivery saved: the stale detail closes
        assertTrue(a.isFinishing)
    }

    @Test
    fun deliveredCancelledPublicOrManagerOrdersHaveNoButtons() {
        loginAs("1001")
        val dealt = orderDetail("20002")
        assertEquals("订单详情(已交车)", dealt.text(R.id.tvToolbarTittle))
        assertEquals(listOf("321800元", "京A12345", "LFV3A24G8R3000001"), listOf(R.id.tvCarPrice, R.id.tvCarNum, R.id.tvCarVIN).map { dealt.text(it) })
        assertEquals(listOf(false, true, false, true, false), listOf(R.id.llLoan, R.id.llInsure, R.id.llCancel, R.id.llDeal, R.id.llBottom).map { shown(dealt, it) })
        // The same in-process order, but opened with isPublic true: the bottom buttons hide even
        // for its own adviser.
        assertEquals(false, shown(orderDetail("20001", isPublic = true), R.id.llBottom))
        loginAs("2001")
        assertEquals(false, shown(orderDetail("20001"), R.id.llBottom))
        val cancelled = orderDetail("20003")
        assertEquals("订单详情(已取消)", cancelled.text(R.id.tvToolbarTittle))
        assertEquals(listOf(true, false, false), listOf(R.id.llCancel, R.id.llDeal, R.id.llBottom).map { shown(cancelled, it) })
        assertTrue(cancelled.text(R.id.etCancel).endsWith("预算不足，订单取消"))
    }
}
