/*
 * Drives the add-customer wizard under Robolectric against a gateway server, then checks the
 * result through the list, the detail and direct repository requests. Each test logs in, opens a
 * screen, and feeds it text, dialog answers and child-screen results through the shared helpers.
 * It waits with idleUntil wherever an answer arrives asynchronously. The first test walks all
 * three steps and then reads the new customer back. The second submits with minimal input and
 * answers the adviser chooser instead. setUp starts the server before each test, and tearDown
 * closes the screens and then stops the server.
 */
package com.jd.osgj.customer

import com.jd.osgj.R
import com.jd.osgj.closeScreens
import com.jd.osgj.entity.request.CustomerBaseInfoReqEntity
import com.jd.osgj.entity.request.CustomerRequirementInfoReqEntity
import com.jd.osgj.entity.request.SearchReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.AddCustomerActivity
import com.jd.osgj.ui.main.CreateOrderActivity
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.FilterCarActivity
import com.jd.osgj.ui.main.FilterVestActivity
import com.jd.osgj.ui.main.MeCustomerActivity
import com.meldaza.ec.app.util.ApNetServiceUtil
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

/** The 3-step add-customer wizard, from "我的客户" to the new customer in the list and its detail. */
@RunWith(RobolectricTestRunner::class)
class AddCustomerTest {
    /**
     * Assigned in setUp before every test and stopped in tearDown; it is lateinit, so reading it
     * before setUp runs throws.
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
     * A getter, so every use builds a new MainRepository from the current net service instead of
     * keeping one across tests.
     */
    private val repo get() = MainRepository(ApNetServiceUtil.netService())

    /** Adds two cars through FilterCarActivity, then deletes the first after its confirmation. */
    private fun AddCustomerActivity.addCarsDeleteFirst(card: Int, list: Int, line: String, vararg styles: String) {
        click(card)
        // runForResult asserts that the started activity is FilterCarActivity, drives it with the
        // block, and hands its result back to this screen.
        runForResult(FilterCarActivity::class.java) {
            styles.forEach { tapStyle(line, it) }
            click(R.id.tvConfirmCar)
        }
        assertEquals(styles.size, rows(list))
        // check fails the test if performClick reports that the delete button has no click
        // listener.
        check(row(list, 0).findViewById<android.view.View>(R.id.tvDelete).performClick())
        dialog().click("删除")
        assertEquals(styles.size - 1, rows(list))
    }

