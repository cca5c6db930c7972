/*
 * Exercises DealOrderActivity, opened from an order detail's confirm button, against a local
 * gateway logged in as 1001. The type and save extensions let each step set one field and read the
 * toast the next save raises, so each assertion names the first check that still fails. The first
 * test delivers order 20001 for a person, with an ID card, a VIN and a plate prefix picked from
 * ProvinceCodeDialog. The second delivers an order made for clue 10006 and reads the status and
 * customer data back through the repository.
 */
package com.jd.osgj.order

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.jd.osgj.R
import com.jd.osgj.entity.request.CountOrderReqEntity
import com.jd.osgj.entity.request.CustomerBaseInfoReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.DealOrderActivity
import com.jd.osgj.ui.main.OrderDetailActivity
import com.jd.osgj.widget.ProvinceCodeDialog
import com.meldaza.ec.app.util.ApNetServiceUtil
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Confirm the delivery of an order in process, from its detail's "交车". */
@RunWith(RobolectricTestRunner::class)
class DealOrderTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        loginAs("1001")
    }

    @After
    fun tearDown() = gateway.stop()

    private fun dealScreen(d: OrderDetailActivity): DealOrderActivity {
        d.findViewById<View>(R.id.tvConfirm).performClick()
        return Robolectric.buildActivity(DealOrderActivity::class.java, shadowOf(d).nextStartedActivity).setup().get()
    }

    /**
     * Looks the id up as an EditText, so it also serves tvPhone2, which is typed into here.
     */
    private fun DealOrderActivity.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    /**
     * Used only where a validation toast is expected; the final save in each test is a plain click
     * followed by a wait for the screen to finish.
     */
    private fun DealOrderActivity.save(): String? {
        findViewById<View>(R.id.tvSave).performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun aPersonsDeliveryWithAPlateShowsTheOrderDelivered() {
        val d = orderDetail("20001")
        val s = dealScreen(d)
        // The customer radio is set once the customer's data has loaded, so the test waits for it
        // before reading the fields.
        idleUntil { s.findViewById<RadioButton>(R.id.rbtn_person).isChecked }
        // Name and phone come pre-filled from the order's customer; the ID field starts empty.
        assertEquals(listOf("周敏", "13800000003", ""), listOf(R.id.etName, R.id.etPhone, R.id.etCartId).map { s.text(it) })
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.llIdCard, R.id.llSCC).map { s.findViewById<View>(it).visibility })
        assertEquals("请输入身份证号", s.save())
        s.type(R.id.etCartId, "11010119900101123")
        // 17 characters are rejected; the same digits with a trailing X, 18 characters in all,
        // pass.
        assertEquals("身份证格式不正确！", s.save())
        s.type(R.id.etCartId, "11010119900101123X")
        assertEquals("请输入VIN码", s.save())
        s.type(R.id.etCarVIN, "LFV3A24G8R3000099")

        s.findViewById<View>(R.id.tvCountry).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ProvinceCodeDialog
        // The dialog's grid has child views only after a layout pass, so layOut runs before the
        // grid is searched by text.
        layOut(dialog.window!!.decorView)
        // childCount counts only the laid-out children, so the wanted prefix must be among the
        // cells on screen.
        val grid = dialog.rvData
        (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvCode) }.first { it.text == "沪" }.performClick()
        assertEquals("沪", s.text(R.id.tvCountry))
        // The detail later shows the prefix and this number joined, so "沪" and "B12345" give
        // "沪B12345".
        s.type(R.id.etCarNum, "B12345")
        s.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { s.isFinishing }
        assertEquals("交车成功", ShadowToast.getTextOfLatestToast())
        // A successful delivery also finishes the detail it was opened from.
        assertTrue(d.isFinishing)

        val again = orderDetail("20001")
        assertEquals("订单详情(已交车)", again.text(R.id.tvToolbarTittle))
        assertEquals(listOf("沪B12345", "LFV3A24G8R3000099"), listOf(again.text(R.id.tvCarNum), again.text(R.id.tvCarVIN)))
        assertTrue(again.text(R.id.tvDealDate).isNotBlank())
    }

    @Test
    fun aCompanyNeedsItsCreditCodeAndPhonesAreChecked() {
        makeOrders("10006", 1) // 冯涛, a company customer
        val repo = MainRepository(ApNetServiceUtil.netService())
        val orderId = repo.orderList(CountOrderReqEntity(1, 20, clue_num_id = "10006")).result().data!!.orders.single().order_num_id
        val s = dealScreen(orderDetail(orderId))
        // For this customer the rbtn_car radio ends up checked once the data loads; this hides the
        // ID row and shows the credit-code row.
        idleUntil { s.findViewById<RadioButton>(R.id.rbtn_car).isChecked }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.llIdCard, R.id.llSCC).map { s.findViewById<View>(it).visibility })
        s.type(R.id.etPhone, "")
        assertEquals("请输入手机号", s.save())
        // A 10-digit number is rejected; the 11-digit one below passes.
        s.type(R.id.etPhone, "2380000000")
        assertEquals("手机号格式不正确", s.save())
        s.type(R.id.etPhone, "13800000006")
        assertEquals("请输入社会信用代码", s.save())
        // The checks run in this order: phone, credit code present, backup phone format, then
        // credit code format. So the 12-character code fails only once the backup phone is valid,
        // and the 18-character one passes.
        s.type(R.id.etSCC, "91110105MA01")
        s.type(R.id.tvPhone2, "139")
        assertEquals("备用手机号格式不正确！", s.save())
        s.type(R.id.tvPhone2, "13900000006")
        assertEquals("社会信用代码格式不正确！", s.save())
        s.type(R.id.etSCC, "91110105MA01ABCD2X")
        s.type(R.id.etCarVIN, "LFV3A24G8R3000100")
        s.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { s.isFinishing }

        // single() again proves there is one order for the clue; after delivery it reads status 6.
        assertEquals(6, repo.orderList(CountOrderReqEntity(1, 20, clue_num_id = "10006")).result().data!!.orders.single().status_num_id)
        val info = repo.getCustomerBaseInfo(CustomerBaseInfoReqEntity("10006")).result().data!!
        // The delivery also wrote type 1 and the backup phone into the customer's base info.
        assertEquals(listOf("1", "13900000006"), listOf(info.clue_type.toString(), info.backup_mobile_phone))
    }
}
