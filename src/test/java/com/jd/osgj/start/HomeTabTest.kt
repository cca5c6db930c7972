/*
 * Drives HomeFragment inside MainActivity for a manager (2001) and an adviser (1001). The menu is
 * built from the user's role, and its badges from counts that are asked for again on each resume.
 * The expected badge numbers come from getCountHint, so they follow the gateway's data. Every tile
 * and menu row must start its screen; the menu rows all start WaitAllocateActivity, each with a
 * different EXTRA_FROM_TYPE. The last test refuses the role request through whileRefused, then
 * checks that the counts still load on resume. It also checks that after switching tabs and
 * recreating the activity, only the Home page is visible in the container.
 */
package com.jd.osgj.start

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.entity.request.AddCustomerReqEntity
import com.jd.osgj.entity.request.NoParamsReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.layOut
import com.jd.osgj.loginAs
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.startGateway
import com.jd.osgj.ui.main.MainActivity
import com.jd.osgj.ui.main.MarketToolActivity
import com.jd.osgj.ui.main.MeCustomerActivity
import com.jd.osgj.ui.main.PublishCustomerActivity
import com.jd.osgj.ui.main.SearchActivity
import com.jd.osgj.ui.main.TodayStoreAndRemindActivity
import com.jd.osgj.ui.main.WaitAllocateActivity
import com.jd.osgj.ui.main.WaitVisitActivity
import com.jd.osgj.ui.main.fragment.HomeFragment
import com.jd.osgj.vo.Resource
import com.jd.osgj.whileRefused
import com.meldaza.ec.app.util.ApNetServiceUtil
import com.meldaza.ec.app.util.SPUtils
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Home tab builds its menu from the role, fills the badges and opens each screen with its extras. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private lateinit var gateway: GatewayServer
    private val repo get() = MainRepository(ApNetServiceUtil.netService())

    @Before
    fun setUp() {
        gateway = startGateway()
        SPUtils.i().clearAllPreferences() // it keeps the first test's preferences for the whole run: a new user has none
    }

    @After
    fun tearDown() = gateway.stop()

    /**
     * Without an adviser the customer adds to the first row's count, as the later 3 and 4 show;
     * with one it is filed to that adviser.
     */
    private fun addCustomer(name: String, phone: String, adviser: String? = null) = assertEquals(Resource.Status.SUCCESS,
        repo.addCustomer(AddCustomerReqEntity(2, customer_name = name, mobile_phone = phone, sale_empe_num_id = adviser)).result().status)

    private fun RecyclerView.row(i: Int): View {
        layOut(1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Hidden views read as empty text, which is how a zero badge is expected below.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    /**
     * A zero count shows no badge, so the expected text for 0 is empty.
     */
    private fun badge(count: Int) = if (count == 0) "" else "$count"

    @Test
    fun managerMenuCountsAndLinks() {
        loginAs("2001")
        addCustomer("待分配甲", "13700000001")
        addCustomer("待分配乙", "13700000002")
        addCustomer("待跟进丙", "13700000003", "1002")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val home = main.supportFragmentManager.findFragmentById(R.id.flContainer)!!.view!!
        val menu = home.findViewById<RecyclerView>(R.id.rvMenu)
        // A manager gets seven rows; a first count of 3 means the two customers added above are
        // loaded.
        idleUntil { menu.adapter!!.itemCount == 7 && menu.row(0).text(R.id.tvCount) == "3" }

        val rows = (0 until 7).map { menu.row(it) }
        // Only the first three rows carry a count; the others read empty after the space.
        assertEquals(listOf("待分配 3", "待审核 1", "待跟进 2", "潜在客户 ", "已下单 ", "已成交 ", "战败客户 "),
            rows.map { it.text(R.id.tvTitle) + " " + it.text(R.id.tvCount) })
        val hint = repo.getCountHint(NoParamsReqEntity()).result().data!!
        assertEquals(listOf(badge(hint.callback_count), badge(hint.visit_shop_count), badge(hint.alert_count)),
            listOf(home.text(R.id.tvCount3), home.text(R.id.tvCount5), home.text(R.id.tvCount6)))

        // Each click's intent is taken off the queue, so every check sees only the screen that
        // click started.
        val opened = { v: View -> v.performClick(); shadowOf(main).nextStartedActivity }
        assertEquals(SearchActivity::class.java.name, opened(home.findViewById(R.id.evSearch)).component!!.className)
        listOf(R.id.cl1 to PublishCustomerActivity::class.java, R.id.cl2 to MeCustomerActivity::class.java,
            R.id.cl3 to WaitVisitActivity::class.java, R.id.cl4 to MarketToolActivity::class.java).forEach { (id, screen) ->
            assertEquals(screen.name, opened(home.findViewById(id)).component!!.className)
        }
        listOf(R.id.cl5 to "EXTRA_TYPE_TODAY_STORE", R.id.cl6 to "EXTRA_TYPE_SYSTEM_REMIND").forEach { (id, type) ->
            val intent = opened(home.findViewById(id))
            assertEquals(TodayStoreAndRemindActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getStringExtra("EXTRA_FROM_TYPE"))
        }
        // The rows are clicked in menu order, so this list also checks the order of the rows.
        assertEquals(listOf("EXTRA_TYPE_WAIT_ALLOCATE", "EXTRA_TYPE_WAIT_CHECK", "EXTRA_TYPE_WAIT_FOLLOW", "EXTRA_TYPE_POTENTIAL_CUSTOMER",
            "EXTRA_TYPE_ORDERED", "EXTRA_TYPE_TRADED", "EXTRA_TYPE_DEFEAT_CUSTOMER"), rows.map {
            val intent = opened(it)
            assertEquals(WaitAllocateActivity::class.java.name, intent.component!!.className)
            intent.getStringExtra("EXTRA_FROM_TYPE")
        })

        // back from another screen: the counts are asked again
        addCustomer("待分配丁", "13700000004")
        // Pause then resume is enough for the counts to be asked again, without rebuilding the
        // fragment.
        controller.pause().resume()
        idleUntil { menu.row(0).text(R.id.tvCount) == "4" }
    }

    @Test
    fun adviserMenuHasNoAllocateOrCheck() {
        loginAs("1001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.supportFragmentManager.findFragmentById(R.id.flContainer)!!.view!!.findViewById<RecyclerView>(R.id.rvMenu)
        idleUntil { menu.adapter!!.itemCount > 0 }
        // Five rows only: the adviser's menu lacks the two rows that head the manager's menu.
        assertEquals(listOf("待跟进", "潜在客户", "已下单", "已成交", "战败客户"), (0 until menu.adapter!!.itemCount).map { menu.row(it).text(R.id.tvTitle) })
    }

    @Test
    fun aFailedRoleRequestThenARecreationKeepOnePageWorking() {
        loginAs("1001")
        val controller = whileRefused { // the role request fails: no menu
            // setup runs inside whileRefused so the first role request fails, then waits until the
            // latest dialog is no longer showing.
            Robolectric.buildActivity(MainActivity::class.java).setup().also { idleUntil { ShadowDialog.getLatestDialog()?.isShowing == false } }
        }
        val home = controller.get().supportFragmentManager.findFragmentById(R.id.flContainer)!!.view!!
        controller.pause().resume() // back from another screen: the counts are asked again and shown
        val hint = repo.getCountHint(NoParamsReqEntity()).result().data!!
        idleUntil { listOf(home.text(R.id.tvCount3), home.text(R.id.tvCount5), home.text(R.id.tvCount6)) == listOf(badge(hint.callback_count), badge(hint.visit_shop_count), badge(hint.alert_count)) }

        // Count, Me, then Count again; after a recreation the Home page alone shows
        listOf(R.id.btn_count, R.id.btn_me, R.id.btn_count).forEach { controller.get().findViewById<View>(it).performClick(); idleUntil { true } }
        // recreate rebuilds the activity together with its restored fragments, so the check below
        // sees every page restored into flContainer.
        controller.recreate()
        idleUntil { true }
        // Only pages in flContainer whose views are VISIBLE count, so restored pages that stay
        // hidden are left out.
        val pages = controller.get().supportFragmentManager.fragments.filter { it.id == R.id.flContainer && it.view!!.visibility == View.VISIBLE }
        assertEquals(listOf(HomeFragment::class.java), pages.map { it.javaClass })
    }
}
