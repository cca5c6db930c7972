package com.jd.osgj.market

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.api.Api
import com.jd.osgj.entity.request.CreateActiveReqEntity
import com.jd.osgj.entity.response.H5QrcodeInfo
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.startGateway
import com.jd.osgj.ui.main.MarketToolActivity
import com.jd.osgj.ui.main.adapter.MarketToolAdapter
import com.jd.osgj.util.PublicCache
import com.meldaza.ec.app.util.ApNetServiceUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** J32: the campaign list with its counts and paging; delete after its confirmation removes the campaign. */
@RunWith(RobolectricTestRunner::class)
class MarketToolTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        PublicCache.init(RuntimeEnvironment.getApplication())
        loginAs("1001")
    }

    @After
    fun tearDown() = gateway.stop()

    private fun laidOut(rv: RecyclerView): List<H5QrcodeInfo> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (rv.adapter as MarketToolAdapter).data
    }

    private fun row(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun clickText(v: View, text: String): Boolean = when (v) {
        is TextView -> (v.text.toString() == text).also { if (it) v.performClick() }
        is ViewGroup -> (0 until v.childCount).any { clickText(v.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun listShowsCountsPagesAndDeletesAfterConfirm() {
        val repo = MainRepository(ApNetServiceUtil.netService())
        val end = (System.currentTimeMillis() + 86400000L).toString()
        (1..11).forEach { repo.createActive(CreateActiveReqEntity("活动$it", end)).result() }
        // one visitor opens the first campaign's page through its jump URL (after its QR code is scanned)
        val mine = repo.getH5QRCodeList(com.jd.osgj.entity.request.QRCodeReqEntity(1, 10)).result().data!!.h5_qrcode_infos[0]
        URL(Api.webUrl + mine.qr_code_jump_url).readText()

        val activity = Robolectric.buildActivity(MarketToolActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvClient)
        // page 1 holds 10; laying out the load-more row asks for page 2 with the other two (11 made + the store's seeded one)
        idleUntil { laidOut(rv).size == 12 }
        val names = laidOut(rv).map { it.scene_name }
        assertEquals("春季试驾节", names.last())
        assertEquals(12, names.toSet().size)
        val first = row(rv, 0)
        assertEquals(mine.scene_name, text(first, R.id.tvTitle))
        assertEquals(listOf("1", "1", "0"), listOf(text(first, R.id.tvScanCount), text(first, R.id.tvScanPeopleCount), text(first, R.id.tvClueCount)))
        val seeded = row(rv, 11)
        assertEquals(listOf("120", "45", "1"), listOf(text(seeded, R.id.tvScanCount), text(seeded, R.id.tvScanPeopleCount), text(seeded, R.id.tvClueCount)))

        // "否" keeps it; "是" deletes it and the list reloads from page 1
        row(rv, 0).findViewById<View>(R.id.tvDelete).performClick()
        assertEquals(true, clickText(ShadowDialog.getLatestDialog().window!!.decorView, "否"))
        row(rv, 0).findViewById<View>(R.id.tvDelete).performClick()
        assertEquals(true, clickText(ShadowDialog.getLatestDialog().window!!.decorView, "是"))
        idleUntil { ShadowToast.getTextOfLatestToast() == "删除成功！" && laidOut(rv).size == 11 }
        assertEquals(names.drop(1), laidOut(rv).map { it.scene_name })
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        idleUntil { !activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing && laidOut(rv).size == 11 }
    }
}