    @Test
    fun adviserAddsCustomerInThreeStepsAndFindsItInHisList() {
        loginAs("1001")
        val list = open(MeCustomerActivity::class.java)
        // The list must have loaded more than one row before 新增 is tapped.
        idleUntil { list.rows(R.id.rvClient) > 1 }
        list.window.decorView.byText("新增").performClick()
        val add = list.openNext(AddCustomerActivity::class.java)

        // step 1: base info; a registered phone keeps the wizard on step 1
        add.type(R.id.etName, "测试客户")
        add.type(R.id.tvPhone, "13800000001")
        add.click(R.id.rb_man)
        add.click(R.id.tvClientSource)
        dialog().click("网络平台")
        add.click(R.id.tvCountry)
        pickAddress("河北省", "唐山市", "路南区")
        assertEquals("河北省 唐山市 路南区", add.text(R.id.tvCountry))
        add.click(R.id.tvBirthday)
        pickDate(1990, 5, 6)
        assertEquals("1990-05-06", add.text(R.id.tvBirthday))
        add.click(R.id.tvNext)
        idleUntil { toasted("该手机号已注册！") }
        assertTrue(add.shown(R.id.llAdd1))
        add.type(R.id.tvPhone, "13912345678")
        add.click(R.id.tvNext)
        idleUntil { add.shown(R.id.llAdd2) }

        // step 2: a custom tag through the first chip, a listed tag, budget, cars, buy window, flags
        idleUntil { add.rows(R.id.rvTag) == 3 }
        // Row 0 is the chip that opens the custom-tag dialog. The new tag is expected at row 1,
        // already selected, and row 2 is then tapped as a listed tag. The repository check at the
        // end expects the two tags to be 周末看车 and 价格敏感.
        add.row(R.id.rvTag, 0).findViewById<android.view.View>(R.id.tag).performClick()
        val tagDialog = dialog()
        // single() throws unless the dialog holds exactly one EditText.
        tagDialog.window!!.decorView.all().filterIsInstance<android.widget.EditText>().single().setText("周末看车")
        tagDialog.click("确认")
        idleUntil { add.row(R.id.rvTag, 1).texts() == listOf("周末看车") }
        assertTrue(add.row(R.id.rvTag, 1).findViewById<android.view.View>(R.id.tag).isSelected)
        add.row(R.id.rvTag, 2).findViewById<android.view.View>(R.id.tag).performClick()
        add.type(R.id.etMinPrice, "15")
        add.type(R.id.etMaxPrice, "25")
        // Two Passat styles are added and the first is deleted, so only the 380TSI row remains;
        // favorite_products is checked for that row again at the end.
        add.addCarsDeleteFirst(R.id.cvAddInterestCar, R.id.rvIntentionCar, "帕萨特", "2024款 330TSI 精英版", "2024款 380TSI 豪华版")
        assertEquals(listOf("大众 帕萨特 2024款 380TSI 豪华版"), add.row(R.id.rvIntentionCar, 0).texts())
        // The same pattern leaves only the 双擎 2.5HG Camry as the competing car, which
        // competing_products is later expected to show.
        add.addCarsDeleteFirst(R.id.cvAddCompeteCar, R.id.rvCompeteCar, "凯美瑞", "2024款 2.0E 精英版", "2024款 双擎 2.5HG 豪华版")
        add.click(R.id.rbSellY)
        // There is only one style, so after the delete the sales list is empty. That empty list is
        // what makes the next step-2 submit fail while selling is set to yes.
        add.addCarsDeleteFirst(R.id.cvAddSalesCar, R.id.rvSalesCar, "雅阁", "2024款 260TURBO 精英版")
        // Uses the next calendar year, so the buy window lies after today on any run date.
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        add.click(R.id.tvBuyTime)
        // The first pickDate answers the start of the window and the second answers its end. Month
        // is 1-12, so (year, 3, 1) shows as year/03/01.
        pickDate(year, 3, 1)
        pickDate(year, 6, 30)
        assertEquals("$year/03/01 - $year/06/30", add.text(R.id.tvBuyTime))
        add.click(R.id.rbLineExperienceY)
        add.click(R.id.rbAreaN)
        add.type(R.id.etPs, "想要白色")
        add.click(R.id.tvNext)
        // selling was answered yes but its only car is gone: step 2 asks for one
        assertTrue(toasted("请选择意向卖车车型！"))
        // Switching selling to no drops the need for a sales car, so step 2 then advances.
        add.click(R.id.rbSellN)
        add.click(R.id.tvNext)
        assertTrue(add.shown(R.id.llAdd3))

        // step 3: contact way, level, next visit, ordered with one order, remark
        add.click(R.id.rbPhone)
        add.click(R.id.rbB)
        add.click(R.id.tvTime)
        // The next visit takes a date picker followed by a time picker, in that order.
        pickDate(year, 1, 2)
        pickTime(10, 30)
        add.click(R.id.rbOrder)
        // After rbOrder is chosen, level A is expected to be disabled.
        assertFalse(findLevelEnabled(add))
        add.click(R.id.tvCreateOrder)
        // The JSON array holds one order, matching the 已创建1笔 asserted next.
        add.answer(CreateOrderActivity::class.java, """[{"item_num_id":"112","standard_price":"259800","loan_sign":"0","insure_sign":"0","car_name":"帕萨特 2024款 380TSI 豪华版"}]""")
        assertEquals("已创建1笔", add.text(R.id.tvCreateOrder))
        add.type(R.id.etProgressPs, "首次到店，已下单")
        add.click(R.id.tvNext)
        idleUntil { add.isFinishing }
        assertTrue(toasted("新增客户成功！"))

        // the list reloads and shows the new customer first; its detail shows what was entered
        idleUntil { list.rows(R.id.rvClient) > 0 && list.row(R.id.rvClient, 0).texts().any { it.startsWith("测试客户") } }
        assertTrue(list.row(R.id.rvClient, 0).texts().contains("当前进程：已下单"))
        list.row(R.id.rvClient, 0).performClick()
        val detail = list.openNext(CustomerDetailActivity::class.java)
        idleUntil { detail.text(R.id.tvName) == "测试客户" }
        assertEquals("13912345678", detail.text(R.id.tvPhone))
        assertEquals("价格预算：15—25万元", detail.text(R.id.tvPrice))
        assertTrue(detail.row(R.id.rvData, 0).texts().contains("跟踪备注：首次到店，已下单"))
        detail.click(R.id.rb_order)
        idleUntil { detail.rows(R.id.rvData) == 1 }

        // The clue id comes from the detail's own intent and keys both repository requests below.
        val id = detail.intent.getStringExtra("EXTRA_CLUE_NUM_ID")!!
        val base = repo.getCustomerBaseInfo(CustomerBaseInfoReqEntity(id)).result().data!!
        // rb_man was tapped in step 1, and the stored sex_id is expected to read "1".
        assertEquals(listOf("河北省", "唐山市", "路南区", "1", "网络平台"), listOf(base.prv_name, base.city_name, base.city_area_name, base.sex_id, base.channel_name))
        // startsWith accepts anything the stored birthday carries after the date.
        assertTrue(base.birthday.startsWith("1990-05-06"))
        val demand = repo.getCustomerRequirementInfo(CustomerRequirementInfoReqEntity(id)).result().data!!
        assertEquals(setOf("周末看车", "价格敏感"), demand.tags.map { it.tag_name }.toSet())
        assertEquals(listOf("2024款 380TSI 豪华版"), demand.favorite_products.map { it.style_name })
        assertEquals(listOf("丰田 凯美瑞 2024款 双擎 2.5HG 豪华版"), demand.competing_products.map { it.show_competing_product })
        // Order: offline experience yes (rbLineExperienceY), within territory no (rbAreaN),
        // intention to sell no (rbSellN after the failed submit).
        assertEquals(listOf(1, 0, 0), listOf(demand.offline_experience_sign, demand.within_sale_territory_sign, demand.intention_sale_onhand_product_sign))
        assertEquals("想要白色", demand.requirement_remark)
    }

