/*
 * Tests SalesOverviewActivity, a ranking of advisers with one count each, for a region manager
 * (3001) and a general manager (4001). The first test opens the ranking on the first status tab
 * and checks that counts come sorted high to low with their sum in tvCount. It then opens
 * FillerSaleStatisticsActivity for a result and drives its time and store tags; each tap reloads
 * the paused overview, and the after helper waits for that reload. The filter's result is then
 * handed back with receiveResult, and the follow-up tab, order tab and sort button are checked.
 * The second test pages 11 advisers by ten.
 */
package com.jd.osgj.order

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.entity.request.SaleStatisticsListReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.retryFailedLoadMore
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.FillerSaleStatisticsActivity
import com.jd.osgj.ui.main.SalesOverviewActivity
import com.jd.osgj.ui.main.adapter.FilterInfoAdapter
import com.jd.osgj.ui.main.adapter.SalesOverviewAdapter
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The sales ranking of a region manager (stores 101 and 102: 张伟 and 李娜 in 101, 王磊 in 102), its tabs,
 * progress and sort, and its filter. Seeded new customers of the last 7 days: 张伟 3 (10002, 10003, 10007),
 * 王磊 1 (10012, two days ago); follow-ups: 张伟 8 (2 with an order), 李娜 2, 王磊 1.
 */
@RunWith(RobolectricTestRunner::class)
class SalesOverviewTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        loginAs("3001")
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun rankingTabsProgressSortAndItsFilter() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SalesOverviewActivity::class.java)
                .putExtra(SalesOverviewActivity.EXTRA_STATUS_TYPE, SalesOverviewActivity.EXTRA_STATUS_TYPE_1)
                .putExtra(SalesOverviewActivity.EXTRA_MONTH, thisMonth())
        val overview = Robolectric.buildActivity(SalesOverviewActivity::class.java, intent).setup()
        val s = overview.get()
        val rows = s.findViewById<RecyclerView>(R.id.rvData).adapter as SalesOverviewAdapter
        // Rows flattened to "name count" strings, so a whole ranking compares in one equality.
        fun ranking() = rows.data.map { it.empe_name + " " + it.statistics_count }
        idleUntil { rows.data.size == 3 }
        val counts = rows.data.map { it.statistics_count.toInt() }
        assertEquals(counts.sortedDescending(), counts) // this month's figures depend on the day: their order and sum
        assertEquals("客户总数：${counts.sum()}人", s.text(R.id.tvCount))

        // The first child of the right toolbar container opens the filter for a result, so
        // nextStartedActivityForResult holds its intent.
        s.findViewById<LinearLayout>(R.id.llContainerRight).getChildAt(0).performClick()
        val open = shadowOf(s).nextStartedActivityForResult
        // Paused as a screen covered by the filter would be; the ranking checks below still run
        // against it while it is paused.
        overview.pause()
        val f = Robolectric.buildActivity(FillerSaleStatisticsActivity::class.java, open.intent).setup().get()
        // Waits for the three store tags, since the tag taps below need their rows bound.
        idleUntil { (f.findViewById<RecyclerView>(R.id.rvStore).adapter as FilterInfoAdapter).data.size == 3 }
        // Runs one filter action, then waits for the expected ranking and total; e.g. the store
        // tag leaves only the one adviser of store 102 with 1, and a total of 1.
        fun after(click: () -> Unit, expect: List<String>, total: Int) {
            click()
            idleUntil { ranking() == expect && s.text(R.id.tvCount) == "客户总数：${total}人" }
        }
        after({ tap(f, R.id.rvTime, "近七天") }, listOf("张伟 3", "王磊 1", "李娜 0"), 4)
        after({ tap(f, R.id.rvStore, "北京海淀店") }, listOf("王磊 1"), 1)
        // A second tap on the same store tag clears it, giving back all three advisers and the
        // total of 4.
        after({ tap(f, R.id.rvStore, "北京海淀店") }, listOf("张伟 3", "王磊 1", "李娜 0"), 4)
        tap(f, R.id.rvTime, "自定义")
        assertEquals(View.VISIBLE, f.findViewById<View>(R.id.llDefinedTime).visibility)
        pickDate(f, R.id.tvMinTime, day(-2))
        // Start and end both two days ago: only the new customer of that day counts, so its
        // adviser leads with 1 and the other two follow with 0.
        after({ pickDate(f, R.id.tvMaxTime, day(-2)) }, listOf("王磊 1", "张伟 0", "李娜 0"), 1)
        after({ tap(f, R.id.rvTime, "近七天") }, listOf("张伟 3", "王磊 1", "李娜 0"), 4)
        f.findViewById<View>(R.id.tvConfirm).performClick()
        val filter = Gson().fromJson(shadowOf(f).resultIntent.getStringExtra("data"), SaleStatisticsListReqEntity::class.java)
        // After the last choice of the seven-day tag the filter sends type 2, and it sends no
        // store ids because the store tag was cleared.
        assertEquals(listOf<Any?>(2L, null), listOf(filter.query_dtme_type, filter.sub_unit_num_ids))
        // The result is handed to the overview by hand, with the same intent that started the
        // filter.
        shadowOf(s).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(f).resultIntent)
        overview.resume()

        s.findViewById<View>(R.id.rb_follow).performClick()
        idleUntil { ranking() == listOf("张伟 8", "李娜 2", "王磊 1") }
        // On the follow-up tab the customer total hides and llFollow shows instead.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.tvCount, R.id.llFollow).map { s.findViewById<View>(it).visibility })
        s.findViewById<View>(R.id.rb_orders).performClick()
        idleUntil { ranking() == listOf("张伟 2", "李娜 0", "王磊 0") }
        s.findViewById<View>(R.id.tvSort).performClick()
        // The sort button turns the list ascending; the two zeros keep the order they had in the
        // descending list.
        idleUntil { ranking() == listOf("李娜 0", "王磊 0", "张伟 2") }
        layOut(s)
        // The first three texts are the first row's name with phone, its store and its count; the
        // last text is the end-of-list footer.
        assertEquals(listOf("李娜  13900001002", "门店：北京朝阳店", "0", "没有更多数据"), texts(s.findViewById(R.id.rvData)).take(3) + texts(s.findViewById(R.id.rvData)).last())
        overview.pause().stop().destroy()
    }

    @Test
    fun generalManagerRankingPagesByTen() {
        loginAs("4001") // all stores: 11 advisers
        val intent = Intent(RuntimeEnvironment.getApplication(), SalesOverviewActivity::class.java)
                .putExtra(SalesOverviewActivity.EXTRA_STATUS_TYPE, SalesOverviewActivity.EXTRA_STATUS_TYPE_1)
                .putExtra(SalesOverviewActivity.EXTRA_MONTH, thisMonth())
        val s = Robolectric.buildActivity(SalesOverviewActivity::class.java, intent).setup().get()
        val rows = s.findViewById<RecyclerView>(R.id.rvData).adapter as SalesOverviewAdapter
        idleUntil { rows.data.size == 10 }
        s.findViewById<RecyclerView>(R.id.rvData).retryFailedLoadMore() // page 2 fails, then a tap asks for it again
        idleUntil { rows.data.size == 11 }
        layOut(s)
        // The end-of-list footer as the last text means paging stopped after the 11th row.
        assertEquals("没有更多数据", texts(s.findViewById(R.id.rvData)).last())
    }
}
