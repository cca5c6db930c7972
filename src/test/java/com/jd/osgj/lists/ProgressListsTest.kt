/*
 * Opens WaitAllocateActivity once for each progress type, passing the type in EXTRA_FROM_TYPE, and
 * checks each list's title total, order and paging for adviser 1001. The ten customers added up
 * front join one seeded customer in the wait-follow list, giving 11, one more than a page. Each
 * screen opened here stays alive until the base class closes them after the test. For that reason
 * the last step reopens the wait-follow list and runs its leave-while-reloading check on a fresh
 * screen.
 */
package com.jd.osgj.lists

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.entity.request.AddCustomerReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.retryFailedLoadMore
import com.jd.osgj.ui.main.FilterCustomerActivity
import com.jd.osgj.ui.main.WaitAllocateActivity
import com.meldaza.ec.app.util.ApNetServiceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An adviser's customers by progress (wait-follow, potential, ordered, traded), sorted, paged, filtered. */
@RunWith(RobolectricTestRunner::class)
class ProgressListsTest : ListScreens() {

    /**
     * Each call starts a new screen, and the type extra alone decides which progress list and
     * title it shows.
     */
    private fun list(type: String) = open(WaitAllocateActivity::class.java, Intent().putExtra("EXTRA_FROM_TYPE", type))

    /**
     * The same view id serves as the sort toggle on every progress list and switches newest first
     * to oldest first.
     */
    private fun sortOldestFirst(screen: WaitAllocateActivity) = screen.findViewById<TextView>(R.id.tvSortTime).performClick()

    @Test
    fun adviserSortsPagesAndFiltersEachProgressList() {
        loginAs("1001")
        (0..9).forEach { i -> MainRepository(ApNetServiceUtil.netService()) // new, not yet followed
            .addCustomer(AddCustomerReqEntity(mode = 1, customer_name = "新客$i", mobile_phone = "1370000000$i")).result().data!! }

        val follow = list("EXTRA_TYPE_WAIT_FOLLOW")
        val followRows = follow.findViewById<RecyclerView>(R.id.rvData)
        follow.waitTitle("待跟进(11)")
        // count() is the adapter's data size, so after the first load it holds only the 10-row
        // page while the title gives 11.
        assertEquals(10, followRows.count())
        followRows.retryFailedLoadMore() // down to its end: the next page fails, then a tap asks for it again
        idleUntil { followRows.count() == 11 }
        sortOldestFirst(follow)
        // Sorted oldest first, a seeded customer comes ahead of the ten just added.
        idleUntil { followRows.names().first() == "钱进13800000002" }

        val potential = list("EXTRA_TYPE_POTENTIAL_CUSTOMER")
        val potentialRows = potential.findViewById<RecyclerView>(R.id.rvData)
        potential.waitTitle("潜在客户(3)")
        // The default order is newest activity first; the same three names come back reversed once
        // sorted oldest first.
        assertEquals(listOf("陈晨", "孙丽", "冯涛"), potentialRows.names().map { it.take(2) })
        sortOldestFirst(potential)
        idleUntil { potentialRows.names().map { it.take(2) } == listOf("冯涛", "孙丽", "陈晨") }
        potential.findViewById<TextView>(R.id.tvScreen).performClick()
        val filter = potential.openNext(FilterCustomerActivity::class.java)
        filter.findViewById<RecyclerView>(R.id.rvLevel).rows()[1].findViewById<TextView>(R.id.tag).performClick() // A级
        filter.findViewById<TextView>(R.id.tvConfirm).performClick()
        // returnResult delivers the chosen grade to the list, which reloads down to the single
        // matching customer.
        returnResult(potential, filter)
        potential.waitTitle("潜在客户(1)")
        assertEquals(listOf("陈晨13800000007"), potentialRows.names())

        // The ordered and traded lists each hold one seeded customer, checked with name and phone
        // as the row shows them.
        list("EXTRA_TYPE_ORDERED").apply { waitTitle("已下单(1)") }.findViewById<RecyclerView>(R.id.rvData)
            .let { assertEquals(listOf("周敏13800000003"), it.names()) }
        list("EXTRA_TYPE_TRADED").apply { waitTitle("已成交(1)") }.findViewById<RecyclerView>(R.id.rvData)
            .let { assertEquals(listOf("吴刚13800000004"), it.names()) }
        // A fresh wait-follow screen whose first load has settled on the title, unlike the earlier
        // one that was re-sorted.
        list("EXTRA_TYPE_WAIT_FOLLOW").apply { waitTitle("待跟进(11)") }
            .run { leaveWhileReloading(findViewById(R.id.rvData), findViewById(R.id.tvSortTime)) }
    }
}
