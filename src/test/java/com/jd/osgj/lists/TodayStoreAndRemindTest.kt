/*
 * Opens TodayStoreAndRemindActivity once for each type extra to check today's store visits and the
 * system warnings for adviser 1001. A trace saved first adds a second visitor next to the seeded
 * one. The visit screen stays open while nine more visiting customers are added, so its later
 * pull-down reloads to a first page of 10 and a second page of 1.
 */
package com.jd.osgj.lists

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.entity.request.AddCustomerReqEntity
import com.jd.osgj.entity.request.SaveTraceReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.retryFailedLoadMore
import com.jd.osgj.text
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.TodayStoreAndRemindActivity
import com.meldaza.ec.app.util.ApNetServiceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Today's store visits and the system warnings, with each warning's tip. */
@RunWith(RobolectricTestRunner::class)
class TodayStoreAndRemindTest : ListScreens() {

    /**
     * Overloads the base class's open with a type string; the inner call resolves to the base
     * method through its Class parameter.
     */
    private fun open(type: String) = open(TodayStoreAndRemindActivity::class.java, Intent().putExtra("EXTRA_FROM_TYPE", type))

    @Test
    fun adviserSeesTodaysVisitsAndWarningsWithTheirTips() {
        loginAs("1001") // 钱进 comes to the store now; 陈晨 came this morning
        // Saves a trace for clue 10002, which is what puts a second row in the visit list below.
        MainRepository(ApNetServiceUtil.netService()).saveTrace(SaveTraceReqEntity(null, "10002", null, null,
            touch_type_num_id = "8", trace_content = "到店看车")).result().data!!

        val visits = open("EXTRA_TYPE_TODAY_STORE")
        val visitRows = visits.findViewById<RecyclerView>(R.id.rvData)
        assertEquals("今日到店", visits.title())
        idleUntil { visitRows.count() == 2 }
        // Keeps the default order so that the sort check needs only its reverse and does not fix
        // which visitor comes first.
        val order = visitRows.names()
        assertEquals(setOf("钱进13800000002", "陈晨13800000007"), order.toSet())
        // Visit rows hide the warning text; the warning list further down shows it.
        assertEquals(View.GONE, visitRows.rows()[0].findViewById<View>(R.id.tvWarn).visibility)
        visits.findViewById<TextView>(R.id.tvSortTime).performClick()
        // With two rows, toggling the sort must reverse them exactly.
        idleUntil { visitRows.names() == order.reversed() }
        visitRows.rows()[0].performClick()
        val detail = shadowOf(visits).nextStartedActivity
        assertEquals(CustomerDetailActivity::class.java.name, detail.component!!.className)
        // A visit row opens the detail as one of the adviser's own customers.
        assertEquals("EXTRA_FROM_ME", detail.getStringExtra("EXTRA_FROM"))

        val warnings = open("EXTRA_TYPE_SYSTEM_REMIND")
        val warnRows = warnings.findViewById<RecyclerView>(R.id.rvData)
        assertEquals("系统预警", warnings.title())
        idleUntil { warnRows.count() == 1 }
        assertEquals("冯涛13800000006", warnRows.names()[0])
        // The warning row carries the overdue tip in tvWarn and shows it.
        assertEquals("回访已逾期3天", warnRows.rows()[0].text(R.id.tvWarn))
        assertEquals(View.VISIBLE, warnRows.rows()[0].findViewById<View>(R.id.tvWarn).visibility)

        (1..9).forEach { i -> MainRepository(ApNetServiceUtil.netService()).addCustomer(AddCustomerReqEntity(mode = 1,
            customer_name = "到店$i", mobile_phone = "1370000000$i", touch_type_num_id = "8", trace_content = "到店看车")).result().data!! }
        // Pulls down the visit screen opened earlier: 2 plus 9 gives 11 visitors, so the first
        // page holds 10.
        visits.pullDown()
        idleUntil { visitRows.count() == 10 }
        visitRows.retryFailedLoadMore() // down to its end: the next page fails, then a tap asks for it again
        idleUntil { visitRows.count() == 11 }
    }
}
