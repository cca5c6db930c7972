package com.jd.osgj.market

import android.support.v7.widget.RecyclerView
import android.view.View
import com.jd.osgj.R
import com.jd.osgj.api.Api
import com.jd.osgj.entity.request.CreateActiveReqEntity
import com.jd.osgj.entity.request.QRCodeReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.retryFailedLoadMore
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.MarketToolActivity
import com.jd.osgj.ui.main.adapter.MarketToolAdapter
import com.jd.osgj.util.PublicCache
import com.meldaza.ec.app.util.ApNetServiceUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** The campaign list with its counts and paging; delete after its confirmation removes the campaign. */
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

    @Test
    fun listShowsCountsPagesAndDeletesAfterConfirm() {
        val repo = MainRepository(ApNetServiceUtil.netService())
        val end = (System.currentTimeMillis() + 86400000L).toString()
        (1..11).forEach { repo.createActive(CreateActiveReqEntity("活动$it", end)).result() }
        // one visitor opens the first campaign's page through its jump URL (after its QR code is scanned)
        val mine = repo.getH5QRCodeList(QRCodeReqEntity(1, 10)).result().data!!.h5_qrcode_infos[0]
        URL(Api.webUrl + mine.qr_code_jump_url).readText()

        val activity = Robolectric.buildActivity(MarketToolActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvClient)
        // page 1 holds 10; the load-more row asks for page 2 with the other two (11 made + the store's seeded one):
        // that request fails, then a tap asks for the same page again
        idleUntil { (rv.adapter as MarketToolAdapter).data.size == 10 }
        rv.retryFailedLoadMore()
        idleUntil { campaigns(rv).size == 12 }
        val names = campaigns(rv).map { it.scene_name }
        assertEquals("春季试驾节", names.last())
        assertEquals(12, names.toSet().size)
        val first = row(rv, 0)
        assertEquals(mine.scene_name, first.text(R.id.tvTitle))
        assertEquals(listOf("1", "1", "0"), counts(first))
        val seeded = row(rv, 11)
        assertEquals(listOf("120", "45", "1"), counts(seeded))

        // "否" keeps it; "是" deletes it and the list reloads from page 1
        row(rv, 0).findViewById<View>(R.id.tvDelete).performClick()
        assertTrue(clickInLatestDialog("否"))
        row(rv, 0).findViewById<View>(R.id.tvDelete).performClick()
        assertTrue(clickInLatestDialog("是"))
        idleUntil { ShadowToast.getTextOfLatestToast() == "删除成功！" && campaigns(rv).size == 11 }
        assertEquals(names.drop(1), campaigns(rv).map { it.scene_name })
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        idleUntil { !activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing && campaigns(rv).size == 11 }
    }
}
