/*
 * Walks OrderOverviewActivity for the current month, opened on the second status tab, through its
 * tab counts, paging, tab switches and row taps. One RecyclerView swaps between
 * OrderOverviewAdapter for the order tabs and OrderCustomerAdapter for the customer tab. The test
 * holds both adapters, so it can check which one is attached. Each setup starts a GatewayServer
 * and logs in as 1001. Orders and customers are added through MainRepository before the screen
 * asks for them, and every step waits with idleUntil because the lists fill asynchronously.
 */
package com.jd.osgj.order

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.RadioGroup
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.entity.request.AddCustomerReqEntity
import com.jd.osgj.entity.request.OrderReq
import com.jd.osgj.entity.response.Order
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.retryFailedLoadMore
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.OrderDetailActivity
import com.jd.osgj.ui.main.OrderOverviewActivity
import com.jd.osgj.ui.main.adapter.OrderCustomerAdapter
import com.jd.osgj.ui.main.adapter.OrderOverviewAdapter
import com.jd.osgj.vo.Resource
import com.meldaza.ec.app.util.ApNetServiceUtil
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The order overview of a month (CountFragment opens it with a tab and the month). */
@RunWith(RobolectricTestRunner::class)
class OrderOverviewTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        loginAs("1001")
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun tabsCountRowsPageAndOpenTheCustomerOrTheOrder() {
        makeOrders("10001", 11) // with the seeded 20001 (10003): 12 to deliver; 20002 (10004) delivered
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderOverviewActivity::class.java)
                .putExtra(OrderOverviewActivity.EXTRA_STATUS_TYPE, OrderOverviewActivity.EXTRA_STATUS_TYPE_2)
                .putExtra(OrderOverviewActivity.EXTRA_MONTH, thisMonth())
        // setup runs create, start and resume, so the first page is requested at once; the
        // controller is kept to end the activity at the end.
        val controller = Robolectric.buildActivity(OrderOverviewActivity::class.java, intent).setup()
        val a = controller.get()
        val rv = a.findViewById<RecyclerView>(R.id.rvData)
        val orders = rv.adapter as OrderOverviewAdapter

        // Pages hold 10 rows: 12 orders to deliver give a full first page of 10 and leave 2 for
        // page 2.
        idleUntil { a.text(R.id.tvNum2) == "12" && orders.data.size == 10 }
        // tvNum1 counts the customers with an order (10001, 10003 and 10004, checked on the
        // customer tab below), and tvNum3 counts the one delivered order.
        assertEquals("3", a.text(R.id.tvNum1))
        assertEquals("1", a.text(R.id.tvNum3))
        rv.retryFailedLoadMore() // scrolled to the end: page 2 fails, then a tap on the load-more row asks for it again
        idleUntil { orders.data.size == 12 }
        // Rows are only bound after layout, so texts(rv) and the view holder lookups would miss
        // them without this.
        layOut(a)
        // The distinct ids match the size, so the second page appended new rows instead of
        // repeating the first.
        assertEquals(12, orders.data.map { it.order_num_id }.toSet().size)
        // Every row carries status 3, the status of the in-process order 20001.
        assertTrue(orders.data.all { it.status_num_id == 3 })
        assertTrue(texts(rv).containsAll(listOf("订单号：20001", "周敏", "途观L 2024款 330TSI 两驱智享版", "销售顾问：张伟", "没有更多数据")))

        a.findViewById<android.view.View>(R.id.ll1).performClick()
        // Casting again after the click checks that the list now uses the customer adapter.
        val customers = rv.adapter as OrderCustomerAdapter
        idleUntil { customers.data.size == 3 }
        layOut(a)
        assertEquals(setOf(10001, 10003, 10004), customers.data.map { it.clue_num_id }.toSet())
        val row = customers.data.indexOfFirst { it.clue_num_id == 10003 }
        rv.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(CustomerDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("10003", detail.getStringExtra(CustomerDetailActivity.EXTRA_CLUE_NUM_ID))
        // The customer screen is built from the captured intent, to check that it opens on its
        // order tab listing only 20001.
        val customer = Robolectric.buildActivity(CustomerDetailActivity::class.java, detail).setup().get()
        val customerOrders = customer.findViewById<RecyclerView>(R.id.rvData)
        assertEquals(R.id.rb_order, customer.findViewById<RadioGroup>(R.id.rg_title).checkedRadioButtonId)
        idleUntil { (customerOrders.adapter as? OrderOverviewAdapter)?.data?.map { it.order_num_id } == listOf("20001") }

        a.findViewById<android.view.View>(R.id.ll3).performClick()
        // The same order adapter object serves the delivered tab, so the wait needs both its
        // return to the list and its reload down to 1 row.
        idleUntil { rv.adapter === orders && orders.data.size == 1 }
        layOut(a)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(a).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, open.component!!.className)
        // The row goes to the detail as Order JSON under EXTRA_ORDER, the same form orderJson
        // builds.
        val order = Gson().fromJson(open.getStringExtra(OrderDetailActivity.EXTRA_ORDER), Order::class.java)
        assertEquals("20002", order.order_num_id)
        assertEquals(6, order.status_num_id)

        // eight more customers with an order: the customer tab's second page fails, then a tap asks for it again
        (1..8).forEach { assertEquals(Resource.Status.SUCCESS, MainRepository(ApNetServiceUtil.netService()).addCustomer(AddCustomerReqEntity(1, customer_name = "下单$it",
            mobile_phone = "1370000000$it", process_type = "30", order_infos = listOf(OrderReq(item_num_id = "111", standard_price = "200000", loan_sign = "0", insure_sign = "0")))).result().status) }
        a.findViewById<android.view.View>(R.id.ll1).performClick()
        // The 3 earlier customers plus these 8 make 11: a full page of 10 with 1 left for page 2.
        idleUntil { rv.adapter === customers && customers.data.size == 10 }
        rv.retryFailedLoadMore()
        idleUntil { customers.data.size == 11 }
        // Takes the activity through the rest of its lifecycle before tearDown stops the gateway.
        controller.pause().stop().destroy()
    }
}
