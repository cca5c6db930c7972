/*
 * Shows a paged list of customers waiting for a return visit, filtered by a row of day tabs. Each
 * resume asks the view model for the tab counts; when they arrive, the tabs are replaced and page
 * 1 of customers is requested. Customer replies come through a second stream: page 1 replaces the
 * list and ends pull-to-refresh, later pages are appended, and a page shorter than ten rows stops
 * load-more. The fields mPage, mCurrentDay and mRemindType are shared state read by loadData, so
 * every trigger sets them before calling it.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.RelativeLayout
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.WaitVisitCountReqEntity
import com.jd.osgj.entity.request.WaitVisitCustomerReqEntity
import com.jd.osgj.entity.response.Data
import com.jd.osgj.entity.response.WaitVisitCountResEntity
import com.jd.osgj.entity.response.WaitVisitCustomer
import com.jd.osgj.entity.response.WaitVisitCustomerResEntity
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.TabAdapter
import com.jd.osgj.ui.main.adapter.WaitVisitCustomerAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_wait_visit.*
import org.jetbrains.anko.startActivity

class WaitVisitActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {
    override val toolbar: RelativeLayout by lazy { findViewById(R.id.toolbar) as RelativeLayout }


    /**
     * The 1-based page sent in the next request. Refresh, tab taps and new counts reset it to 1,
     * load-more adds one, and a failed load-more takes one back.
     */
    var mPage = 1
    var mSortType = 1
    var mRemindType = 1
    /**
     * The id of the selected tab's Data, sent as the last request field. It stays 1 until a tab is
     * tapped.
     */
    var mCurrentDay = 1

    private lateinit var mAdapter: WaitVisitCustomerAdapter
    private lateinit var mTabAdapter: TabAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wait_visit)
        initToolbar()

        initView()
        initViewModel()
    }


    private fun initToolbar() {
        toolbarTitle = "待回访"
        enableHomeAsUp {
            finish()
        }
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            mPage = 1
            loadData()
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvData.layoutManager = layoutManager


        mAdapter = WaitVisitCustomerAdapter(R.layout.item_wait_visit_new)

        rvData.adapter = mAdapter

        mAdapter.setOnLoadMoreListener(
            {
                // A running refresh is stopped before paging forward. Only a reply or error for
                // page 1 finishes it, and mPage is about to move past 1.
                if (findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                }
                mPage++
                loadData()
            }, rvData
        )

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val clueNumId = (adapter.data[position] as WaitVisitCustomer).clue_num_id
            startActivity<CustomerDetailActivity>("EXTRA_CLUE_NUM_ID" to clueNumId, "EXTRA_FROM" to "EXTRA_FROM_ME")
        }

        val tabLayoutManager = LinearLayoutManager(this)
        tabLayoutManager.orientation = RecyclerView.HORIZONTAL
        rvTab.layoutManager = tabLayoutManager

        mTabAdapter = TabAdapter(R.layout.item_visit_tab)

        rvTab.adapter = mTabAdapter

        mTabAdapter.setOnItemClickListener { adapter, view, position ->
            mCurrentDay = (adapter.data[position] as Data).id
            // selectId holds the list position, not the Data id. The full redraw moves the
            // highlight to the tapped tab.
            mTabAdapter.selectId = position
            mTabAdapter.notifyDataSetChanged()
            mPage = 1
            loadData()
        }

    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.getWaitVisitCustomer.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<WaitVisitCustomerResEntity>(this, true) {
            override fun onSuccess(t: WaitVisitCustomerResEntity?) {
                t?.let {
                    // This branches on the page echoed in the reply, not on mPage.
                    if (t.page == 1) {
                        if (t.today_remind_customer_list == null || t.today_remind_customer_list.isEmpty()) {
                            mAdapter.setNewData(null)
                            mAdapter.showEmptyView(rvData) {}
                        } else {
                            mAdapter.setNewData(t.today_remind_customer_list)
                        }

                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    } else {
                        // A null page is appended as empty, so the end check below still runs.
                        mAdapter.addData(t.today_remind_customer_list ?: emptyList())
                    }
                    // Ten matches the page size in loadData. For example, a reply of 7 rows calls
                    // loadMoreEnd, so no more pages are requested. A reply of exactly 10 rows
                    // allows one more request, even if that page comes back empty.
                    if (t.today_remind_customer_list == null || t.today_remind_customer_list.size < 10) {
                        mAdapter.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreComplete()
                    }
                }
            }

            override fun onError(msg: String?) {
                // Uses mPage, since no response page exists on error; a failed page is asked for
                // again on retry.
                if (mPage == 1) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                } else {
                    // For example, if page 3 fails, mPage drops to 2, and the retry's increment
                    // sends 3 again.
                    mPage -= 1
                    mAdapter.loadMoreFail()
                }
            }
        })

        viewModel.waitVisitCount.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<WaitVisitCountResEntity>(this, true) {
            override fun onSuccess(t: WaitVisitCountResEntity?) {
                // A null reply or null data leaves both the tabs and the list as they were.
                t?.data?.let {
                    mTabAdapter.setNewData(t.data)
                    mPage = 1
                    loadData()
                }
            }

            override fun onError(msg: String?) {

            }
        })
    }

    private fun loadData() {
        // Builds the request from page mPage, page size 10, mRemindType, null and mCurrentDay. The
        // reply arrives asynchronously on the stream subscribed in initViewModel, which onCreate
        // runs before any onResume.
        viewModel.getWaitVisitCustomer(
            WaitVisitCustomerReqEntity(
                mPage,
                10,
                mRemindType,
                null,
                mCurrentDay
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from CustomerDetailActivity. Each time,
        // the tabs and page 1 of the list are fetched again.
        viewModel.waitVisitCount(WaitVisitCountReqEntity(7))
    }
}
