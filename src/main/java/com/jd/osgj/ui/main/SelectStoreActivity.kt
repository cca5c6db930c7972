/*
 * Shows the stores fetched once on opening and hands the tapped one back to the calling screen.
 * onCreate builds the toolbar, the list and the subscription to MainViewModel.getStoresInfo, and
 * only then calls loadData, so the adapter and the subscription are set up before the request is
 * made. The response fills the list or shows the empty view. A tap puts the whole item, as Gson
 * JSON, under the "store" extra, sets RESULT_OK and finishes.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.GeneralQueryReqEntity
import com.jd.osgj.entity.response.StoresResEntity
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.StoreAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import kotlinx.android.synthetic.main.activity_select_store.*

class SelectStoreActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    // Looked up on first use, which needs setContentView to have run first.
    override val toolbar: RelativeLayout by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

    private lateinit var mAdapter : StoreAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_store)
        initToolbar()
        initView()
        initViewModel()
        loadData()
    }

    private fun initToolbar() {
        enableHomeAsUp(R.mipmap.icon_x_black) {
            finish()
        }
        setBackground("#ffffff")
        toolbarTitle = "选择门店"
        setTitleBlackColor()
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvData.layoutManager = linearLayoutManager
        mAdapter = StoreAdapter(R.layout.item_store)
        rvData.adapter = mAdapter
        // The caller must parse the "store" JSON back into its store type.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bundle = Intent()
            bundle.putExtra("store", Gson().toJson(adapter.data[position]))
            setResult(Activity.RESULT_OK, bundle)
            finish()
        }
    }

    // The disposable returned by subscribe is not kept, hence the suppressed check.
    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.getStoresInfo
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<StoresResEntity>(this) {
                    override fun onSuccess(data: StoresResEntity?) {
                        data?.let {
                            // Null or empty results clear the list and show the empty view; a null
                            // response leaves the list unchanged.
                            if (it.results.isNullOrEmpty()) {
                                mAdapter.setNewData(null)
                                mAdapter.showEmptyView(rvData) {}
                            } else {
                                mAdapter.setNewData(it.results)
                            }
                        }
                    }
                })
    }

    private fun loadData() {
        // A single request with no paging; every store comes in this one response.
        viewModel.getStoresInfo(GeneralQueryReqEntity("SCRM-CLUE-009"))
    }
}
