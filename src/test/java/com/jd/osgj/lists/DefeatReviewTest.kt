/*
 * Has a store manager work through the wait-check list of WaitAllocateActivity. One defeat request
 * is agreed to, one is disagreed with, and one is disagreed with and handed to another adviser.
 * The test then checks that the list empties and that the defeated list's checked tab holds the
 * reviewed ones. Two of the three requests are created first through MainRepository.saveTrace as
 * user "1001", before the login switches to "2001".
 */
package com.jd.osgj.lists

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.entity.request.SaveTraceReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.text
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.WaitAllocateActivity
import com.meldaza.ec.app.util.ApNetServiceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A store manager reviews defeat requests (agree, disagree, disagree and reassign) and sees them reviewed. */
@RunWith(RobolectricTestRunner::class)
class DefeatReviewTest : ListScreens() {

    /**
     * The screen's kind is chosen only by the EXTRA_FROM_TYPE extra.
     */
    private fun list(type: String) = open(WaitAllocateActivity::class.java, Intent().putExtra("EXTRA_FROM_TYPE", type))

    /** Opens the row of [name] in the wait-check list and waits for the review panel. */
    private fun review(screen: WaitAllocateActivity, name: String): CustomerDetailActivity {
        // Matches with startsWith, since the tvName text can hold more after the name.
        screen.findViewById<RecyclerView>(R.id.rvData).rows().first { it.text(R.id.tvName).startsWith(name) }.performClick()
        val detail = screen.openNext(CustomerDetailActivity::class.java)
        idleUntil { detail.findViewById<View>(R.id.llWaitCheck).visibility == View.VISIBLE }
        return detail
    }

    @Test
    fun managerAgreesDisagreesAndReassigns() {
        loginAs("1001") // two more requests besides 郑爽's
        // Each trace is a defeat request with reason type "1"; the !! on data fails the test if a
        // save comes back without data.
        for (clue in listOf("10001", "10007")) MainRepository(ApNetServiceUtil.netService()).saveTrace(SaveTraceReqEntity(null, clue,
            null, "90", touch_type_num_id = "1", trace_content = "客户放弃", defeat_reason_type = "1")).result().data!!
        loginAs("2001")
        val check = list("EXTRA_TYPE_WAIT_CHECK")
        // Three requests: the two created above and one more from the fixture data.
        check.waitTitle("待审核(3)")

        var detail = review(check, "郑爽")
        detail.findViewById<TextView>(R.id.tvAgree).performClick()
        check.waitTitle("待审核(2)")
        assertTrue(detail.isFinishing)
        // Agreeing leaves the clue without an owner; ?: maps null to "", so a null owner and an
        // empty owner both pass.
        assertEquals("", ownerOf("10005") ?: "") // into the public pool

        detail = review(check, "孙丽")
        detail.findViewById<TextView>(R.id.tvDisagree).performClick()
        // Answering "否" keeps the clue with its adviser.
        clickInDialog("否")
        check.waitTitle("待审核(1)")
        assertEquals("张伟", ownerOf("10001"))

        detail = review(check, "陈晨")
        detail.findViewById<TextView>(R.id.tvDisagree).performClick()
        clickInDialog("是")
        // Answering "是" asks for a new adviser, who is chosen through chooseAdviser.
        chooseAdviser(detail, "李娜")
        check.waitTitle("待审核(0)")
        assertEquals("李娜", ownerOf("10007"))
        // A pull-down reload still shows 0.
        check.pullDown() // empty again
        assertEquals("待审核(0)", check.title())

        val defeated = list("EXTRA_TYPE_DEFEAT_CUSTOMER")
        defeated.waitTitle("战败客户(0)")
        defeated.findViewById<TextView>(R.id.rb_checked).performClick()
        // The checked tab lists the reviewed requests, 4 in all, and a reload keeps them.
        defeated.waitTitle("战败客户(4)")
        defeated.pullDown() // still the reviewed ones
        assertEquals("战败客户(4)", defeated.title())
        // In this tab the sort label reads as the defeat time.
        assertEquals("战败时间", defeated.findViewById<TextView>(R.id.tvSortTime).text.toString())
    }
}