    /**
     * Reads whether the level-A radio button accepts input.
     */
    private fun findLevelEnabled(add: AddCustomerActivity) = add.findViewById<android.view.View>(R.id.rbA).isEnabled

    @Test
    fun managerChoosesTheAdviserBeforeSubmitting() {
        loginAs("2001")
        val add = open(AddCustomerActivity::class.java)
        add.type(R.id.etName, "经理录入")
        add.type(R.id.etWeChat, "jl_wx")
        add.click(R.id.tvClientSource)
        dialog().click("自然到店")
        // No phone is typed; name, WeChat and source are enough for step 1 to advance.
        add.click(R.id.tvNext)
        assertTrue(add.shown(R.id.llAdd2))
        // Step 2 is submitted untouched and is expected to pass to step 3.
        add.click(R.id.tvNext)
        add.click(R.id.rbStore)
        // With rbLose chosen, submitting asks for a defeat reason instead of saving.
        add.click(R.id.rbLose)
        add.type(R.id.etProgressPs, "到店看了看")
        add.click(R.id.tvNext)
        assertTrue(toasted("请选择战败原因！"))
        add.click(R.id.rbLose) // a second tap clears the progress again
        add.click(R.id.tvNext)
        // Submitting opens FilterVestActivity; answering "1002" picks the adviser, who is then
        // expected to be 李娜 in the search.
        add.answer(FilterVestActivity::class.java, "1002")
        idleUntil { add.isFinishing }
        // single() requires the search for 经理录入 to match exactly one customer.
        val found = repo.searchCustomer(SearchReqEntity(1, 10, "经理录入")).result().data!!.customers.single()
        assertEquals("李娜", found.sale_empe_name)
    }
}
