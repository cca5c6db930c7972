package com.jd.osgj.customer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.gson.Gson
import com.jd.osgj.PhotoPreviewActivity
import com.jd.osgj.R
import com.jd.osgj.api.Api
import com.jd.osgj.closeScreens
import com.jd.osgj.entity.response.Img
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.openNext
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.PhotoActivity
import com.jd.osgj.vo.Resource
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** A customer's photos: list, add through the system picker (compressed, uploaded, saved), preview, delete. */
@RunWith(RobolectricTestRunner::class)
class PhotoTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        loginAs("1001")
    }

    @After
    fun tearDown() {
        closeScreens()
        gateway.stop()
    }

    /** A 4096 x 3072 picture (or of the size given) where the system picker would leave it. */
    private fun picture(width: Int = 4096, height: Int = 3072): File = File(RuntimeEnvironment.getApplication().cacheDir, "camera.jpg").also {
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", it)
    }

    /** Taps the add tile (the last one) and answers the system picker with [file]. */
    private fun PhotoActivity.add(file: File) {
        row(R.id.rvData, rows(R.id.rvData) - 1).findViewById<View>(R.id.ivPhoto).performClick()
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun adviserAddsPreviewsAndDeletesAPhoto() {
        val detail = open(CustomerDetailActivity::class.java, "EXTRA_CLUE_NUM_ID" to "10001", "EXTRA_FROM" to "EXTRA_FROM_ME")
        idleUntil { detail.text(R.id.tvName) == "孙丽" }
        assertFalse(detail.shown(R.id.tvPhotoNum))
        detail.click(R.id.ivPhoto)
        val photos = detail.openNext(PhotoActivity::class.java)
        idleUntil { photos.rows(R.id.rvData) == 1 } // the add tile alone

        // add: permissions, then the system picker's answer; the picture is compressed, uploaded and saved
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        photos.row(R.id.rvData, 0).findViewById<View>(R.id.ivPhoto).performClick()
        val picker = shadowOf(photos).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(photos).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
        idleUntil { photos.rows(R.id.rvData) == 2 }
        assertTrue(toasted("上传成功"))
        idleUntil { detail.text(R.id.tvPhotoNum) == "1张" && detail.shown(R.id.tvPhotoNum) }

        // the photo was shrunk (by 4096 / 1024) before the upload
        val photo = Gson().fromJson(Gson().toJson((photos.findViewById<android.support.v7.widget.RecyclerView>(R.id.rvData).adapter as com.jd.osgj.ui.main.adapter.PhotoAdapter).data[0]), Img::class.java)
        val sent = ImageIO.read(URL(photo.url))
        assertEquals(listOf(1024, 768), listOf(sent.width, sent.height))

        // preview: the picture asked again by clue and name
        photos.row(R.id.rvData, 0).findViewById<View>(R.id.ivPhoto).performClick()
        val preview = photos.openNext(PhotoPreviewActivity::class.java)
        val single = preview.viewModel.singlePhoto.filter { it.status != Resource.Status.LOADING }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(photo.url, single.data!!.img!!.url)
        preview.click(R.id.ivLeft)
        assertTrue(preview.isFinishing)

        // delete: select mode, pick the photo, delete
        photos.click(R.id.tvRight)
        assertTrue(photos.shown(R.id.llDelete))
        photos.row(R.id.rvData, 0).findViewById<View>(R.id.ivPhoto).performClick()
        assertEquals("已选择1张", photos.text(R.id.tvToolbarTittle))
        photos.click(R.id.tvDelete)
        idleUntil { photos.rows(R.id.rvData) == 1 }
        assertTrue(toasted("删除成功"))
        assertFalse(photos.shown(R.id.llDelete))
        idleUntil { !detail.shown(R.id.tvPhotoNum) }
    }

    @Test
    fun aSquarePhotoIsShrunkAndAFailedUploadIsTold() {
        val photos = open(PhotoActivity::class.java, "data" to "10001")
        idleUntil { photos.rows(R.id.rvData) == 1 }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        photos.add(picture(4096, 4096))
        idleUntil { photos.rows(R.id.rvData) == 2 }
        val sent = ImageIO.read(URL((photos.findViewById<android.support.v7.widget.RecyclerView>(R.id.rvData).adapter as com.jd.osgj.ui.main.adapter.PhotoAdapter).data[0].url))
        assertEquals(listOf(1024, 1024), listOf(sent.width, sent.height)) // shrunk by 4096 / 1024 as well

        // a file that is no picture (it decodes to null, as on a device), then an answer that is no JSON (an error
        // page): each ends as a failed upload
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        photos.add(File(RuntimeEnvironment.getApplication().cacheDir, "broken.jpg").apply { writeText("no picture") })
        idleUntil { toasted("上传失败") && !ShadowDialog.getLatestDialog().isShowing }
        ShadowToast.reset()
        Api.uploadPic = gateway.webUrl() + "none?sid="
        photos.add(picture())
        idleUntil { toasted("上传失败") && !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(2, photos.rows(R.id.rvData))
    }
}
