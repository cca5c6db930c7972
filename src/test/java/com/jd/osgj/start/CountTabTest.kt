/*
 * Drives CountFragment inside MainActivity. Its tab row lists this month and the five before it.
 * Each tab shows three order counts and two clue counts for its month. The number cells start
 * OrderOverviewActivity or SalesOverviewActivity with a status type and the month as yyyyMM. The
 * expected clue counts come from getSaleStatistics for the same month, so they follow the
 * gateway's data rather than fixed numbers. The test adds one customer with an order first. It
 * then checks each month's cells and that leaving and reopening the tab returns to the current
 * month.
 */
package com.jd.osgj.start

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.entity.request.AddCustomerReqEntity
import com.jd.osgj.entity.request.OrderReq
import com.jd.osgj.entity.request.SaleStatisticsReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.layOut
import com.jd.osgj.loginAs
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.startGateway
import com.jd.osgj.ui.main.MainActivity
import com.jd.osgj.ui.main.OrderOverviewActivity
import com.jd.osgj.ui.main.SalesOverviewActivity
import com.jd.osgj.ui.main.fragment.CountFragment
import com.jd.osgj.vo.Resource
import com.meldaza.ec.app.util.ApNetServiceUtil
import com.meldaza.ec.app.util.SPUtils
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar

/** The Count tab shows each month's order and clue counts and opens the overviews for that month. */
@RunWith(RobolectricTestRunner::class)
class CountTabTest {
    private lateinit var gateway: GatewayServer
    /**
     * A getter, so each use builds a repository on the current network service instead of one made
     * before setUp.
     */
    private val repo get() = MainRepository(ApNetServiceUtil.netService())

    @Before
    fun setUp() {
        gateway = startGateway()
        SPUtils.i().clearAllPreferences() // it keeps the first test's preferences for the whole run: a new user has none
    }

    @After
    fun tearDown() = gateway.stop()

    /**
     * Lays the list out 1920 tall first, so the requested row has a bound view holder.
     */
    private fun RecyclerView.row(i: Int): View {
        layOut(1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun monthsShowTheirCountsAndOpenTheirOverviews() {
        loginAs("1001") // seeded this month: orders 20001 in process and 20002 delivered
        // A customer filed with an order adds one customer and one order to deliver to this month,
        // making 3 customers, 2 to deliver and 1 delivered.
        assertEquals(Resource.Status.SUCCESS, repo.addCustomer(AddCustomerReqEntity(1, customer_name = "下单客户", mobile_phone = "13700000001",
            process_type = "30", order_infos = listOf(OrderReq(item_num_id = "111", standard_price = "200000", loan_sign = "0", insure_sign = "0")))).result().status)
        // Index 0 is this month and index 5 is five months back, so yyyyMM[i] matches tab i.
        val months = (0..5).map { Calendar.getInstance().apply { add(Calendar.MONTH, -it) }.time }
        val yyyyMM = months.map { SimpleDateFormat("yyyyMM").format(it) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btn_count).performClick()
        // Runs the pending main-thread work, so the CountFragment view exists before it is looked
        // up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val count = main.supportFragmentManager.findFragmentByTag(CountFragment::class.java.simpleName)!!.view!!
        val shown = { listOf(R.id.tvNum1, R.id.tvNum2, R.id.tvNum3, R.id.tvNum1_2, R.id.tvNum2_2).map { count.findViewById<TextView>(it).text.toString() } }
        val expected = { month: Int, orders: List<String> ->
            val stats = repo.getSaleStatistics(SaleStatisticsReqEntity(yyyyMM[month])).result().data!!
            orders + listOf(stats.count_new_clue, stats.count_new_trace)
        }
        val tabs = count.findViewById<RecyclerView>(R.id.rvTab)
        // The first tab carries the current-month label and the others the month number followed
        // by 月.
        assertEquals(listOf("当月") + months.drop(1).map { SimpleDateFormat("M").format(it) + "月" },
            (0..5).map { tabs.row(it).findViewById<TextView>(R.id.tv).text.toString() })

        val now = expected(0, listOf("3", "2", "1"))
        idleUntil { shown() == now }
        val opened = { id: Int -> count.findViewById<View>(id).performClick(); shadowOf(main).nextStartedActivity }
        // Each upper cell opens the order overview with its own status type and this month.
        listOf(R.id.ll1 to "EXTRA_STATUS_TYPE_1", R.id.ll2 to "EXTRA_STATUS_TYPE_2", R.id.ll3 to "EXTRA_STATUS_TYPE_3").forEach { (id, type) ->
            val intent = opened(id)
            assertEquals(listOf(OrderOverviewActivity::class.java.name, type, yyyyMM[0]),
                listOf(intent.component!!.className, intent.getStringExtra("EXTRA_STATUS_TYPE"), intent.getStringExtra("EXTRA_MONTH")))
        }

        tabs.row(1).performClick()
        // The previous month has no orders, so its three order counts are 0, while its clue counts
        // still come from the gateway.
        val before = expected(1, listOf("0", "0", "0"))
        idleUntil { shown() == before }
        // The lower cells open the sales overview instead, here for the previous month because its
        // tab is selected.
        listOf(R.id.ll1_2 to "EXTRA_STATUS_TYPE_1", R.id.ll2_2 to "EXTRA_STATUS_TYPE_2").forEach { (id, type) ->
            val intent = opened(id)
            assertEquals(listOf(SalesOverviewActivity::class.java.name, type, yyyyMM[1]),
                listOf(intent.component!!.className, intent.getStringExtra("EXTRA_STATUS_TYPE"), intent.getStringExtra("EXTRA_MONTH")))
        }

        // back to the tab: it starts again on this month
        main.findViewById<View>(R.id.btn_main).performClick()
        main.findViewById<View>(R.id.btn_count).performClick()
        idleUntil { shown() == now }
    }
}
