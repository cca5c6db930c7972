/*
 * Opens FilterCustomerActivity from three customer lists under three logins. It checks which of
 * the eleven sections in all are visible, how the count in the confirm label follows each choice,
 * reset, and the range checks made on confirm. filterOf taps the list's tvScreen and takes the
 * screen that was started; shown keeps the visible section ids in the order given; confirmReads
 * waits for the label; pickDate fills and accepts a DatePickerDialog. Choices change the list's
 * title count before any confirm, and returnResult passes the confirmed filter back to the list.
 */
package com.jd.osgj.lists

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.ui.main.FilterCustomerActivity
import com.jd.osgj.ui.main.MeCustomerActivity
import com.jd.osgj.ui.main.PublishCustomerActivity
import com.jd.osgj.ui.main.WaitAllocateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The customer filter as each list opens it: its sections, live changes with their count, reset, confirm's checks. */
@RunWith(RobolectricTestRunner::class)
class CustomerFilterTest : ListScreens() {

    private fun filterOf(list: Activity): FilterCustomerActivity {
        list.findViewById<TextView>(R.id.tvScreen).performClick()
        return list.openNext(FilterCustomerActivity::class.java)
    }

    /**
     * Tapping the same text twice unselects it, as the second brand tap below shows.
     */
    private fun Activity.tap(list: Int, text: String) = findViewById<RecyclerView>(list).tap(text)

    /**
     * Keeps only VISIBLE ids, in the order passed, so assertions compare ordered lists; INVISIBLE
     * and GONE both drop out.
     */
    private fun Activity.shown(vararg sections: Int) = sections.filter { findViewById<View>(it).visibility == View.VISIBLE }

    private fun Activity.confirmReads(text: String) = idleUntil { findViewById<TextView>(R.id.tvConfirm).text.toString() == text }

    /**
     * month is 1-based here while updateDate takes a 0-based month, so (2024, 5, 10) becomes
     * updateDate(2024, 4, 10).
     */
    private fun Activity.pickDate(field: Int, year: Int, month: Int, day: Int) {
        findViewById<TextView>(field).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year, month - 1, day) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the dialog's callback run before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * All eleven sections, in the order used by the expected lists.
     */
    private val all = intArrayOf(R.id.llIntoSea, R.id.llDefeatReason, R.id.llLastUpdateTime, R.id.llCreateTime, R.id.llFollowTime,
        R.id.llLevel, R.id.llProgress, R.id.llToStoreCount, R.id.llCarType, R.id.llSale, R.id.llStore)

    @Test
    fun adviserNarrowsMyCustomersLiveResetsAndConfirmsOnlyConsistentRanges() {
        loginAs("1001")
        val list = open(MeCustomerActivity::class.java).apply { waitTitle("我的客户(7)") }
        val filter = filterOf(list)
        // An adviser's own list shows six sections: none for pool, defeat reason, car line,
        // adviser or store.
        assertEquals(listOf(R.id.llLastUpdateTime, R.id.llCreateTime, R.id.llFollowTime, R.id.llLevel, R.id.llProgress,
            R.id.llToStoreCount), filter.shown(*all))

        filter.tap(R.id.rvLevel, "A级")
        filter.confirmReads("确认(3)")
        // The list title already reads 3 before confirm, so the filter is applied live.
        list.waitTitle("我的客户(3)")
        idleUntil { filter.findViewById<RecyclerView>(R.id.rvBrand).count() == 2 }
        filter.tap(R.id.rvBrand, "大众")
        filter.confirmReads("确认(2)")
        // The car line section appears only once a brand is chosen.
        idleUntil { filter.findViewById<View>(R.id.llCarType).visibility == View.VISIBLE }
        filter.tap(R.id.rvCarType, "帕萨特")
        filter.confirmReads("确认(1)")
        filter.tap(R.id.rvBrand, "大众") // back to all brands: no car line either
        filter.confirmReads("确认(3)")
        // Unselecting the brand hides the car line section and drops its filter, which brings the
        // count back to 3.
        assertEquals(View.GONE, filter.findViewById<View>(R.id.llCarType).visibility)

        filter.findViewById<TextView>(R.id.tvReset).performClick()
        filter.confirmReads("确认(7)")

        filter.tap(R.id.rvCreateTime, "自定义")
        filter.pickDate(R.id.tvMinTimeCreate, 2024, 5, 10)
        // A create range whose end comes before its start is refused at once with a toast.
        filter.pickDate(R.id.tvMaxTimeCreate, 2024, 5, 1)
        assertEquals("创建开始时间大于结束时间！", ShadowToast.getTextOfLatestToast())
        filter.findViewById<TextView>(R.id.tvReset).performClick()

        filter.findViewById<EditText>(R.id.etMinPrice).setText("30")
        filter.findViewById<EditText>(R.id.etMaxPrice).setText("20")
        filter.findViewById<TextView>(R.id.tvConfirm).performClick()
        assertEquals("最低预算大于最高预算！", ShadowToast.getTextOfLatestToast())
        // A budget of 30 to 20 is refused on confirm, and the screen stays open.
        assertFalse(filter.isFinishing)
        filter.findViewById<EditText>(R.id.etMaxPrice).setText("40")
        filter.findViewById<TextView>(R.id.tvConfirm).performClick()
        assertTrue(filter.isFinishing)
        returnResult(list, filter)
        // With 30 to 40 only one customer remains.
        list.waitTitle("我的客户(1)") // 周敏, budget 25-30
    }

