package com.jd.osgj.lists

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import com.jd.osgj.R
import com.jd.osgj.entity.request.AddCustomerReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.retryFailedLoadMore
import com.jd.osgj.text
import com.jd.osgj.ui.main.WaitVisitActivity
import com.meldaza.ec.app.util.ApNetServiceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.widget.TextView
import java.time.LocalDate

/** Revisits due by day: the day tabs with their counts, the list of the day tapped. */
@RunWith(RobolectricTestRunner::class)
class WaitVisitTest : ListScreens() {

    /** The tab rows whose day label shows as chosen (white). */
    private fun lit(tabs: RecyclerView) = tabs.rows().withIndex()
        .filter { (i, row) -> i > 0 && row.findViewById<TextView>(R.id.tvDate).currentTextColor == ContextCompat.getColor(row.context, R.color.white) }
        .map { it.index }

    @Test
    fun adviserSeesTheDayTabsAndEachDaysRevisits() {
        loginAs("1001") // revisits due: 冯涛 overdue, 孙丽 today, 陈晨 the day after tomorrow
        val screen = open(WaitVisitActivity::class.java)
        val tabs = screen.findViewById<RecyclerView>(R.id.rvTab)
        val list = screen.findViewById<RecyclerView>(R.id.rvData)
        idleUntil { tabs.count() == 8 && list.count() == 1 }
        assertEquals(listOf("已逾期 1", "今天 1", "明天 0", "1", "0"),
            tabs.rows().take(5).mapIndexed { i, row -> (if (i < 3) row.text(R.id.tvDate) + " " else "") + row.text(R.id.tvCount) })
        assertEquals(listOf("孙丽13800000001"), list.names())
        assertEquals(listOf(1), lit(tabs))

        tabs.rows()[3].performClick()
        idleUntil { list.count() == 1 && list.names() == listOf("陈晨13800000007") }
        assertEquals(listOf(3), lit(tabs))

        tabs.rows()[0].performClick()
        idleUntil { list.names() == listOf("冯涛13800000006") }
        assertEquals("逾期3天", list.rows()[0].text(R.id.tvOverdue))

        (1..10).forEach { i -> MainRepository(ApNetServiceUtil.netService()).addCustomer(AddCustomerReqEntity(mode = 1, customer_name = "回访$i",
            mobile_phone = "137000000%02d".format(i), trace_content = "电话邀约", callback_dtme = "${LocalDate.now()} 18:00:00")).result().data!! }
        tabs.rows()[1].performClick() // today: 11 now
        idleUntil { list.count() == 10 }
        list.retryFailedLoadMore() // down to its end: the next page fails, then a tap asks for it again
        idleUntil { list.count() == 11 }
    }
}
