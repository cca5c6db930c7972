/*
 * Logs in as 1001, adds eleven customers through MainRepository, then drives SearchActivity by
 * typing into its field and firing the keyboard's search action. Results are read from the
 * adapter's data and from rows that rows() lays out by hand. The test covers blank input, paging
 * past ten with a load-more that first fails, no matches, and two matches that open
 * CustomerDetailActivity from different origins.
 */
package com.jd.osgj.start

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.entity.request.AddCustomerReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.retryFailedLoadMore
import com.jd.osgj.startGateway
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.SearchActivity
import com.jd.osgj.ui.main.adapter.SearchResultAdapter
import com.jd.osgj.vo.Resource
import com.meldaza.ec.app.util.ApNetServiceUtil
import com.meldaza.ec.app.util.SPUtils
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Search by phone or name; results page by 10 and open the detail as a public-pool or own customer. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        SPUtils.i().clearAllPreferences() // it keeps the first test's preferences for the whole run: a new user has none
    }

    @After
    fun tearDown() = gateway.stop()

    /**
     * Scrolls to the last position, then measures and lays the list out at a fixed 1080×1920, so
     * the final rows, including the footer, have holders. Positions that are not laid out have no
     * holder and are dropped.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        scrollToPosition(adapter!!.itemCount - 1)
        layout(0, 0, 1080, 1920)
        return (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
    }

    @Test
    fun searchPagesAndOpensDetail() {
        loginAs("1001")
        // Adds 测试1 to 测试11 with phones built by %02d; for example, i = 7 gives 13700000007. Eleven
        // is one more than the first page of 10, so the second page holds one.
        for (i in 1..11) assertEquals(Resource.Status.SUCCESS, MainRepository(ApNetServiceUtil.netService())
            .addCustomer(AddCustomerReqEntity(1, customer_name = "测试$i", mobile_phone = "137000000%02d".format(i))).result().status)
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val field = search.findViewById<EditText>(R.id.etSearch)
        val list = search.findViewById<RecyclerView>(R.id.rvData)
        field.requestFocus()
        val submit = { text: String -> field.setText(text); field.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val names = { list.rows().mapNotNull { it.findViewById<TextView>(R.id.tvName)?.text?.toString() } }

        // Text made only of spaces counts as empty and gets a prompt toast.
        submit("  ")
        assertEquals("请输入手机号或姓名", ShadowToast.getTextOfLatestToast())

        submit("测试")
        val results = list.adapter as SearchResultAdapter
        idleUntil { results.data.size == 10 }
        field.setText("孙丽") // typed but not searched: the next page is still of 测试
        list.retryFailedLoadMore() // the user scrolls to the end: the next page fails, then a tap asks for it again
        idleUntil { results.data.size == 11 }
        assertTrue(results.data.all { it.customer_name.startsWith("测试") })
        // After all 11 results, the last row is a footer TextView with the no-more text.
        assertEquals("没有更多数据", (list.rows().last() as TextView).text.toString())

        submit("无此客户")
        idleUntil { results.data.isEmpty() }
        // With no matches, the only row is the parent of the adapter's empty view.
        assertEquals(listOf(results.emptyView.parent), list.rows())

        submit("13800000010")
        // A name row shows the name followed by the phone, such as 蒋芳 then 13800000010. Neither
        // this customer nor 孙丽 was added by this test.
        idleUntil { names() == listOf("蒋芳13800000010") }
        list.rows()[0].performClick()
        val pool = shadowOf(search).nextStartedActivity
        assertEquals(listOf(CustomerDetailActivity::class.java.name, "EXTRA_FROM_PUBLIC", "10010"),
            listOf(pool.component!!.className, pool.getStringExtra("EXTRA_FROM"), pool.getStringExtra("EXTRA_CLUE_NUM_ID")))

        submit("孙丽")
        idleUntil { names() == listOf("孙丽13800000001") }
        list.rows()[0].performClick()
        val own = shadowOf(search).nextStartedActivity
        // Whose customer it is decides EXTRA_FROM: the earlier match opened as public pool, this
        // one as the user's own.
        assertEquals(listOf("EXTRA_FROM_ME", "10001"), listOf(own.getStringExtra("EXTRA_FROM"), own.getStringExtra("EXTRA_CLUE_NUM_ID")))
    }
}
