/*
 * Exercises the order filter and its effect on OrderOverviewActivity against a local gateway,
 * switching users with loginAs. The first test keeps the overview alive but paused while
 * FilterOrderActivity runs. After each tap it waits until the overview's list and the confirm
 * label agree on the expected clue ids. It then hands the confirmed result back and resumes the
 * overview. The second test runs one filter screen per role and checks which sections appear.
 */
package com.jd.osgj.order

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.entity.FilterOrderEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.FilterOrderActivity
import com.jd.osgj.ui.main.OrderOverviewActivity
import com.jd.osgj.ui.main.adapter.FilterInfoAdapter
import com.jd.osgj.ui.main.adapter.OrderCustomerAdapter
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat

/** The order filter, opened from the overview's "筛选"; every change updates the overview, Confirm returns it. */
@RunWith(RobolectricTestRunner::class)
class FilterOrderTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun everyChangeUpdatesTheOverviewAndConfirmReturnsTheFilter() {
        loginAs("1003")
        makeOrders("10012", 1) // store 102; seeded 20001 (10003, 张伟, to deliver), 20002 (10004, 张伟, delivered), 20003 (10008, 李娜, cancelled) in 101
        loginAs("3001") // region manager of stores 101 and 102
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderOverviewActivity::class.java)
                .putExtra(OrderOverviewActivity.EXTRA_STATUS_TYPE, OrderOverviewActivity.EXTRA_STATUS_TYPE_1)
                .putExtra(OrderOverviewActivity.EXTRA_MONTH, thisMonth())
        val overview = Robolectric.buildActivity(OrderOverviewActivity::class.java, intent).setup()
        val o = overview.get()
        val customers = o.findViewById<RecyclerView>(R.id.rvData).adapter as OrderCustomerAdapter
        fun shown() = customers.data.map { it.clue_num_id }.toSet()
        // This month's overview holds four orders: the three seeded ones plus the one just made.
        idleUntil { o.text(R.id.tvNum1) == "4" && shown() == setOf(10003, 10004, 10008, 10012) }

        // The first child of the right toolbar container opens the filter for a result; the
        // overview is paused, as it would be behind the filter.
        o.findViewById<LinearLayout>(R.id.llContainerRight).getChildAt(0).performClick()
        val open = shadowOf(o).nextStartedActivityForResult
        overview.pause()
        val f = Robolectric.buildActivity(FilterOrderActivity::class.java, open.intent).setup().get()
        // Both lists load from the gateway, so the test waits for each before tapping into it.
        idleUntil { (f.findViewById<RecyclerView>(R.id.rvStore).adapter as FilterInfoAdapter).data.size == 3 }
        idleUntil { (f.findViewById<RecyclerView>(R.id.rvSale).adapter as FilterInfoAdapter).data.size == 2 }
        // Each step taps, then waits until the overview's set of clue ids equals expect and the
        // confirm button shows its size, such as "确认(2)" for two clues or "确认(0)" for none.
        fun after(click: () -> Unit, expect: Set<Int>) {
            click()
            idleUntil { shown() == expect && f.text(R.id.tvConfirm) == "确认(${expect.size})" }
        }

        after({ tap(f, R.id.rvOrderStatus, "待交车") }, setOf(10003, 10012))
        // Tapping the same store a second time deselects it and restores the set from before.
        after({ tap(f, R.id.rvStore, "北京海淀店") }, setOf(10012))
        after({ tap(f, R.id.rvStore, "北京海淀店") }, setOf(10003, 10012))
        after({ tap(f, R.id.rvSale, "张伟") }, setOf(10003))
        // Statuses add up rather than replace each other: with both ticked, the delivered order's
        // clue joins the set.
        after({ tap(f, R.id.rvOrderStatus, "已交车") }, setOf(10003, 10004))
        after({ tap(f, R.id.rvDealTime, "近7天") }, setOf(10004))
        tap(f, R.id.rvCreateTime, "自定义")
        assertEquals(View.VISIBLE, f.findViewById<View>(R.id.llDefineCreateTime).visibility)
        // A start date of tomorrow leaves nothing in range.
        after({ pickDate(f, R.id.tvMinCreateTime, day(1)) }, setOf())
        pickDate(f, R.id.tvMaxCreateTime, day(0))
        // An end date before the start is refused with this toast.
        assertEquals("创建 开始时间大于结束时间！", ShadowToast.getTextOfLatestToast())
        // Moving the start back to today makes a one-day range and brings back the single clue.
        after({ pickDate(f, R.id.tvMinCreateTime, day(0)) }, setOf(10004))
        tap(f, R.id.rvCreateTime, "近7天") // a preset in place of the custom range: its hidden dates are not sent
        idleUntil { o.filterOrderEntity.create_dtme_type == 6L }
        assertNull(o.filterOrderEntity.begin_create_dtme)
        tap(f, R.id.rvCreateTime, "自定义") // the custom range again, with its dates as picked

        // The expected entity holds today's date at midnight twice, from the custom range restored
        // just above.
        f.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(f).resultCode)
        val result = shadowOf(f).resultIntent
        val today = SimpleDateFormat("yyyy-MM-dd").format(day(0).time)
        assertEquals(FilterOrderEntity(today + " 00:00:00", null, 5L, 6L, today + " 00:00:00", null, listOf(1001L), listOf(3L, 6L), null),
                Gson().fromJson(result.getStringExtra("data"), FilterOrderEntity::class.java))
        shadowOf(o).receiveResult(open.intent, Activity.RESULT_OK, result)
        overview.resume()
        // Receiving a filter result clears the month that the overview was opened with.
        assertNull(o.month)
        // The three counters and the list now follow the filter, and one clue remains.
        idleUntil { o.text(R.id.tvNum1) == "1" && o.text(R.id.tvNum2) == "0" && o.text(R.id.tvNum3) == "1" && shown() == setOf(10004) }
        // The overview was built by hand and kept through pause and resume, so the test takes it
        // through the rest of its lifecycle itself.
        overview.pause().stop().destroy()
    }

    @Test
    fun theRoleDecidesTheAdviserAndStoreSections() {
        // Each triple holds a user, the adviser names expected (null when that section is hidden)
        // and the number of store entries (null when hidden).
        for ((user, advisers, stores) in listOf(Triple("2001", listOf("张伟", "李娜"), null), Triple("4001", null, 4), Triple("1001", null, null))) {
            loginAs(user)
            val f = Robolectric.buildActivity(FilterOrderActivity::class.java).setup().get()
            val sale = f.findViewById<RecyclerView>(R.id.rvSale).adapter as FilterInfoAdapter
            val store = f.findViewById<RecyclerView>(R.id.rvStore).adapter as FilterInfoAdapter
            idleUntil { (advisers == null || sale.data.size == advisers.size) && (stores == null || store.data.size == stores) }
            // The user id is the assertion message, so a failure names the role that broke.
            assertEquals(user, if (advisers == null) View.GONE else View.VISIBLE, f.findViewById<View>(R.id.llSale).visibility)
            assertEquals(user, if (stores == null) View.GONE else View.VISIBLE, f.findViewById<View>(R.id.llStore).visibility)
            if (advisers != null) assertEquals(advisers, sale.data.map { it.type_name })
            // The store list starts with a "全部" entry ahead of the stores.
            if (stores != null) assertEquals("全部", store.data[0].type_name)
        }
    }
}
