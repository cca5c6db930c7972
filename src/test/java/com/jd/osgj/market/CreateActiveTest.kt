/*
 * Tests creating a campaign from the campaign list without the ListScreens base, so it starts and
 * stops the gateway itself and calls PublicCache.init before logging in. The create screen is
 * built from the intent that the list's toolbar entry started. Each tap of Next is judged by the
 * latest toast: missing name, missing time, an end time not in the future, and then success. The
 * list screen stays alive throughout, so once the create screen finishes, its RecyclerView is laid
 * out again to show the new campaign.
 */
package com.jd.osgj.market

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.startGateway
import com.jd.osgj.ui.main.CreateActiveActivity
import com.jd.osgj.ui.main.MarketToolActivity
import com.jd.osgj.util.PublicCache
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Create a campaign from the campaign list's toolbar; name and end time required; the list shows it. */
@RunWith(RobolectricTestRunner::class)
class CreateActiveTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        PublicCache.init(RuntimeEnvironment.getApplication())
        loginAs("1001")
    }

    @After
    fun tearDown() = gateway.stop()

    /** Taps the end time and picks [day] at [hour]:00 in the date and time dialogs. */
    private fun pickEnd(screen: CreateActiveActivity, day: Calendar, hour: Int) {
        // Tapping the end time opens a date dialog, and confirming it opens a time dialog, so each
        // one is fetched as the latest dialog.
        screen.findViewById<View>(R.id.tvTime).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Calendar months are zero-based like updateDate's month argument, so the value passes
            // through unchanged.
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Idling lets the date confirmation run and open the time dialog before getLatestDialog
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(hour, 0)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Idling again lets the chosen time reach screen.time and the tvTime label.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun nameAndFutureEndTimeCreateTheCampaignThatTheListShows() {
        // setup() runs create, start and resume, so the list begins its first load here.
        val market = Robolectric.buildActivity(MarketToolActivity::class.java).setup().get()
        val rv = market.findViewById<RecyclerView>(R.id.rvClient)
        // One seeded campaign exists before creation.
        idleUntil { campaigns(rv).size == 1 }
        // clickText returns false when no toolbar entry shows that text, which fails the
        // assertion.
        assertTrue(clickText(market.findViewById(R.id.llContainerRight), "创建活动"))
        val screen = Robolectric.buildActivity(CreateActiveActivity::class.java, shadowOf(market).nextStartedActivity).setup().get()
        val next = screen.findViewById<View>(R.id.tvNext)

        next.performClick()
        assertEquals("请输入活动名称！", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etActiveName).setText("周末团购会")
        next.performClick()
        assertEquals("请选择创建时间！", ShadowToast.getTextOfLatestToast())
        // today at 00:00 is before the picker's start, so it picks the moment it opened: past by the time Next is tapped
        pickEnd(screen, Calendar.getInstance(), 0)
        // Polls until the clock, in epoch milliseconds, passes screen.time, so the check below
        // cannot race the picked moment.
        idleUntil { System.currentTimeMillis() > screen.time }
        next.performClick()
        assertEquals("活动结束时间必须大于当前时间！", ShadowToast.getTextOfLatestToast())
        // A rejected end time keeps the create screen open.
        assertFalse(screen.isFinishing)

        // Tomorrow at 18:00 lies in the future, and the label then ends with that hour.
        pickEnd(screen, Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }, 18)
        assertTrue(screen.findViewById<TextView>(R.id.tvTime).text.endsWith(" 18:00:00"))
        next.performClick()
        // Success finishes the create screen, and the toast is read only after that.
        idleUntil { screen.isFinishing }
        assertEquals("创建成功！", ShadowToast.getTextOfLatestToast())
        idleUntil { campaigns(rv).size == 2 }
        // The new campaign is listed ahead of the seeded one, and its three counters start at
        // zero.
        assertEquals(listOf("周末团购会", "春季试驾节"), campaigns(rv).map { it.scene_name })
        assertEquals(listOf("0", "0", "0"), counts(row(rv, 0)))
    }
}
