/*
 * Checks the read-only base-info screen reached from a customer's detail, both for public-pool
 * customers that can be picked and for a store company customer. infoFromDetail taps the info card
 * without waiting on the detail, and returns once the info screen's name has loaded. A pick either
 * starts the detail for follow-up or, with the other choice, goes through the adviser chooser and
 * finishes the screen. Each pick is then confirmed by opening the detail and reading its adviser.
 */
package com.jd.osgj.customer

import com.jd.osgj.R
import com.jd.osgj.closeScreens
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.CustomerInfoActivity
import com.jd.osgj.ui.main.FilterVestActivity
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The read-only base info, reached from the detail, and its pick. */
@RunWith(RobolectricTestRunner::class)
class CustomerInfoTest {
    /**
     * Assigned in setUp before each test and stopped in tearDown.
     */
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
    }

    @After
    fun tearDown() {
        closeScreens()
        gateway.stop()
    }

    private fun infoFromDetail(clue: String, from: String): CustomerInfoActivity {
        val detail = open(CustomerDetailActivity::class.java, "EXTRA_CLUE_NUM_ID" to clue, "EXTRA_FROM" to from)
        detail.click(R.id.cvCustomerInfo)
        val info = detail.openNext(CustomerInfoActivity::class.java)
        idleUntil { info.text(R.id.tvName).isNotEmpty() }
        return info
    }

    @Test
    fun poolCustomerInfoShowsAndIsPicked() {
        loginAs("1001")
        val info = infoFromDetail("10010", "EXTRA_FROM_PUBLIC")
        // Name, gender, phone, source, customer type and ID label, read in that order.
        assertEquals(listOf("蒋芳", "女", "13800000010", "网络平台", "个体", "身份证号"),
            listOf(R.id.tvName, R.id.tvGender, R.id.tvPhone, R.id.tvClientSource, R.id.tvCustomerType, R.id.idCard).map { info.text(it) })
        assertTrue(info.shown(R.id.tvPick))
        info.click(R.id.tvPick)
        dialog().click("捞取并跟进")
        idleUntil { shadowOf(info).peekNextStartedActivity() != null }
        // The started intent is taken off Robolectric's queue and only inspected, not launched.
        val next = shadowOf(info).nextStartedActivity
        assertEquals(CustomerDetailActivity::class.java.name, next.component!!.className)
        assertEquals("EXTRA_TYPE_WAIT_FOLLOW", next.getStringExtra("EXTRA_FROM"))
        // Picking for follow-up starts the detail but leaves this screen open.
        assertFalse(info.isFinishing)
        val mine = open(CustomerDetailActivity::class.java, "EXTRA_CLUE_NUM_ID" to "10010", "EXTRA_FROM" to "EXTRA_TYPE_WAIT_FOLLOW")
        idleUntil { mine.text(R.id.tvSales) == "销售顾问：张伟" }
    }

    @Test
    fun managerPicksForAnAdviserAndViewsCompanyInfo() {
        loginAs("2001")
        val info = infoFromDetail("10011", "EXTRA_FROM_PUBLIC")
        info.click(R.id.tvPick)
        // 捞取并分配 opens FilterVestActivity. Answering "1002" assigns the customer, after which the
        // screen finishes and the detail shows 李娜.
        dialog().click("捞取并分配")
        info.answer(FilterVestActivity::class.java, "1002")
        idleUntil { info.isFinishing }
        val picked = open(CustomerDetailActivity::class.java, "EXTRA_CLUE_NUM_ID" to "10011", "EXTRA_FROM" to "EXTRA_FROM_ME")
        idleUntil { picked.text(R.id.tvSales) == "销售顾问：李娜" }

        // a company customer of the store: read-only, no pick
        val company = infoFromDetail("10006", "EXTRA_FROM_ME")
        // For a company customer the ID label reads 社会信用代码, and the code is shown in tvCartId
        // rather than idCard.
        assertEquals(listOf("公司", "社会信用代码", "91110105MA01ABCD2X"), listOf(R.id.tvCustomerType, R.id.idCard, R.id.tvCartId).map { company.text(it) })
        assertFalse(company.shown(R.id.tvPick))
    }
}
