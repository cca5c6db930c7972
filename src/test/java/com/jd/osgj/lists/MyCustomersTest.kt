/*
 * Drives the logged-in adviser's own customer list through the gateway that the shared base class
 * starts, and checks the total in the title after every change. Customers are created with
 * MainRepository calls rather than through screens, so each later count rests on the seeded data
 * plus what earlier steps added, and the steps must run in this order. Rows are read through
 * rows() and names(), which lay the RecyclerView out tall enough to bind every row. Screens opened
 * for a result hand their choice back through returnResult.
 */
package com.jd.osgj.lists

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.entity.request.AddCustomerReqEntity
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.retryFailedLoadMore
import com.jd.osgj.ui.main.AddCustomerActivity
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.FilterCustomerActivity
import com.jd.osgj.ui.main.MeCustomerActivity
import com.meldaza.ec.app.util.ApNetServiceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An adviser's own customers, paged by 10, sorted, split by store visits, filtered, added to, opened. */
@RunWith(RobolectricTestRunner::class)
class MyCustomersTest : ListScreens() {

    /**
     * Adds a customer directly through the repository as whoever is logged in; the !! on data
     * makes a missing answer fail here rather than in a later wait.
     */
    private fun add(name: String, phone: String) = MainRepository(ApNetServiceUtil.netService())
        .addCustomer(AddCustomerReqEntity(mode = 1, customer_name = name, mobile_phone = phone)).result().data!!

    @Test
    fun adviserPagesSortsSplitsFiltersAddsAndOpensOwnCustomers() {
        loginAs("1001") // seven own customers; four more make two pages
        (1..4).forEach { add("新客$it", "1370000000$it") }
        val screen = open(MeCustomerActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rvClient)
        // Waits on the title rather than the list: the title gives the full total (7 seeded plus 4
        // added = 11), while count() holds only the first page of 10.
        screen.waitTitle("我的客户(11)")
        assertEquals(10, list.count())
        list.retryFailedLoadMore() // down to its end: the next page fails, then a tap asks for it again
        // 11 is the 10 of the first page plus the single row of page two.
        idleUntil { list.count() == 11 }
        assertTrue(list.names().first().startsWith("新客")) // last activity first

        // Toggles the time sort to oldest first; the next line polls because the reload answers
        // asynchronously.
        screen.findViewById<TextView>(R.id.tvSortTime).performClick()
        idleUntil { list.names().first() == "冯涛13800000006" } // quiet for 12 days: first when oldest first

        screen.menu("新增").performClick()
        assertEquals(AddCustomerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        add("新客5", "13700000005").also { YKEventManager.sendAddCustomerSucceed() } // as the wizard ends
        // The title reaching 12 shows that the screen reloaded after the add event without being
        // reopened.
        screen.waitTitle("我的客户(12)")

        // Split by store visits: 4 of the 12 have visited and 8 have not, so the two halves add up
        // to the total.
        screen.findViewById<TextView>(R.id.rb_y).performClick()
        screen.waitTitle("我的客户(4)")
        // take(2) cuts the phone from each name column and keeps the two-character name; the set
        // ignores sort order.
        assertEquals(setOf("孙丽", "周敏", "吴刚", "陈晨"), list.names().map { it.take(2) }.toSet())
        screen.findViewById<TextView>(R.id.rb_n).performClick()
        screen.waitTitle("我的客户(8)")

        // the filter: grade A, of those never in the store none
        screen.findViewById<TextView>(R.id.tvScreen).performClick()
        // openNext returns the screen the tap started; its choice reaches the list only through
        // returnResult, after confirm has set the result.
        val filter = screen.openNext(FilterCustomerActivity::class.java)
        filter.findViewById<RecyclerView>(R.id.rvLevel).rows()[1].findViewById<TextView>(R.id.tag).performClick()
        filter.findViewById<TextView>(R.id.tvConfirm).performClick()
        returnResult(screen, filter)
        // The grade filter combines with the not-visited tab that is still chosen, hence 0;
        // switching to all below shows the 3 grade-A customers.
        screen.waitTitle("我的客户(0)")
        screen.findViewById<TextView>(R.id.rb_all).performClick()
        screen.waitTitle("我的客户(3)")

        // Robolectric records the started detail screen instead of showing it, so
        // nextStartedActivity gives its intent.
        list.rows()[0].performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(CustomerDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("EXTRA_FROM_ME", detail.getStringExtra("EXTRA_FROM"))
        // Which of the three comes first depends on the sort in force, so any of their clue ids is
        // accepted.
        assertTrue(detail.getStringExtra("EXTRA_CLUE_NUM_ID") in setOf("10003", "10004", "10007"))
        screen.leaveWhileReloading(list, screen.findViewById(R.id.tvSortTime))
    }
}
