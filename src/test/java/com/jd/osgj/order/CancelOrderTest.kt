/*
 * Walks the cancelling of order 20001 from its detail screen against a local gateway, logged in as
 * 1001. cancelScreen taps the detail's cancel button and builds CancelOrderActivity from the
 * intent that tap started. Both screens stay alive, so the test can see the detail finish after a
 * save. The first test fills in a cancel with a next visit through the date picker and then the
 * time picker, and reopens the detail to see the cancelled state. The second steps through each
 * required field by the toast it raises, picks a defeat reason, and checks the server side through
 * the repository, including the task seen by user 2001.
 */
package com.jd.osgj.order

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.jd.osgj.R
import com.jd.osgj.entity.request.CountOrderReqEntity
import com.jd.osgj.entity.request.CustomerTaskReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.CancelOrderActivity
import com.jd.osgj.ui.main.OrderDetailActivity
import com.meldaza.ec.app.util.ApNetServiceUtil
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar

/** Cancel an order in process, from its detail's "取消订单". */
@RunWith(RobolectricTestRunner::class)
class CancelOrderTest {
    /**
     * A new gateway is started before each test and stopped after it.
     */
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        loginAs("1001")
    }

    @After
    fun tearDown() = gateway.stop()

    private fun cancelScreen(d: OrderDetailActivity): CancelOrderActivity {
        d.findViewById<View>(R.id.tvCancel).performClick()
        return Robolectric.buildActivity(CancelOrderActivity::class.java, shadowOf(d).nextStartedActivity).setup().get()
    }

    /**
     * Returns whatever toast is latest after the tap, so a save that shows no toast hands back an
     * older one; callers compare the result with the message they expect next.
     */
    private fun saveAndToast(c: CancelOrderActivity): String? {
        c.findViewById<View>(R.id.tvSave).performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun cancelWithANextVisitClosesTheDetailAndTheOrderShowsCancelled() {
        val d = orderDetail("20001")
        val c = cancelScreen(d)
        assertEquals("途观L 2024款 330TSI 两驱智享版", c.text(R.id.tvCarName))
        c.findViewById<View>(R.id.rbPhone).performClick()
        c.findViewById<View>(R.id.rbQ).performClick()
        c.findViewById<View>(R.id.rbB).performClick()
        // Tomorrow keeps the chosen visit in the future; add(DAY_OF_MONTH, 1) rolls the month and
        // year over, so 31 December becomes 1 January of the next year.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        c.findViewById<View>(R.id.tvTime).performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the date opens the time picker afterwards, so the test waits until that
        // dialog is the latest one before casting it.
        idleUntil { ShadowDialog.getLatestDialog() is TimePickerDialog }
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(10, 0)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { !time.isShowing }
        // The field holds the picked day as yyyy-MM-dd followed by the picked hour and minute with
        // zero seconds.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(tomorrow.time) + " 10:00:00", c.text(R.id.tvTime))
        val remark = "客户改期，先取消订单"
        c.findViewById<EditText>(R.id.etProgressPs).setText(remark)
        // The counter reads characters typed over a limit of 100, and it must update as soon as
        // setText runs.
        assertEquals("${remark.length}/100", c.text(R.id.tvTextCount))

        c.findViewById<View>(R.id.tvSave).performClick()
        // Save goes through the gateway, so the finish arrives later; the toast is checked only
        // after the wait.
        idleUntil { c.isFinishing }
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast())
        // The detail finishes along with the cancel screen, which is why the test opens a new
        // detail for 20001 to see the change.
        assertTrue(d.isFinishing)
        val again = orderDetail("20001")
        assertEquals("订单详情(已取消)", again.text(R.id.tvToolbarTittle))
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.llCancel).visibility)
        assertTrue(again.text(R.id.etCancel).endsWith(remark))
        assertTrue(again.text(R.id.tvCancelDate).isNotBlank())
    }

    @Test
    fun contactWayDefeatReasonAndRemarkAreRequiredAndADefeatGoesToReview() {
        val c = cancelScreen(orderDetail("20001"))
        // The required checks run in a fixed order: contact way first, then the defeat reason once
        // defeat is chosen, then the remark.
        assertEquals("请选择沟通方式！", saveAndToast(c))
        c.findViewById<View>(R.id.rbWeChat).performClick()
        c.findViewById<View>(R.id.rbQ).performClick()
        c.findViewById<View>(R.id.rbA).performClick()
        // Choosing defeat swaps the follow-time row for a defeat-reason row, and it turns rbA off,
        // clearing the choice made just before.
        c.findViewById<View>(R.id.rbDefeat).performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.llDefeatReason, R.id.llFollowTime).map { c.findViewById<View>(it).visibility })
        assertFalse(c.findViewById<RadioButton>(R.id.rbA).isEnabled || c.findViewById<RadioButton>(R.id.rbA).isChecked)
        assertEquals("请选择战败原因！", saveAndToast(c))

        c.findViewById<View>(R.id.tvDefeatReason).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // texts collects the dialog's labels in view order, and that order must match the five
        // reasons as listed.
        val reasons = dialog.window!!.decorView.let { texts(it) }
        assertEquals(listOf("价格原因", "购买竞品", "暂缓购车", "联系不上", "其他"), reasons)
        // Walks the dialog's view tree depth first and collects every RadioButton, so a reason can
        // be found by its text rather than by an id.
        fun radios(v: View): List<RadioButton> = if (v is RadioButton) listOf(v) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { radios(v.getChildAt(it)) } else emptyList()
        radios(dialog.window!!.decorView).first { it.text == "暂缓购车" }.performClick()
        assertEquals("暂缓购车", c.text(R.id.tvDefeatReason))
        // With a reason set, the remark is the last required field left.
        assertEquals("请输入跟进备注！", saveAndToast(c))

        c.findViewById<EditText>(R.id.etProgressPs).setText("客户暂缓购车")
        c.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { c.isFinishing }
        val repo = MainRepository(ApNetServiceUtil.netService())
        // single() also proves that clue 10003 has exactly one order; after a defeat that order
        // reads status 9.
        assertEquals(9, repo.orderList(CountOrderReqEntity(1, 20, clue_num_id = "10003")).result().data!!.orders.single().status_num_id)
        // The released clue is checked as user 2001, whose task list must carry the defeat reason
        // chosen here.
        loginAs("2001")
        val task = repo.getCustomerTaskList(CustomerTaskReqEntity(1, 20, 1, 1)).result().data!!.tasks.single { it.clue_num_id == "10003" }
        assertEquals("暂缓购车", task.release_reason_name)
    }
}
