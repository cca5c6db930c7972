/*
 * Exercises FollowActivity, reached from CustomerDetailActivity as user "1001" against a fresh
 * gateway per test. It checks the form's pre-filled choices, its validation toasts, how progress
 * locks the level, and the trace the detail shows after a save. detail opens a clue's detail and
 * waits for its bottom bar, follow taps tvFollow and takes the screen that was started, and
 * firstTrace reads the texts of the detail's first rvData row. Each save is followed by a wait for
 * the follow screen to finish and then a wait for the detail's trace count to grow.
 */
package com.jd.osgj.customer

import android.widget.RadioButton
import com.jd.osgj.R
import com.jd.osgj.closeScreens
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.CreateOrderActivity
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.FollowActivity
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** A follow-up from the detail (contact way, level, next visit, progress, remark); the detail shows the new trace. */
@RunWith(RobolectricTestRunner::class)
class FollowTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        loginAs("1001")
    }

    @After
    fun tearDown() {
        closeScreens()
        gateway.stop()
    }

    /**
     * Waiting for llMeBottom means callers can tap tvFollow at once.
     */
    private fun detail(clue: String) = open(CustomerDetailActivity::class.java, "EXTRA_CLUE_NUM_ID" to clue, "EXTRA_FROM" to "EXTRA_FROM_ME")
        .also { d -> idleUntil { d.shown(R.id.llMeBottom) } }

    private fun CustomerDetailActivity.follow(): FollowActivity {
        click(R.id.tvFollow)
        // openNext takes the activity started by the click, so it must follow tvFollow directly.
        return openNext(FollowActivity::class.java)
    }

    private fun FollowActivity.checked(id: Int) = findViewById<RadioButton>(id).isChecked

    /**
     * The tests read row 0 as the newest trace after a save.
     */
    private fun CustomerDetailActivity.firstTrace() = row(R.id.rvData, 0).texts()

    @Test
    fun adviserFollowsUpWithAnOrder() {
        val d = detail("10007")
        val f = d.follow()
        // pre-filled from the last trace: store visit, level A, potential
        assertTrue(f.checked(R.id.rbStore) && f.checked(R.id.rbA))
        assertTrue(f.window.decorView.texts().contains("跟进客户(潜客)"))
        f.click(R.id.rbPhone)
        f.click(R.id.rbB)
        f.click(R.id.tvTime)
        // 5 January of next year at 9:00 always lies ahead, so the visit-time check passes.
        pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 5)
        pickTime(9, 0)
        f.click(R.id.rbOrdered)
        // Marking the follow-up as ordered disables the level choices.
        assertFalse(f.findViewById<RadioButton>(R.id.rbB).isEnabled)
        f.type(R.id.etProgressPs, "客户确认订\"白色\"车")
        f.click(R.id.tvSave)
        // An ordered follow-up cannot be saved until an order is created.
        assertTrue(toasted("请填写订单！"))
        f.click(R.id.tvCreateOrder)
        // answer returns a JSON list of one item from CreateOrderActivity, so the label counts one
        // created order.
        f.answer(CreateOrderActivity::class.java, """[{"item_num_id":"112","standard_price":"259800","loan_sign":"0","insure_sign":"0"}]""")
        assertEquals("已创建1笔", f.text(R.id.tvCreateOrder))
        f.click(R.id.tvSave)
        idleUntil { f.isFinishing }

        // The detail grows to 3 traces, and the first one carries the new state, the remark, and
        // the contact way with its store.
        idleUntil { d.rows(R.id.rvData) == 3 }
        assertTrue(d.firstTrace().containsAll(listOf("已下单", "跟踪备注：客户确认订\"白色\"车", "电话沟通 | 北京朝阳店")))
        d.click(R.id.rb_order)
        idleUntil { d.rows(R.id.rvData) == 1 }
    }

    @Test
    fun defeatNeedsAReasonTradedKeepsItAndVisitsLieAhead() {
        val d = detail("10006")
        val f = d.follow()
        f.type(R.id.etProgressPs, "客户预算取消")
        // a visit time earlier than now is refused
        f.click(R.id.tvTime)
        // Today at 00:00 is earlier than now on every run except one at exactly midnight, so the
        // save is refused.
        pickDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
        pickTime(0, 0)
        f.click(R.id.tvSave)
        assertTrue(toasted("回访时间不能小于当前时间！"))
        f.click(R.id.tvTime)
        pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 5)
        pickTime(9, 0)
        // defeat locks the level; a second tap takes it back and frees the level
        f.click(R.id.rbDefeat)
        // Defeat disables the level choices, and saving is refused until a defeat reason is
        // chosen.
        assertFalse(f.findViewById<RadioButton>(R.id.rbC).isEnabled)
        f.click(R.id.tvSave)
        assertTrue(toasted("请选择战败原因！"))
        f.click(R.id.rbDefeat)
        // A second tap on defeat unchecks it, which enables the levels again and hides the reason
        // row.
        assertTrue(f.findViewById<RadioButton>(R.id.rbC).isEnabled && !f.shown(R.id.llDefeatReason))
        f.click(R.id.rbDefeat)
        f.click(R.id.tvDefeatReason)
        // A third tap sets defeat again, and the reason is picked from the dialog.
        dialog().click("暂缓购车")
        assertEquals("暂缓购车", f.text(R.id.tvDefeatReason))
        f.click(R.id.tvSave)
        idleUntil { f.isFinishing }
        idleUntil { d.rows(R.id.rvData) == 2 }
        assertTrue(d.firstTrace().containsAll(listOf("战败", "跟踪备注：客户预算取消")))
        // After the save the detail holds one more trace, the defeat.
        assertFalse(d.shown(R.id.llMeBottom)) // a defeated customer is no longer followed here

        // traded stays checked for a traded customer and is saved as such
        val t = detail("10004").follow()
        // Clue 10004 is traded: rbTraded comes pre-checked and defeat is not offered.
        assertTrue(t.checked(R.id.rbTraded) && !t.shown(R.id.rbDefeat))
        t.click(R.id.rbPhone)
        t.type(R.id.etProgressPs, "交车回访")
        // The save goes through with traded left checked.
        t.click(R.id.tvSave)
        idleUntil { t.isFinishing }
    }
}
