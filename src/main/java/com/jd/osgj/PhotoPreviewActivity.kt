/*
 * Shows one image full-screen in a zoomable PhotoView. The intent carries an Img serialized as
 * JSON under "img" and an id under "id". loadData shows the URL that was passed in right away and
 * asks the view model for that single photo. The subscription in initViewModel then replaces the
 * image with the URL returned by the request. onCreate calls initViewModel before loadData, so the
 * subscription already exists when the request is made.
 */
package com.jd.osgj

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.entity.request.PhotoListReqEntity
import com.jd.osgj.entity.response.Img
import com.jd.osgj.entity.response.PhotoSingleResEntity
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.StatusBarHelper
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import uk.co.senab.photoview.PhotoView

class PhotoPreviewActivity : BaseAacActivity<MainViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_preiew)
        initView()
        initViewModel()
        loadData()
    }

    private fun loadData() {
        // If the "img" extra is missing, Gson returns null, so the safe calls below pass a null
        // image_name and a null URL.
        var detail = Gson().fromJson<Img>(intent.getStringExtra("img"), Img::class.java)
        viewModel.singlePhoto(PhotoListReqEntity(clue_num_id = intent.getStringExtra("id"), image_name = detail?.image_name))
        Glide.with(mContext).load(detail?.url).apply(RequestOptions().fitCenter()).into(findViewById<PhotoView>(R.id.photoview))
    }

    private fun initView() {
        StatusBarHelper.setDarkMode(this@PhotoPreviewActivity, R.color.black_222)
        findViewById<ImageView>(R.id.ivLeft).setOnClickListener {
            finish()
        }
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        // The subscription is tied to this activity's lifecycle through
        // bindLifecycleAndAutoSwitchThread.
        viewModel.singlePhoto.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<PhotoSingleResEntity>(this, false) {
            override fun onSuccess(t: PhotoSingleResEntity?) {
                // If the response, its img or its url is null, nothing is loaded and the image
                // from loadData stays on screen.
                t?.img?.url?.let {
                    // The loading placeholder shows while the returned URL is fetched.
                    Glide.with(this@PhotoPreviewActivity.mContext).load(it).apply(RequestOptions().fitCenter().placeholder(R.mipmap.loading)).into(this@PhotoPreviewActivity.findViewById<PhotoView>(R.id.photoview))
                }
            }
        })
    }

}
