/*
 * Drives the campaign QR screen against a local gateway that is started before each test and
 * stopped after it, with the cache initialised and user 1001 logged in. The first test reaches
 * QRCodeActivity the way a user does: it taps a list row and replays the intent that the list
 * started. It then checks the drawn code by decoding its bitmap with ZXing, and walks the save
 * flow through a permission result it feeds in by hand. The second test builds the screen from a
 * bare intent with an empty link, to cover the no-code path and the refused-permission path.
 */
package com.jd.osgj.market

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jd.osgj.R
import com.jd.osgj.api.Api
import com.jd.osgj.entity.request.CreateActiveReqEntity
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.result
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.MarketToolActivity
import com.jd.osgj.ui.main.QRCodeActivity
import com.jd.osgj.util.PublicCache
import com.meldaza.ec.app.util.ApNetServiceUtil
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A campaign's QR code encodes its link; save writes the card under 4S once storage is granted; share goes to WeChat's SDK. */
@RunWith(RobolectricTestRunner::class)
class QRCodeTest {
    private lateinit var gateway: GatewayServer
    /**
     * Shared by setUp and both tests, which read shadow state from this one application object:
     * granted permissions, broadcasts and started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        gateway = startGateway()
        PublicCache.init(app)
        loginAs("1001")
    }

    @After
    fun tearDown() = gateway.stop()

    /**
     * Copies every pixel row by row into an ARGB array, wraps it as a luminance source, binarises
     * it and reads it as a QR code. PURE_BARCODE tells ZXing that the image holds only the code,
     * unrotated, so ZXing skips locating it. A bitmap with no readable code makes decode throw,
     * which fails the test.
     */
    private fun decode(b: Bitmap): String {
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px))),
                mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /**
     * Null when the image view has no drawable, as on the empty-link screen; a drawable that is
     * not a BitmapDrawable would fail the cast instead.
     */
    private fun qrBitmap(screen: QRCodeActivity) = (screen.findViewById<ImageView>(R.id.ivQRCode).drawable as BitmapDrawable?)?.bitmap

    @Test
    fun qrEncodesCampaignLinkSavesCardAndSharesThroughWeChatSdk() {
        MainRepository(ApNetServiceUtil.netService()).createActive(CreateActiveReqEntity("国庆车展", (System.currentTimeMillis() + 86400000L).toString())).result()
        val market = Robolectric.buildActivity(MarketToolActivity::class.java).setup().get()
        val rv = market.findViewById<RecyclerView>(R.id.rvClient)
        // Two rows: the store's seeded campaign and the one just created, which the next line
        // expects at index 0.
        idleUntil { campaigns(rv).size == 2 }
        val mine = campaigns(rv)[0]
        row(rv, 0).findViewById<View>(R.id.tvQRCode).performClick()
        // The row click only records the launch, so the test builds the screen itself from that
        // recorded intent and its extras.
        val screen = Robolectric.buildActivity(QRCodeActivity::class.java, shadowOf(market).nextStartedActivity).setup().get()

        assertEquals(Api.webUrl + mine.qr_code_jump_url, decode(qrBitmap(screen)!!))
        assertEquals("国庆车展", screen.window.decorView.text(R.id.tvActiveName))
        assertEquals(PublicCache.userInfo!!.empe_name, screen.window.decorView.text(R.id.tvUserName))

        // save: the system asks for the storage permission and the user grants it
        screen.findViewById<View>(R.id.llSaveLocal).performClick()
        // The click only asks for the permission and Robolectric gives no answer, so the test
        // grants it on the application and then calls onRequestPermissionsResult with the request
        // code and permissions that were asked for.
        val ask = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), ask.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast())
        // single() also proves that one save writes exactly one file into the 4S folder.
        val saved = File(Environment.getExternalStorageDirectory(), "4S").listFiles()!!.single()
        assertTrue(saved.name.endsWith(".jpg") && saved.length() > 0)
        // Checks that the screen announced this exact file to the media scanner, matching the
        // broadcast on the file's URI.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE && it.data == Uri.fromFile(saved) })

        // share to a chat and to Moments: WeChat's SDK finds no WeChat app and opens nothing; the screen stays
        shadowOf(app).clearNextStartedActivities()
        // The started-activity queue was cleared just above, so any activity that either share
        // click starts would make the null check below fail.
        screen.findViewById<View>(R.id.llShareWeChat).performClick()
        screen.findViewById<View>(R.id.llShareMoments).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun emptyLinkDrawsNoCodeAndRefusedStorageSavesNothing() {
        // MarketToolActivity passes "" for a campaign without a jump URL
        val intent = Intent(app, QRCodeActivity::class.java).putExtra(QRCodeActivity.EXTRA_SCENE_NAME, "无链接活动").putExtra(QRCodeActivity.EXTRA_SCENE_URL, "")
        // setup() runs onCreate, where the empty link is reported by a toast before any bitmap is
        // drawn.
        val screen = Robolectric.buildActivity(QRCodeActivity::class.java, intent).setup().get()
        assertEquals("二维码链接为空！", ShadowToast.getTextOfLatestToast())
        assertNull(qrBitmap(screen))

        // refused with "don't ask again": the screen sends the user to the settings instead of saving
        screen.findViewById<View>(R.id.llSaveLocal).performClick()
        val ask = shadowOf(screen).lastRequestedPermission
        // The denied result is fed in by hand; the screen then shows a dialog whose "去设置" button
        // opens this app's details page in the system settings.
        screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(clickInLatestDialog("去设置"))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Nothing was saved, so the 4S folder is not even created.
        assertFalse(File(Environment.getExternalStorageDirectory(), "4S").exists())
    }
}
