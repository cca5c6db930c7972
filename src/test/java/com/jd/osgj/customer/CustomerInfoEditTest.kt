/*
 * Edits a customer's base info from the detail screen, then checks both the reloaded detail and
 * the stored record through MainRepository. The test first checks the loaded fields and that the
 * primary phone field is disabled. It then changes the name, backup phone, address and birthday.
 * One deliberately short backup phone proves the format check before the valid number is saved.
 * The repository read at the end confirms the address parts, the backup and primary phones, and
 * the date part of the birthday.
 */
package com.jd.osgj.customer

import com.jd.osgj.R
import com.jd.osgj.closeScreens
import com.jd.osgj.entity.request.CustomerBaseInfoReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.CustomerInfoEditActivity
import com.meldaza.ec.app.util.ApNetServiceUtil
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Editing the base info from the detail (address picker included); the detail shows the change. */
@RunWith(RobolectricTestRunner::class)
class CustomerInfoEditTest {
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

    @Test
    fun adviserEditsBaseInfoAndTheDetailShowsIt() {
        loginAs("1001")
        val detail = open(CustomerDetailActivity::class.java, "EXTRA_CLUE_NUM_ID" to "10001", "EXTRA_FROM" to "EXTRA_FROM_ME")
        idleUntil { detail.text(R.id.tvName) == "孙丽" }
        detail.click(R.id.cvCustomerInfo)
        val edit = detail.openNext(CustomerInfoEditActivity::class.java)
        idleUntil { edit.text(R.id.etName) == "孙丽" }
        // Phone, address line, customer type and ID number are read in that order from the edit
        // screen.
        assertEquals(listOf("13800000001", "北京市 北京市 朝阳区", "个体", "110105199001011234"),
            listOf(R.id.tvPhone, R.id.tvCountry, R.id.tvCustomerType, R.id.etCartId).map { edit.text(it) })
        assertFalse(edit.findViewById<android.view.View>(R.id.tvPhone).isEnabled) // an adviser keeps the phone

        edit.type(R.id.etName, "孙丽丽")
        edit.type(R.id.tvPhone2, "13700000001")
        edit.click(R.id.tvCountry)
        // pickAddress takes the names one level at a time: province, city, then district.
        pickAddress("天津市", "天津市", "南开区")
        assertEquals("天津市 天津市 南开区", edit.text(R.id.tvCountry))
        edit.type(R.id.etAddress, "南开路2号")
        edit.click(R.id.tvBirthday)
        pickDate(1991, 2, 3)
        // Ten digits, one fewer than the number typed earlier, so saving is refused with the
        // format toast. The eleven-digit number is then retyped.
        edit.type(R.id.tvPhone2, "1370000000")
        edit.click(R.id.tvSave)
        assertTrue(toasted("备用手机号格式不正确！"))
        edit.type(R.id.tvPhone2, "13700000001")
        edit.click(R.id.tvSave)
        idleUntil { edit.isFinishing }
        assertTrue(toasted("保存成功！"))

        // The detail reloads after the edit screen finishes and shows the new name.
        idleUntil { detail.text(R.id.tvName) == "孙丽丽" }
        val base = MainRepository(ApNetServiceUtil.netService()).getCustomerBaseInfo(CustomerBaseInfoReqEntity("10001")).result().data!!
        // The primary phone stays 13800000001 because the field could not be edited. sex_id, which
        // is not touched here, is expected to read "2".
        assertEquals(listOf("天津市", "天津市", "南开区", "南开路2号", "13700000001", "13800000001", "2"),
            listOf(base.prv_name, base.city_name, base.city_area_name, base.adr, base.backup_mobile_phone, base.mobile_phone, base.sex_id))
        // take(10) compares only the yyyy-MM-dd part of the stored birthday.
        assertEquals("1991-02-03", base.birthday.take(10))
    }
}