    @Test
    fun poolFilterShowsPoolSectionsAndTheManagersAdvisersAndResetsThem() {
        loginAs("2001")
        val pool = open(PublishCustomerActivity::class.java).apply { waitTitle("客户公海(2)") }
        val poolFilter = filterOf(pool)
        // Waits for both lists to fill, 2 advisers and 5 defeat reasons, before reading the
        // sections.
        idleUntil { poolFilter.findViewById<RecyclerView>(R.id.rvSale).count() == 2 && poolFilter.findViewById<RecyclerView>(R.id.rvDefeatReason).count() == 5 }
        assertEquals(listOf(R.id.llIntoSea, R.id.llDefeatReason, R.id.llSale), poolFilter.shown(*all))
        poolFilter.tap(R.id.rvDefeatReason, "暂缓购车")
        poolFilter.confirmReads("确认(1)")
        poolFilter.tap(R.id.rvSale, "张伟") // pool customers have no adviser
        // Adding an adviser gives 0, because the comment states pool customers have none.
        poolFilter.confirmReads("确认(0)")
        poolFilter.findViewById<TextView>(R.id.tvReset).performClick()
        poolFilter.confirmReads("确认(2)")
        poolFilter.findViewById<TextView>(R.id.tvConfirm).performClick()
        returnResult(pool, poolFilter)
        // Reset, then confirm, keeps the pool at its full 2.
        pool.waitTitle("客户公海(2)")
    }

    @Test
    fun progressFilterLeavesOutProgressAndShowsTheAreaManagersStores() {
        loginAs("3001") // stores 101 and 102
        val follow = open(WaitAllocateActivity::class.java, Intent().putExtra("EXTRA_FROM_TYPE", "EXTRA_TYPE_WAIT_FOLLOW"))
        follow.waitTitle("待跟进(1)") // 钱进, store 101
        val progressFilter = filterOf(follow)
        idleUntil { progressFilter.findViewById<RecyclerView>(R.id.rvStore).count() == 3 }
        assertEquals(listOf(R.id.llLastUpdateTime, R.id.llCreateTime, R.id.llFollowTime, R.id.llLevel, R.id.llToStoreCount,
            R.id.llStore), progressFilter.shown(*all))
        progressFilter.tap(R.id.rvStore, "北京海淀店")
        // The first store tap gives 0; the tap on the waiting customer's store below brings the
        // count to 1.
        progressFilter.confirmReads("确认(0)")
        progressFilter.tap(R.id.rvStore, "北京朝阳店")
        progressFilter.confirmReads("确认(1)")
    }
}
