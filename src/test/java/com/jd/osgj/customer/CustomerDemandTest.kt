/*
 * Opens the read-only demand screen from a customer's detail and checks what it shows for a store
 * customer and for a public-pool one. demandFromDetail requires the 查看 label on the detail. It
 * returns only once the demand's remark is filled, so assertions never run against an empty
 * screen. The pool test taps pick and confirms. It then checks the detail intent that was started
 * and the customer's adviser after the pick.
 */
package com.jd.osgj.customer

import com.jd.osgj.R
import com.jd.osgj.closeScreens
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.CustomerDemandActivity
import com.jd.osgj.ui.main.CustomerDetailActivity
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
import java.time.LocalDate

/** The read-only demand ("查看" on the detail) and its pick for a pool customer. */
@RunWith(RobolectricTestRunner::class)
class CustomerDemandTest {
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

    private fun demandFromDetail(clue: String, from: String): CustomerDemandActivity {
        val detail = open(CustomerDetailActivity::class.java, "EXTRA_CLUE_NUM_ID" to clue, "EXTRA_FROM" to from)
        idleUntil { detail.text(R.id.tvName).isNotEmpty() }
        // Fails unless tvLook reads 查看; the edit test shows the same detail reading 编辑 under login
        // "1001".
        assertEquals("查看", detail.text(R.id.tvLook))
        detail.click(R.id.tvLook)
        val demand = detail.openNext(CustomerDemandActivity::class.java)
        idleUntil { demand.text(R.id.tvRemark).isNotEmpty() }
        return demand
    }

    @Test
    fun managerViewsTheDemand() {
        loginAs("2001")
        val d = demandFromDetail("10001", "EXTRA_FROM_ME")
        assertEquals("15 - 20万", d.text(R.id.tvPrice))
        assertEquals(listOf("价格敏感", "家用"), d.findViewById<android.view.View>(R.id.tfl).texts())
        assertEquals(listOf("帕萨特 2024款 330TSI 精英版"), d.row(R.id.rvIntentionCar, 0).texts().take(1))
        assertEquals(listOf("丰田 凯美瑞 2024款 2.0E 精英版"), d.row(R.id.rvCompeteCar, 0).texts().take(1))
        // The buy window is expected 10 to 40 days from today, so the gateway data must follow the
        // run date. LocalDate prints as yyyy-MM-dd, and the two dates are joined by a hyphen.
        val day = LocalDate.now()
        assertEquals("${day.plusDays(10)}-${day.plusDays(40)}", d.text(R.id.tvBuyTime))
        // The selling flag is expected to be empty text, and its car block to be hidden.
        assertEquals(listOf("是", "是", ""), listOf(R.id.tvIsOffLine, R.id.tvIsArea, R.id.tvIsSale).map { d.text(it) })
        assertFalse(d.shown(R.id.llSaleCar))
        assertEquals("希望有现车", d.text(R.id.tvRemark))
        // A store customer offers no pick.
        assertFalse(d.shown(R.id.tvPick))
    }

    @Test
    fun poolCustomerDemandIsPicked() {
        loginAs("1001")
        val d = demandFromDetail("10010", "EXTRA_FROM_PUBLIC")
        assertEquals("明年再考虑", d.text(R.id.tvRemark))
        assertTrue(d.shown(R.id.tvPick))
        d.click(R.id.tvPick)
        dialog().click("捞取并跟进")
        // The pick answer arrives asynchronously, so the test waits for a started activity before
        // reading it.
        idleUntil { shadowOf(d).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from Robolectric's queue while returning it.
        val next = shadowOf(d).nextStartedActivity
        assertEquals(CustomerDetailActivity::class.java.name, next.component!!.className)
        assertEquals("EXTRA_TYPE_WAIT_FOLLOW", next.getStringExtra("EXTRA_FROM"))
        // The started intent is only inspected, not launched, so a fresh detail is opened to read
        // the new adviser.
        val mine = open(CustomerDetailActivity::class.java, "EXTRA_CLUE_NUM_ID" to "10010", "EXTRA_FROM" to "EXTRA_TYPE_WAIT_FOLLOW")
        idleUntil { mine.text(R.id.tvSales) == "销售顾问：张伟" }
    }
}
