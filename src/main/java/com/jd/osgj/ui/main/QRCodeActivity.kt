/*
 * Shows a QR code for a scene link passed in the launching intent, lets the user save the code's
 * card layout as a JPEG on external storage, and shares the same link to WeChat as a web page.
 * onCreate sets the layout, then the toolbar, then initView, which wires the three buttons and
 * renders the code; the buttons later call saveBitmapFile or shareUrl. The QR code and the shared
 * link are both built as Api.webUrl followed by the EXTRA_SCENE_URL extra, and EXTRA_SCENE_NAME
 * supplies the displayed and shared title.
 */
package com.jd.osgj.ui.main

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.jd.osgj.App
import com.jd.osgj.R
import com.jd.osgj.api.Api
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.DensityUtil
import com.jd.osgj.util.PublicCache
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.blankj.utilcode.util.PermissionUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class QRCodeActivity : BaseAacActivity<MainViewModel>(), ToolbarManager{
    override val toolbar: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.toolbar) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initToolbar and initView, since both look views up by id,
        // including the lazy toolbar.
        setContentView(R.layout.activity_qrcode)
        initToolbar()
        initView()
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.llSaveLocal).setOnClickListener {
            val rxPermissions = RxPermissions(this@QRCodeActivity)
            // requestEach emits one result per requested permission, handled in three cases:
            // granted saves the image, denied but still askable shows a toast, and denied with the
            // never-ask-again option offers a dialog that opens the app's settings page.
            rxPermissions.requestEach( Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { permission ->
                        if (permission!!.granted) {
                            // Captures the whole llQRCode layout as drawn on screen, not just the
                            // QR bitmap.
                            saveBitmapFile(findViewById<LinearLayout>(R.id.llQRCode))
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(this, "用户拒绝存储授权！", Toast.LENGTH_SHORT).show()
                        } else {
                            //勾选不再询问后反馈
                            val msg = "请授权应用存储权限！"
                            QMUIDialog.MessageDialogBuilder(this)
                                    .setMessage(msg)
                                    .addAction("取消") { dialog, _ -> dialog.dismiss() }
                                    .addAction(0, "去设置") { dialog, _ ->
                                        PermissionUtils.launchAppDetailsSettings()
                                        dialog.dismiss()
                                    }.create().show()
                        }
                    }
        }
        findViewById<LinearLayout>(R.id.llShareWeChat).setOnClickListener {
            shareUrl(false)
        }
        findViewById<LinearLayout>(R.id.llShareMoments).setOnClickListener {
            shareUrl(true)
        }
        val url = intent.getStringExtra(EXTRA_SCENE_URL)
        if (!url.isNullOrEmpty()) {
            // The code is encoded at 178dp converted to pixels for this screen's density. When the
            // extra is null or empty, no image is set and only the toast appears.
            findViewById<ImageView>(R.id.ivQRCode).setImageBitmap(QRCodeEncoder.syncEncodeQRCode(Api.webUrl + url, DensityUtil.dp2px(this@QRCodeActivity, 178f)))
        } else {
            Toast.makeText(this, "二维码链接为空！", Toast.LENGTH_SHORT).show()
        }
        findViewById<TextView>(R.id.tvActiveName).text = intent.getStringExtra(EXTRA_SCENE_NAME)
        findViewById<TextView>(R.id.tvUserName).text = PublicCache.userInfo?.empe_name
    }

    private fun shareUrl(isMoments:Boolean) {
        val webPage = WXWebpageObject()
        webPage.webpageUrl = Api.webUrl + intent.getStringExtra(EXTRA_SCENE_URL)
        var msg = WXMediaMessage(webPage)
        msg.title = intent.getStringExtra(EXTRA_SCENE_NAME)
        msg.description = intent.getStringExtra(EXTRA_SCENE_NAME)
        val bmp = BitmapFactory.decodeResource(resources, R.mipmap.icon_app_logo)
        // The app logo is compressed as a PNG thumbnail and then recycled, because nothing else
        // uses this decoded bitmap.
        msg.thumbData = bmpToByteArray(bmp, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        //发送到朋友圈 WXSceneTimeline   好友:WXSceneSession
        req.scene = if(isMoments) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        App.api.sendReq(req)
    }

    private fun initToolbar() {
        enableHomeAsUp { finish() }
        toolbarTitle = "活动二维码"
    }

    fun saveBitmapFile(toSaveView: View) {
        toSaveView.isDrawingCacheEnabled = true
        // createBitmap copies the drawing cache before the cache is disabled on the next line, so
        // the copy stays usable after the cache is released.
        var bitmap = Bitmap.createBitmap(toSaveView.drawingCache)
        toSaveView.isDrawingCacheEnabled = false
        //获取sdcard中的根目录路径
        val path = Environment.getExternalStorageDirectory().path + "/4S/"
        val pathFile = File(path)
        //如果文件不存在则创建文件夹
        if (!pathFile.exists()) {
            pathFile.mkdirs()
        }
        // Names the file by the current millisecond time; if that name already exists, the method
        // returns without writing anything or showing a toast.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(path, fileName)
        if (file.exists()) return//已存在则不保存
        try {
            //创建文件
            file.createNewFile()
            //将bitmap以JPEG格式、质量100写入流对象outputStream
            val outputStream = BufferedOutputStream(FileOutputStream(file))
            try {
                // The finally block closes the stream even when compress or flush throws; the
                // outer catch then shows the failure toast.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                //清空流对象
                outputStream.flush()
            } finally {
                //关闭流对象
                outputStream.close()
            }

            //图片就会显示在系统相册中
            //发送广播
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "保存失败！", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * The quality argument has no effect for PNG, which is lossless. With needRecycle true, the
     * caller must not use bmp after this returns.
     */
    fun bmpToByteArray(bmp:Bitmap,needRecycle:Boolean):ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }

        val result = output.toByteArray()
        try {
            output.close()
        } catch (e:Exception) {
            e.printStackTrace()
        }

        return result
    }

    private fun buildTransaction(type:String?):String{
        // Appends the current millisecond time to the type, so a time of 1234 gives "webpage1234",
        // and a null type gives just "1234", making each request's transaction distinct.
        return if(type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Intent extra keys that a caller sets when starting this activity; initView and shareUrl read
     * the URL and name keys.
     */
    companion object {
        const val  EXTRA_SCENE_URL = "EXTRA_SCENE_URL"
        const val  EXTRA_SCENE_NAME = "EXTRA_SCENE_NAME"
        const val  EXTRA_SCENE_NUM_ID = "EXTRA_SCENE_NUM_ID"
    }
}
