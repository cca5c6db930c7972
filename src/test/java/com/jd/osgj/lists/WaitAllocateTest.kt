/*
 * Checks the store manager's wait-allocate list. A customer added with no adviser joins the seeded
 * one, tapping a row opens the detail, and the row's pick button allocates through the shared
 * adviser chooser. After allocation the title total drops by one, and ownerOf confirms the new
 * owner on the server.
 */
package com.jd.osgj.lists

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.entity.request.AddCustomerReqEntity
import com.jd.osgj.loginAs
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.WaitAllocateActivity
import com.meldaza.ec.app.util.ApNetServiceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A store manager's unallocated customers; one goes to the adviser chosen and leaves the list. */
@RunWith(RobolectricTestRunner::class)
class WaitAllocateTest : ListScreens() {

    @Test
    fun managerAllocatesACustomerToTheChosenAdviser() {
        loginAs("2001")
        MainRepository(ApNetServiceUtil.netService()) // added with no adviser: it waits in the store
            .addCustomer(AddCustomerReqEntity(mode = 2, customer_name = "新客", mobile_phone = "13700000001")).result().data!!
        val screen = open(WaitAllocateActivity::class.java, Intent().putExtra("EXTRA_FROM_TYPE", "EXTRA_TYPE_WAIT_ALLOCATE"))
        val list = screen.findViewById<RecyclerView>(R.id.rvData)
        screen.waitTitle("待分配(2)")
        assertEquals(listOf("新客13700000001", "卫东13800000009"), list.names()) // name and phone

        // Tapping the row body opens the detail with the list type as its origin; the separate
        // tvPick button below allocates instead.
        list.rows()[1].performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(CustomerDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("EXTRA_TYPE_WAIT_ALLOCATE", detail.getStringExtra("EXTRA_FROM"))
        assertEquals("10009", detail.getStringExtra("EXTRA_CLUE_NUM_ID"))

        // Index 1 is still the seeded customer, because opening the detail left the list
        // unchanged.
        list.rows()[1].findViewById<TextView>(R.id.tvPick).performClick()
        chooseAdviser(screen, "李娜")
        screen.waitTitle("待分配(1)")
        assertEquals(listOf("新客13700000001"), list.names())
        assertEquals("李娜", ownerOf("10009"))
    }
}
