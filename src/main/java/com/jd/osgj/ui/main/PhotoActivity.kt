/*
 * Shows the photos for the id passed in the "data" extra in a three-column grid, and lets the user
 * add, preview and delete them. Loading goes through the view model's photoList stream. Its result
 * gets a trailing add tile while fewer than ten images exist. Adding passes a storage and then a
 * camera permission check before opening Matisse. Picked paths are shrunk by getimage and posted
 * as one multipart request, and the returned file records go to savePhoto, whose success reloads
 * the list. In selection mode, tapped tiles collect in deletePhotos, and deletePhoto's success
 * removes them from the adapter locally rather than reloading.
 */
package com.jd.osgj.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jd.osgj.PhotoPreviewActivity
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.entity.request.DeletePhotoReqEntity
import com.jd.osgj.entity.request.PhotoListReqEntity
import com.jd.osgj.entity.request.PhotoSaveReqEntity
import com.jd.osgj.entity.response.Img
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.entity.response.PhotoListResEntity
import com.jd.osgj.entity.response.UploadResEntity
import com.jd.osgj.api.Api
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.PhotoAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.Glide4Engine
import com.jd.osgj.util.PublicCache
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.jd.osgj.widget.LoadingDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.blankj.utilcode.util.PermissionUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import io.reactivex.functions.Consumer

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_photo.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class PhotoActivity : BaseAacActivity<MainViewModel>() {

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the Matisse picker's answer.
         */
        const val REQUEST_CODE_CHOOSE = 1001
    }

    private lateinit var adapter: PhotoAdapter
    /**
     * Sent with every list request and passed to the preview screen. savePhoto gets it parsed as
     * an Int, with null sent as 0.
     */
    private var mClueNumId: String? = null
    /**
     * Selection-mode flag. updateToolbar copies it into adapter.isDelete, so it has to run after
     * every change to keep the adapter and the toolbar in step.
     */
    var isDelete = false
    /**
     * Filled and emptied by the tile click handler, and cleared only after a successful delete.
     * Leaving selection mode through tvRight keeps the entries, so the count reappears on the next
     * entry.
     */
    var deletePhotos = arrayListOf<Img>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        mClueNumId = intent.getStringExtra("data")
        initToolbar()
        initView()
        initViewModel()
        loadData()
    }

    private fun initToolbar() {
        ivLeft.setOnClickListener { finish() }
        tvRight.setOnClickListener {
            // notifyDataSetChanged redraws every tile so the adapter can render them for the new
            // mode.
            isDelete = !isDelete
            updateToolbar()
            adapter.notifyDataSetChanged()
        }
    }

    private fun updateToolbar() {
        adapter.isDelete = isDelete
        if (isDelete) {
            llDelete.visibility = View.VISIBLE
            tvRight.text = "取消"
            // The title counts deletePhotos, so three selected tiles show the count 3.
            tvToolbarTittle.text = "已选择${deletePhotos.size}张"
        } else {
            llDelete.visibility = View.GONE
            tvRight.text = "选择"
            tvToolbarTittle.text = "全部照片"
        }
    }

    private fun initView() {
        tvDelete.setOnClickListener {
            // Sends the image_name of each selected photo, with null names sent as empty strings.
            // With nothing selected, only a toast appears.
            if (deletePhotos.size > 0) {
                viewModel.deletePhoto(DeletePhotoReqEntity(deletePhotos.map { it.image_name ?: "" }))
            } else {
                toast("请选择图片")
            }
        }
        rvData.layoutManager = GridLayoutManager(this, 3).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        adapter = PhotoAdapter(R.layout.item_photo)
        rvData.adapter = adapter
        adapter.setOnClickListener {
            // The add tile is ignored in selection mode. A photo tile is added to or removed from
            // deletePhotos by its isSelected flag at click time. Outside selection mode, the add
            // tile starts the permission chain, and a photo tile opens the preview with the Img as
            // JSON plus the id.
            if (isDelete && !it.isAdd) {
                if (it.isSelected) {
                    deletePhotos.add(it)
                } else {
                    deletePhotos.remove(it)
                }
                updateToolbar()
            } else if (!isDelete) {
                if (it.isAdd) {
                    this.requestWriteSettings()
                } else {
                    startActivity<PhotoPreviewActivity>("img" to Gson().toJson(it), "id" to mClueNumId)
                }
            }
        }

    }

    @SuppressLint("CheckResult")
    private fun requestWriteSettings() {
        // Below API 23 there are no runtime permissions, so the picker opens at once. From 23 on,
        // storage is asked first, and camera is asked only once storage is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(Consumer {
                    if (it.granted) {
                        requestCameraSettings()
                    } else if (it.shouldShowRequestPermissionRationale) {
                        toast("用户拒绝存储授权！")
                    } else {
                        QMUIDialog.MessageDialogBuilder(this)
                            .setMessage("请授权应用存储权限！")
                            .addAction("取消") { dialog, _ -> dialog.dismiss() }
                            .addAction(0, "去设置") { dialog, _ ->
                                PermissionUtils.launchAppDetailsSettings()
                                dialog.dismiss()
                            }
                            .create().show()
                    }
                })
        } else {
            selectPhoto()
        }
    }

    @SuppressLint("CheckResult")
    private fun requestCameraSettings() {
        // Reached only from the granted storage branch on API 23 or later, so the else case never
        // needs to open the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(Consumer {
                    if (it.granted) {
                        selectPhoto()
                    } else if (it.shouldShowRequestPermissionRationale) {
                        toast("用户拒绝相机授权！")
                    } else {
                        QMUIDialog.MessageDialogBuilder(this)
                            .setMessage("请授权应用相机权限！")
                            .addAction("取消") { dialog, _ -> dialog.dismiss() }
                            .addAction(0, "去设置") { dialog, _ ->
                                PermissionUtils.launchAppDetailsSettings()
                                dialog.dismiss()
                            }
                            .create().show()
                    }
                })
        }
    }

    private fun selectPhoto() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(10 - adapter.data.size + 1)
            .capture(true)
            .captureStrategy(CaptureStrategy(true, "com.example.xx.fileprovider"))
            .imageEngine(Glide4Engine())
            .forResult(REQUEST_CODE_CHOOSE)
    }

    /**
     * 初始化ViewModel
     */
    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.photoList
            .bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<PhotoListResEntity>(this) {
                override fun onSuccess(data: PhotoListResEntity?) {
                    data?.let {
                        // The response list is changed in place. Seven images become eight tiles,
                        // the last being the add tile. Ten images get none, which hides adding.
                        if (it.imgs.size < 10) {
                            it.imgs.add(Img(isAdd = true))
                        }
                        adapter.setNewData(it.imgs)
                    }
                }
            })

        viewModel.savePhoto
            .bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<NullResEntity>(this) {
                override fun onSuccess(data: NullResEntity?) {
                    // The whole list is fetched again instead of patching the adapter, and then
                    // sendPicNumChange is fired.
                    loadData()
                    toast("上传成功")
                    YKEventManager.sendPicNumChange()
                }
            })

        viewModel.deletePhoto
            .bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<NullResEntity>(this) {
                override fun onSuccess(data: NullResEntity?) {
                    // The selected entries are the adapter's own Img objects, so removeAll takes
                    // them out of the displayed list.
                    adapter.data.removeAll(deletePhotos)
                    deletePhotos.clear()
                    // The add tile is restored when missing. Example: ten photos minus two leave
                    // eight, so a ninth entry, the add tile, is appended.
                    if (adapter.data.size < 10 && adapter.data.none { it.isAdd }) {
                        adapter.data.add(Img(isAdd = true))
                    }
                    // When only the add tile is left, selection mode is switched off, since
                    // nothing remains to select.
                    if (adapter.data.size - 1 == 0) {
                        isDelete = false
                    }
                    updateToolbar()
                    adapter.notifyDataSetChanged()
                    toast("删除成功")
                    YKEventManager.sendPicNumChange()
                }
            })
    }

    private fun loadData() {
        viewModel.photoList(PhotoListReqEntity(mClueNumId, process = "image/resize,l_800"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns no RESULT_OK and uploads nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val result = Matisse.obtainPathResult(data)
            Log.d("OkHttp", Gson().toJson(result))
            uploadPic(result)
            for (i in result) Log.d("OkHttp", i)
        }
    }

    private fun uploadPic(result: List<String>) {
        val loadingDialog = LoadingDialog(this, "上传中...")
        loadingDialog.show()
        // Runs off the main thread because getimage decodes and compresses every file. The loading
        // dialog was already shown on the caller's thread.
        thread(start = true) {
            val mediaType = MediaType.parse("multipart/form-data")
            val okHttpClient = OkHttpClient()

            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            for (i in result.indices) {
                val file = result[i]
                val fileBody = RequestBody.create(mediaType, getimage(file))
                // Each file becomes part "file" plus its index, named by its last path segment.
                // Example: ".../DCIM/a.jpg" at index 0 gives part file0 with file name a.jpg.
                builder.addFormDataPart("file$i", file.split("/").last(), fileBody)
            }

            val requestBody = builder.build()
            val request = Request.Builder()
                .header("Authorization", "Client-ID ${UUID.randomUUID()}")
                .url("${Api.uploadPic}${PublicCache.userInfo?.sid}")
                .post(requestBody)
                .build()
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread { toast("网络请求失败") }
                    loadingDialog.dismiss()
                }

                override fun onResponse(call: Call, response: Response) {
                    val string = response.body()?.string()
                    Log.d("OkHttp", string)
                    // A body that is not the JSON answer (an error page, or empty) counts as a failed upload.
                    val res = try { Gson().fromJson(string, UploadResEntity::class.java) } catch (e: JsonSyntaxException) { null }
                    // Only code 0 counts as success. The non-empty result list is mapped to
                    // request Img records of name, originname and url, then saved under the id. A
                    // null or empty result saves nothing and shows no message.
                    if (res?.code == 0) {
                        res.result?.takeIf { it.isNotEmpty() }
                            ?.map { com.jd.osgj.entity.request.Img(it.name, it.originname, it.url) }?.let {
                                viewModel.savePhoto(
                                    PhotoSaveReqEntity(
                                        mClueNumId?.toInt() ?: 0,
                                        it
                                    )
                                )
                            }
                    } else {
                        runOnUiThread { toast("上传失败") }
                    }
                    // Dismissed on both branches, after any save call has been started.
                    loadingDialog.dismiss()
                }
            })
        }
    }

    /**
     * 根据路径压缩图片并转为byte[]
     */
    fun getimage(srcPath: String): ByteArray {
        val newOpts = BitmapFactory.Options()
        //开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        newOpts.inJustDecodeBounds = true
        // With inJustDecodeBounds set, only outWidth and outHeight are filled, and no pixels are
        // decoded.
        var bitmap = BitmapFactory.decodeFile(srcPath, newOpts)

        newOpts.inJustDecodeBounds = false
        val w = newOpts.outWidth
        val h = newOpts.outHeight
        // 这里设置高度为1024f
        val hh = 1024f
        // 这里设置宽度为1024f
        val ww = 1024f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        var be = 1//be=1表示不缩放
        // Example: a 4000x3000 image has w > h and w > 1024, so be = (4000 / 1024).toInt() = 3.
        // Square images are scaled by their width.
        if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            // Integer truncation applies: 2000 / 1024 gives 1, so an image is subsampled only when
            // its longer side is at least 2048.
            be = (newOpts.outWidth / ww).toInt()
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (newOpts.outHeight / hh).toInt()
        }
        if (be <= 0) be = 1
        // The decoder rounds inSampleSize down to a power of two. A 4000x3000 image with be = 3 is
        // therefore decoded at 2 and comes out 2000x1500.
        newOpts.inSampleSize = be//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts)
        //压缩好比例大小后再进行质量压缩
        val output = ByteArrayOutputStream()
        // Quality 100 means the byte size shrinks only through the subsampling above.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, output)
        // If the file cannot be decoded, bitmap is null here and the part goes out empty, so the
        // upload answers with a failure.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        return output.toByteArray()
    }
}
