/*
 * Tests the public pool screen for an adviser and for a manager of two stores, reading the pool
 * size from the title after each pick. Picks go through a confirm dialog, and a pick to allocate
 * continues into the adviser chooser from the base class. Ownership is then checked on the server
 * with ownerOf. The release helper refills the pool through repository calls and switches the
 * login between adviser and store manager, so the manager test logs back in as 3001 before
 * refreshing.
 */
package com.jd.osgj.lists

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.customer.shown
import com.jd.osgj.entity.request.AddCustomerReqEntity
import com.jd.osgj.entity.request.CheckCustomerReqEntity
import com.jd.osgj.entity.request.CustomerTaskReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.retryFailedLoadMore
import com.jd.osgj.start
import com.jd.osgj.text
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.PublishCustomerActivity
import com.jd.osgj.ui.main.SelectStoreActivity
import com.meldaza.ec.app.util.ApNetServiceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store's public pool; an adviser picks to follow, a manager switches store and picks for an adviser. */
@RunWith(RobolectricTestRunner::class)
class PublicPoolTest : ListScreens() {

    /**
     * The toolbar's right menu shows the current store's name, so [from] must match it exactly for
     * menu() to find the entry; the chosen store comes back through returnResult and the pool
     * reloads for it.
     */
    private fun switchStore(pool: PublishCustomerActivity, from: String, to: String) {
        pool.menu(from).performClick()
        val stores = pool.openNext(SelectStoreActivity::class.java)
        val list = stores.findViewById<RecyclerView>(R.id.rvData)
        idleUntil { list.count() > 0 }
        // first throws when no store row reads [to], which fails the test at this point.
        list.rows().first { it.text(R.id.tvStore) == to }.performClick()
        returnResult(pool, stores)
    }

    /** Adviser 1001 files [n] new customers as defeated and store manager 2001 agrees: they go to store 101's pool. */
    private fun release(n: Int) {
        // One repository serves both logins; the login in force at each call decides who files and
        // who approves.
        val repo = MainRepository(ApNetServiceUtil.netService())
        loginAs("1001")
        (1..n).forEach { i -> repo.addCustomer(AddCustomerReqEntity(mode = 1, customer_name = "战败$i", mobile_phone = "137000000%02d".format(i),
            process_type = "90", defeat_reason_type = "1", trace_content = "已买别家")).result().data!! }
        loginAs("2001")
        // The manager's task list is narrowed to the filings just made, by their name prefix, and
        // each one is approved with audit result 3, which sends the customer to the pool.
        repo.getCustomerTaskList(CustomerTaskReqEntity(1, 20, 1, 1)).result().data!!.tasks.filter { it.customer_name.startsWith("战败") }
            .forEach { repo.checkCustomer(CheckCustomerReqEntity(audit_result = 3, task_num_id = it.task_num_id)).result().data!! }
    }

    @Test
    fun adviserPicksOneToFollowThenTheRest() {
        loginAs("1001")
        val pool = open(PublishCustomerActivity::class.java)
        val list = pool.findViewById<RecyclerView>(R.id.rvClient)
        pool.waitTitle("客户公海(2)")
        assertEquals(listOf("蒋芳13800000010", "沈阳13800000011"), list.names()) // last released first

        // The pick button sits inside the row; the dialog's follow choice keeps the customer with
        // the adviser who picks it.
        list.rows()[0].findViewById<TextView>(R.id.tvPick).performClick()
        clickInDialog("捞取并跟进")
        pool.waitTitle("客户公海(1)")
        // The pick opens the detail as wait-follow for the picked clue, and ownerOf then confirms
        // on the server that the customer belongs to the logged-in adviser.
        val detail = shadowOf(pool).nextStartedActivity
        assertEquals(CustomerDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("EXTRA_TYPE_WAIT_FOLLOW", detail.getStringExtra("EXTRA_FROM"))
        assertEquals("10010", detail.getStringExtra("EXTRA_CLUE_NUM_ID"))
        assertEquals("张伟", ownerOf("10010"))
        val mine = start(CustomerDetailActivity::class.java, detail) // its last trace was the defeat: the pick's trace follows it
        // The name field fills only after the detail loads, so this wait comes before the checks
        // of the adviser's own bottom bar.
        idleUntil { mine.text(R.id.tvName).isNotEmpty() }
        assertTrue(mine.shown(R.id.llMeBottom))
        assertEquals("编辑", mine.text(R.id.tvLook))

        // One-key pick takes every customer that is left, so the count falls from 1 to 0.
        pool.findViewById<TextView>(R.id.tvOneKeyPick).performClick()
        clickInDialog("一键捞取")
        pool.waitTitle("客户公海(0)")
    }

    @Test
    fun managerSwitchesStoreAndPicksForAnAdviserThenTakesTheRestToAllocate() {
        loginAs("3001") // stores 101 and 102
        val pool = open(PublishCustomerActivity::class.java)
        val list = pool.findViewById<RecyclerView>(R.id.rvClient)
        // The first store's pool shows 2 and the second store's shows 1.
        pool.waitTitle("客户公海(2)")
        switchStore(pool, "北京朝阳店", "北京海淀店")
        pool.waitTitle("客户公海(1)")
        assertEquals(listOf("杨柳13800000013"), list.names())

        list.rows()[0].findViewById<TextView>(R.id.tvPick).performClick()
        // Picking to allocate hands over to chooseAdviser, which returns the chosen adviser to the
        // pool screen; the customer then leaves the pool and belongs to that adviser.
        clickInDialog("捞取并分配")
        chooseAdviser(pool, "李娜")
        pool.waitTitle("客户公海(0)")
        assertEquals("李娜", ownerOf("10013"))

        // Back in the first store, one-key pick clears its two customers and empties the pool
        // before release refills it.
        switchStore(pool, "北京海淀店", "北京朝阳店")
        pool.waitTitle("客户公海(2)")
        pool.findViewById<TextView>(R.id.tvOneKeyPick).performClick()
        clickInDialog("一键捞取")
        pool.waitTitle("客户公海(0)")

        // 11 released customers need a second page; release leaves the login on the store manager,
        // hence logging in as 3001 again.
        release(11)
        loginAs("3001")
        // Pulling down reloads the pool so that the title counts the 11 released customers.
        pool.pullDown()
        pool.waitTitle("客户公海(11)")
        list.retryFailedLoadMore() // down to its end: the next page fails, then a tap asks for it again
        idleUntil { list.count() == 11 }
        pool.leaveWhileReloading(list, pool.findViewById(R.id.rb_y)) // none of them came to the store
    }
}
