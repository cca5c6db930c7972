/*
 * Checks the customer detail screen under different logins and entry sources. It covers the trace
 * and order tabs, the call, SMS and WeChat buttons, and which action panels appear. detail() opens
 * the screen with the clue id, source and any extra intent values, and returns once the name has
 * loaded. Most taps are checked by taking the next started intent from Robolectric instead of
 * launching that activity. The second test switches login partway, so each block depends on the
 * login set just before it.
 */
package com.jd.osgj.customer

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.jd.osgj.R
import com.jd.osgj.closeScreens
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.CustomerDemandEditActivity
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.CustomerInfoActivity
import com.jd.osgj.ui.main.CustomerInfoEditActivity
import com.jd.osgj.ui.main.FilterVestActivity
import com.jd.osgj.ui.main.FollowActivity
import com.jd.osgj.ui.main.OrderDetailActivity
import com.jd.osgj.widget.OpenWeChatDialog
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

/** The customer detail, its tabs, contact buttons and the action panels by source and role. */
@RunWith(RobolectricTestRunner::class)
class CustomerDetailTest {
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

    /**
     * more is spread after the two fixed extras, and each value goes through intentOf, so it must
     * be a Boolean, a String or null.
     */
    private fun detail(clue: String, from: String, vararg more: Pair<String, Any?>): CustomerDetailActivity =
        open(CustomerDetailActivity::class.java, "EXTRA_CLUE_NUM_ID" to clue, "EXTRA_FROM" to from, *more).also { d ->
            idleUntil { d.text(R.id.tvName).isNotEmpty() }
        }

    @Test
    fun adviserSeesCustomerTracesOrdersAndReachesHim() {
        loginAs("1001")
        val d = detail("10003", "EXTRA_FROM_ME")
        assertEquals("周敏", d.text(R.id.tvName))
        assertEquals("销售顾问：张伟", d.text(R.id.tvSales))
        assertEquals("价格预算：25—30万元", d.text(R.id.tvPrice))
        assertEquals("途观L 2024款 330TSI 两驱智享版", d.text(R.id.tvCarType))
        // Two trace rows are expected, the first carrying the remark checked next.
        assertEquals(2, d.rows(R.id.rvData))
        assertTrue(d.row(R.id.rvData, 0).texts().contains("跟踪备注：确认购车，已下单"))

        // orders tab: a row opens the order
        d.click(R.id.rb_order)
        idleUntil { d.rows(R.id.rvData) == 1 }
        d.row(R.id.rvData, 0).performClick()
        // Taking the intent off the queue means each later nextStartedActivity sees only what the
        // following click starts.
        val order = shadowOf(d).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, order.component!!.className)
        // The order is passed as a string extra expected to contain the order number 20001.
        assertTrue(order.getStringExtra("EXTRA_ORDER")!!.contains("20001"))

