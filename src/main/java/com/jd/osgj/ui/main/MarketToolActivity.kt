/*
 * Shows a paged list of QR code entries with pull-to-refresh and load-more. Both actions change
 * mPage and call loadData, and the response subscriptions set up in initViewModel read the result
 * or roll mPage back. The toolbar menu opens the creation screen, and a creation-succeeded event
 * refreshes the list. Deleting asks for confirmation first, then reloads from page 1. The radio
 * group only restyles its buttons and triggers a refresh.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.RelativeLayout

import com.jd.osgj.R
import com.jd.osgj.api.Api
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.DeleteActiveReqEntity
import com.jd.osgj.entity.request.QRCodeReqEntity
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.entity.response.QRCodeResEntity
import com.jd.osgj.event.MessageEvent
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.MarketToolAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import kotlinx.android.synthetic.main.activity_market_tool.*
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class MarketToolActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {
    /**
     * Resolved lazily on first use, so it only works after setContentView, which is why
     * initToolbar runs after it.
     */
    override val toolbar: RelativeLayout by lazy { find<RelativeLayout>(R.id.toolbar) }
    /**
     * Page to request next: set to 1 on refresh or delete, and increased before each load-more.
     */
    var mPage: Int = 1
    private var isFirstEnter: Boolean = true
    private lateinit var mAdapter: MarketToolAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_market_tool)
        initToolbar()
        initView()
        initViewModel()
        // This fires the refresh listener from initView, so it must come after initView creates
        // mAdapter and after initViewModel subscribes, or the first response would be missed.
        refreshLayout.autoRefresh()
    }

    private fun loadData() {
        viewModel.getH5QRCodeList(QRCodeReqEntity(mPage, Api.PAGE_SIZE))
    }

    private fun initToolbar() {
        enableHomeAsUp { finish() }
        toolbarTitle = "营销工具"
        setSingleMenuText("创建活动") {
            startActivity<CreateActiveActivity>()
        }
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.getH5QRCodeList.bindLifecycleAndAutoSwitchThread(this@MarketToolActivity).subscribe(object : ConsumerWithLoadingDialog<QRCodeResEntity>(this@MarketToolActivity, false) {
            override fun onSuccess(t: QRCodeResEntity?) {
                t?.let {
                    // The page number echoed in the response decides the branch, not mPage: page 1
                    // replaces the list and any other page is appended.
                    if (it.page == 1) {
                        if (it.h5_qrcode_infos == null || it.h5_qrcode_infos.isEmpty()) {
                            // An empty first page clears old rows before showing the empty view,
                            // so stale items are not left behind.
                            mAdapter.setNewData(null)
                            mAdapter.showEmptyView(rvClient) {}
                        } else {
                            mAdapter.setNewData(it.h5_qrcode_infos)
                        }
                        // Only a first-page response ends the refresh animation; load-more
                        // responses end through the adapter's load-more state instead.
                        refreshLayout.finishRefresh()
                    } else {
                        mAdapter.addData(it.h5_qrcode_infos)
                    }
                    // A full page of 10 means more items may follow
                    if(it.h5_qrcode_infos!= null&&it.h5_qrcode_infos.size>=Api.PAGE_SIZE) mAdapter.loadMoreComplete()else mAdapter.loadMoreEnd()
                }
            }

            override fun onError(msg: String?) {
                // mPage has already been advanced before a load-more request, so any value other
                // than 1 means a load-more failed; it is rolled back so the retry asks for the same page.
                if (mPage == 1) refreshLayout.finishRefresh() else { mPage -= 1; mAdapter.loadMoreFail() }
            }
        })
        viewModel.deleteActive.bindLifecycleAndAutoSwitchThread(this@MarketToolActivity).subscribe(object : ConsumerWithLoadingDialog<NullResEntity>(this@MarketToolActivity) {
            override fun onSuccess(t: NullResEntity?) {
                toast("删除成功！")
                // Reloading from page 1 drops the appended pages, so the deleted row disappears
                // wherever it was.
                mPage = 1
                loadData()
            }
        })
    }

    private fun initView() {
        rvClient.apply {
            layoutManager = LinearLayoutManager(this@MarketToolActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            mAdapter = MarketToolAdapter(R.layout.item_market_tool)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
        mAdapter.setQRCodePickListener {
            // A null jump URL is replaced before being passed, so the extra is never null.
            startActivity<QRCodeActivity>("EXTRA_SCENE_NUM_ID" to it.scene_num_id, "EXTRA_SCENE_NAME" to it.scene_name, "EXTRA_SCENE_URL" to (it.qr_code_jump_url
                    ?: ""))
        }
        mAdapter.setDeleteListener {
            QMUIDialog.MessageDialogBuilder(this@MarketToolActivity)
                    .apply {
                        setMessage("确认删除?")
                        addAction("否") { dialog, _ -> dialog.dismiss() }
                        // Only this action sends the delete request, with the item the adapter
                        // handed to the listener, and it closes the dialog afterwards.
                        addAction(0, "是", 0) { dialog, _ ->
                            viewModel.deleteActive(DeleteActiveReqEntity(it))
                            dialog.dismiss() }
                    }.create().show()

        }
        // Both buttons are reset to 13 before the checked one grows to 18, so only one stays
        // enlarged; the list request itself does not depend on which is checked.
        rg_title.setOnCheckedChangeListener { _, checkId ->
            rb_h5.textSize = 13F
            rb_we_chat.textSize = 13F
            when (checkId) {
                R.id.rb_h5 -> rb_h5.textSize = 18F
                R.id.rb_we_chat -> rb_we_chat.textSize = 18F
            }
            refreshLayout.autoRefresh()
        }
        refreshLayout.setOnRefreshListener {
            mPage = 1
            loadData()
        }
        mAdapter.setOnLoadMoreListener({
            // A running refresh is ended first so its reset of mPage to 1 does not race this
            // request. For example, after page 2 has loaded, mPage becomes 3, and a failure brings
            // it back to 2.
            if (refreshLayout.isRefreshing) refreshLayout.finishRefresh()
            ++mPage
            loadData()
        }, rvClient)
    }

    override fun onEventMainThread(event: MessageEvent) {
        // A successful creation elsewhere reloads this list from page 1 so the new entry appears.
        if (event.eventName == MessageEvent.EVENT_CREATE_ACTIVE_SUCCEED) {
            refreshLayout.autoRefresh()
        }
    }
}
