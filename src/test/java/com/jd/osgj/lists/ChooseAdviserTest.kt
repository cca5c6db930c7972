/*
 * Runs FilterVestActivity, the org-tree picker, for two roles and checks the id it returns under
 * "data". employees waits until the org rows' nested lists together hold the expected number of
 * entries, so no tap lands on a half-filled tree. The general manager changes store through
 * SelectStoreActivity and the tree reloads for it; the store manager's store button starts
 * nothing. Confirm refuses an empty choice with a toast and returns a single id.
 */
package com.jd.osgj.lists

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.text
import com.jd.osgj.ui.main.FilterVestActivity
import com.jd.osgj.ui.main.SelectStoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Choosing the adviser from the org tree; the general manager changes the store first. */
@RunWith(RobolectricTestRunner::class)
class ChooseAdviserTest : ListScreens() {

    /**
     * Sums the entries findAll yields in each org row's nested rv. In the first test, 2 means two
     * people under the store's one department.
     */
    private fun FilterVestActivity.employees(count: Int): RecyclerView =
        findViewById<RecyclerView>(R.id.rvData).also { orgs -> idleUntil { orgs.rows().flatMap { findAll(it.findViewById(R.id.rv)) }.size == count } }

    @Test
    fun generalManagerChangesStoreAndChoosesItsAdviser() {
        loginAs("4001")
        val vest = open(FilterVestActivity::class.java)
        assertEquals("北京朝阳店", vest.findViewById<TextView>(R.id.tvSelectStore).text.toString())
        // The default store shows one department.
        assertEquals(listOf("朝阳店销售部"), vest.employees(2).rows().map { it.text(R.id.tvTitle) })

        vest.findViewById<TextView>(R.id.tvSelectStore).performClick()
        val stores = vest.openNext(SelectStoreActivity::class.java)
        val storeRows = stores.findViewById<RecyclerView>(R.id.rvData)
        idleUntil { storeRows.count() == 3 }
        storeRows.rows().first { it.text(R.id.tvStore) == "天津河西店" }.performClick()
        // Hands the store screen's result back to the picker, which then shows the new store and
        // its eight entries.
        returnResult(vest, stores)
        assertEquals("天津河西店", vest.findViewById<TextView>(R.id.tvSelectStore).text.toString())
        vest.employees(8).tap("赵敏")
        vest.findViewById<TextView>(R.id.tvConfirm).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(vest).resultCode)
        assertEquals("1004", shadowOf(vest).resultIntent.getStringExtra("data"))
    }

    @Test
    fun storeManagerChoosesOneAdviserOfOwnStoreOnly() {
        loginAs("2001")
        val vest = open(FilterVestActivity::class.java)
        val orgs = vest.employees(2)
        vest.findViewById<TextView>(R.id.tvSelectStore).performClick()
        // No activity was started, so this role cannot change store.
        assertNull(shadowOf(vest).nextStartedActivity) // the store stays

        vest.findViewById<TextView>(R.id.tvConfirm).performClick()
        assertEquals("未选择", ShadowToast.getTextOfLatestToast())
        orgs.tap("张伟")
        // Only one adviser stays chosen; a second tap moves the choice.
        orgs.tap("李娜") // one adviser at a time
        vest.findViewById<TextView>(R.id.tvReset).performClick()
        vest.findViewById<TextView>(R.id.tvConfirm).performClick()
        // After reset, confirm is refused again and the screen stays open.
        assertFalse(vest.isFinishing)
        orgs.tap("张伟")
        orgs.tap("李娜")
        vest.findViewById<TextView>(R.id.tvConfirm).performClick()
        // The same two taps return a single id, "1002".
        assertEquals("1002", shadowOf(vest).resultIntent.getStringExtra("data"))
    }
}
