/*
 * Edits an existing customer's demand through the edit screen opened from the detail. It then
 * reopens the detail under another login and checks the read-only demand view. tag finds a chip by
 * its text, and pickCars adds cars through FilterCarActivity's result. Every wait goes through
 * idleUntil because data arrives asynchronously. The test relies on the gateway's data for clue
 * 10001 starting with a budget minimum of 15, the tags 价格敏感 and 家用, and one competing car.
 */
package com.jd.osgj.customer

import android.view.View
import android.widget.EditText
import com.jd.osgj.R
import com.jd.osgj.closeScreens
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.CustomerDemandActivity
import com.jd.osgj.ui.main.CustomerDemandEditActivity
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.FilterCarActivity
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Editing the demand from the detail ("编辑"); the demand view shows the change. */
@RunWith(RobolectricTestRunner::class)
class CustomerDemandEditTest {
    /**
     * Assigned in setUp before each test and stopped in tearDown after the screens close.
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

    /**
     * Scans every tag row for the chip whose text equals name, so first() throws when none
     * matches. The casting to TextView assumes each R.id.tag view is one.
     */
    private fun CustomerDemandEditActivity.tag(name: String): View =
        (0 until rows(R.id.rvTag)).map { row(R.id.rvTag, it).findViewById<View>(R.id.tag) }.first { (it as android.widget.TextView).text == name }

    /**
     * Unlike AddCustomerTest's helper, it neither asserts a row count nor deletes anything
     * afterwards.
     */
    private fun CustomerDemandEditActivity.pickCars(card: Int, line: String, vararg styles: String) {
        click(card)
        runForResult(FilterCarActivity::class.java) {
            styles.forEach { tapStyle(line, it) }
            click(R.id.tvConfirmCar)
        }
    }

    @Test
    fun adviserEditsTheDemand() {
        loginAs("1001")
        val detail = open(CustomerDetailActivity::class.java, "EXTRA_CLUE_NUM_ID" to "10001", "EXTRA_FROM" to "EXTRA_FROM_ME")
        idleUntil { detail.text(R.id.tvLook) == "编辑" }
        detail.click(R.id.tvLook)
        val edit = detail.openNext(CustomerDemandEditActivity::class.java)
        // Waits for both the loaded budget and the visible tvMoreCarType, since the next step taps
        // it.
        idleUntil { edit.text(R.id.etMinPrice) == "15" && edit.shown(R.id.tvMoreCarType) }
        edit.click(R.id.tvMoreCarType)
        // Both stored tags are expected to be selected before any change is made.
        assertTrue(edit.tag("价格敏感").isSelected && edit.tag("家用").isSelected)

        // tags: a custom one through the first chip, one taken off
        edit.row(R.id.rvTag, 0).findViewById<View>(R.id.tag).performClick()
        val tagDialog = dialog()
        tagDialog.window!!.decorView.all().filterIsInstance<EditText>().single().setText("试驾过")
        tagDialog.click("确认")
        idleUntil { edit.row(R.id.rvTag, 1).texts() == listOf("试驾过") }
        // Deselects 家用, so the saved tags are 价格敏感 and 试驾过, as the set check at the end expects.
        edit.tag("家用").performClick()

        // budget, cars (the car already chosen is not added twice), buy window, flags, remark
        edit.type(R.id.etMinPrice, "18")
        edit.type(R.id.etMaxPrice, "28")
        edit.pickCars(R.id.cvAddInterestCar, "帕萨特", "2024款 330TSI 精英版", "2024款 380TSI 豪华版")
        // The 330TSI was already chosen, so picking it with the 380TSI yields 2 rows rather than
        // 3.
        assertEquals(2, edit.rows(R.id.rvIntentionCar))
        // Deletes the only competing car and confirms it in the dialog, leaving room for the
        // Accord.
        edit.row(R.id.rvCompeteCar, 0).findViewById<View>(R.id.tvDelete).performClick()
        dialog().click("删除")
        assertEquals(0, edit.rows(R.id.rvCompeteCar))
        edit.pickCars(R.id.cvAddCompeteCar, "雅阁", "2024款 260TURBO 精英版")
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        edit.click(R.id.tvBuyTime)
        // The start date, then the end date; the demand view later shows them as
        // year-02-01-year-03-01.
        pickDate(year, 2, 1)
        pickDate(year, 3, 1)
        edit.click(R.id.rbLineExperienceN)
        edit.click(R.id.rbSellY)
        // Selling is yes but no sales car has been picked, so saving is refused with this toast;
        // adding the Buick then lets it through.
        edit.click(R.id.tvNext)
        assertTrue(toasted("请选择卖出意向车型！"))
        edit.pickCars(R.id.cvAddSalesCar, "君越", "2024款 652T 豪华型")
        edit.type(R.id.etPs, "改为明年春天购车")
        edit.click(R.id.tvNext)
        idleUntil { edit.isFinishing }
        assertTrue(toasted("保存成功！"))

        // the detail reloads; its demand view shows the change
        loginAs("2001")
        val managed = open(CustomerDetailActivity::class.java, "EXTRA_CLUE_NUM_ID" to "10001", "EXTRA_FROM" to "EXTRA_FROM_ME")
        idleUntil { managed.text(R.id.tvPrice) == "价格预算：18—28万元" }
        managed.click(R.id.tvLook)
        val view = managed.openNext(CustomerDemandActivity::class.java)
        idleUntil { view.text(R.id.tvRemark) == "改为明年春天购车" }
        assertEquals("18 - 28万", view.text(R.id.tvPrice))
        assertEquals(setOf("价格敏感", "试驾过"), view.findViewById<View>(R.id.tfl).texts().toSet())
        assertEquals(2, view.rows(R.id.rvIntentionCar))
        assertEquals("本田 雅阁 2024款 260TURBO 精英版", view.row(R.id.rvCompeteCar, 0).texts().first())
        assertEquals("别克 君越 2024款 652T 豪华型", view.row(R.id.rvSalesCar, 0).texts().first())
        assertEquals("$year-02-01-$year-03-01", view.text(R.id.tvBuyTime))
        // Offline experience no (rbLineExperienceN) and selling yes (rbSellY); territory was not
        // touched and is expected as "是".
        assertEquals(listOf("否", "是", "是"), listOf(R.id.tvIsOffLine, R.id.tvIsArea, R.id.tvIsSale).map { view.text(it) })
    }
}