        // call, SMS, WeChat (copies the phone and shows the dialog)
        d.click(R.id.ivPhone)
        assertEquals("tel:13800000003", shadowOf(d).nextStartedActivity.dataString)
        d.click(R.id.ivMessage)
        shadowOf(d).nextStartedActivity.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("smsto:13800000003", it.dataString) }
        d.click(R.id.ivWeChat)
        // primaryClip must be non-null, meaning the WeChat button put something on the clipboard
        // before the dialog showed.
        val clip = (d.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("13800000003", clip.getItemAt(0).text.toString())
        assertTrue(dialog() is OpenWeChatDialog)
        dialog().dismiss()

        // role 10 panel: follow (order in process) and edit; base info opens the edit screen
        assertTrue(d.shown(R.id.llMeBottom))
        assertEquals("编辑", d.text(R.id.tvLook))
        d.click(R.id.tvFollow)
        shadowOf(d).nextStartedActivity.let {
            assertEquals(FollowActivity::class.java.name, it.component!!.className)
            // The processing flag is expected to be true because this customer has an order.
            assertTrue(it.getBooleanExtra("EXTRA_CLUE_ORDER_PROCESSING", false))
            assertTrue(it.getStringExtra("EXTRA_CLUE_TRACE")!!.contains("确认购车"))
        }
        d.click(R.id.tvLook)
        assertEquals(CustomerDemandEditActivity::class.java.name, shadowOf(d).nextStartedActivity.component!!.className)
        d.click(R.id.cvCustomerInfo)
        assertEquals(CustomerInfoEditActivity::class.java.name, shadowOf(d).nextStartedActivity.component!!.className)
    }

    @Test
    fun panelsFollowTheSourceAndTheRole() {
        // a public-pool customer with no follow-up yet: pick, and the read-only base info
        loginAs("1003")
        val pool = detail("10013", "EXTRA_FROM_PUBLIC")
        assertTrue(pool.shown(R.id.tvPick))
        assertFalse(pool.shown(R.id.llMeBottom))
        pool.click(R.id.cvCustomerInfo)
        assertEquals(CustomerInfoActivity::class.java.name, shadowOf(pool).nextStartedActivity.component!!.className)
        pool.click(R.id.tvPick)
        dialog().click("捞取并跟进")
        // The pick answer arrives asynchronously, so the test waits until an activity has been
        // started.
        idleUntil { shadowOf(pool).peekNextStartedActivity() != null }
        val picked = shadowOf(pool).nextStartedActivity
        assertEquals("EXTRA_TYPE_WAIT_FOLLOW", picked.getStringExtra("EXTRA_FROM"))
        // Reopened as a customer waiting for follow-up, the adviser now reads 王磊 and the follow
        // panel shows.
        val mine = detail("10013", "EXTRA_TYPE_WAIT_FOLLOW")
        assertEquals("销售顾问：王磊", mine.text(R.id.tvSales))
        assertTrue(mine.shown(R.id.llMeBottom))

        // a defeat request to review: disagree without reassigning
        loginAs("2001")
        // The task number extra identifies the request under review.
        val check = detail("10005", "EXTRA_TYPE_WAIT_CHECK", "EXTRA_TASK_NUM_ID" to "30001")
        assertTrue(check.shown(R.id.llWaitCheck))
        check.click(R.id.tvDisagree)
        // 否 is the disagree-without-reassigning answer; the screen then finishes.
        dialog().click("否")
        idleUntil { check.isFinishing }

        // a customer waiting for allocation (no trace): change of adviser through the menu
        val wait = detail("10009", "EXTRA_TYPE_WAIT_ALLOCATE")
        // byText searches the whole decor view, so it finds the menu entry wherever it is laid
        // out, and throws if it is absent.
        wait.window.decorView.byText("修改归属").performClick()
        // Answering FilterVestActivity with "1002" makes 李娜 the adviser once the screen reloads.
        wait.answer(FilterVestActivity::class.java, "1002")
        idleUntil { wait.text(R.id.tvSales) == "销售顾问：李娜" }

        // a manager on an adviser's customer: change of adviser, read-only base info, no follow panel
        val managed = detail("10001", "EXTRA_FROM_ME")
        // byText already throws when the entry is missing; the equality check only restates the
        // match.
        assertEquals("修改归属", managed.window.decorView.byText("修改归属").text.toString())
        assertFalse(managed.shown(R.id.llMeBottom))
        managed.click(R.id.cvCustomerInfo)
        assertEquals(CustomerInfoActivity::class.java.name, shadowOf(managed).nextStartedActivity.component!!.className)

        // opened on its orders: after a change of adviser the orders show again
        val orders = detail("10003", "EXTRA_FROM_ME", "isOrder" to true)
        idleUntil { orders.rows(R.id.rvData) == 1 }
        orders.window.decorView.byText("修改归属").performClick()
        orders.answer(FilterVestActivity::class.java, "1002")
        idleUntil { orders.text(R.id.tvSales) == "销售顾问：李娜" }
        // After the adviser change, the test waits again for the single order row to be back.
        idleUntil { orders.rows(R.id.rvData) == 1 }
    }
}
