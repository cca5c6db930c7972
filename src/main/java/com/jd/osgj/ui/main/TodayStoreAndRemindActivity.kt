/*
 * Shows a paged list of customers in one of two modes, today's store visits or system reminders,
 * chosen by the EXTRA_FROM_TYPE intent extra. Pull-to-refresh resets mPage to 1 and load-more
 * increments it. Both then call loadData, which requests page mPage of 10 with the current
 * mSortType. Responses are handled by subscriptions, set up in initViewModel, on the view model
 * members of the same names. initView must run before initViewModel and the first autoRefresh,
 * because the subscribers and listeners use mAdapter.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.RemindReqEntity
import com.jd.osgj.entity.response.Customer
import com.jd.osgj.entity.response.MeCustomerResEntity
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.CustomerRemindAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class TodayStoreAndRemindActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {
    private lateinit var mAdapter: CustomerRemindAdapter

    /**
     * Page of the latest request: 1 on refresh, raised by load-more, and lowered again when a
     * load-more fails, so the same page is asked for on retry.
     */
    var mPage = 1
    /**
     * Sort order sent as the third argument of RemindReqEntity; it alternates between 1 and 2 on
     * each tap of the sort label.
     */
    var mSortType = 1


    companion object {
        const val EXTRA_FROM_TYPE = "EXTRA_FROM_TYPE"
        const val EXTRA_TYPE_TODAY_STORE = "EXTRA_TYPE_TODAY_STORE"
        const val EXTRA_TYPE_SYSTEM_REMIND = "EXTRA_TYPE_SYSTEM_REMIND"
    }

    override val toolbar by lazy { find<RelativeLayout>(R.id.toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_today_store_and_remind)
        initToolbar()
        initView()
        initViewModel()

        // autoRefresh fires the refresh listener set in initView, so the first page loads through
        // the same path as a manual pull.
        if (isFirstEnter) {
            isFirstEnter = false
            find<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    private fun initToolbar() {
        // A missing or unmatched extra leaves the layout's default title and sort label, but up
        // navigation is still enabled.
        val extra = intent.getStringExtra(EXTRA_FROM_TYPE)
        extra?.let {
            when (it) {
                EXTRA_TYPE_TODAY_STORE -> {
                    toolbarTitle = "今日到店"
                    find<TextView>(R.id.tvSortTime).text = "到店时间"
                }

                EXTRA_TYPE_SYSTEM_REMIND -> {
                    toolbarTitle = "系统预警"
                    find<TextView>(R.id.tvSortTime).text = "最后跟进时间"
                }
            }
        }
        enableHomeAsUp {
            finish()
        }
    }

    private fun initView() {
        find<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            mPage = 1
            loadData()
        }

        val mLayoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        find<RecyclerView>(R.id.rvData).layoutManager = mLayoutManager
        mAdapter = CustomerRemindAdapter(R.layout.item_wait_visit)
        find<RecyclerView>(R.id.rvData).adapter = mAdapter
        // Warning styling is switched on only in system-remind mode.
        if (intent.getStringExtra(EXTRA_FROM_TYPE) == EXTRA_TYPE_SYSTEM_REMIND) {
            mAdapter.isWarn = true
        }
        // A running refresh is stopped before paging. For example, after page 1, load-more sets
        // mPage to 2 and requests page 2.
        mAdapter.setOnLoadMoreListener({
            if (find<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                find<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            }
            mPage++
            loadData()
        }, find<RecyclerView>(R.id.rvData))
        // The tapped row is cast to Customer, and its clue_num_id is passed to the detail screen.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            startActivity<CustomerDetailActivity>("EXTRA_CLUE_NUM_ID" to (adapter.data[position] as Customer).clue_num_id, "EXTRA_FROM" to "EXTRA_FROM_ME")
        }

        // Each tap flips the label's selected state and the sort type, then reloads from page 1
        // through autoRefresh, so the list is never mixed across orders.
        find<TextView>(R.id.tvSortTime).setOnClickListener {
            find<TextView>(R.id.tvSortTime).isSelected = !find<TextView>(R.id.tvSortTime).isSelected
            mSortType = if (mSortType == 1) 2 else 1
            find<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }

    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.getRemindCustomer.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<MeCustomerResEntity?>(this, false) {
            override fun onSuccess(t: MeCustomerResEntity?) {
                t?.let {
                    // The page echoed in the response, not mPage, decides whether to replace or
                    // append. A null or empty first page clears the list and shows the empty view.
                    if (it.page == 1) {
                        if (it.customers == null || it.customers.isEmpty()) {
                            mAdapter.setNewData(null)
                            mAdapter.showEmptyView(find<RecyclerView>(R.id.rvData)) {
                            }
                        } else {
                            mAdapter.setNewData(it.customers)
                        }
                        find<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    } else {
                        mAdapter.addData(it.customers)
                    }

                    // a full page means more data may follow
                    if (it.customers != null && it.customers.size >= 10) {
                        mAdapter.loadMoreComplete()
                    } else {
                        // For example, page 3 returning 7 customers, or null, falls here and ends
                        // load-more; exactly 10 keeps it open.
                        mAdapter.loadMoreEnd()
                    }
                }
            }

            override fun onError(msg: String?) {
                // mPage tells whether this failure was for a refresh (page 1) or for load-more, so
                // the right indicator is stopped; a failed page is asked for again on retry.
                if (mPage == 1) {
                    find<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                } else {
                    mPage -= 1
                    mAdapter.loadMoreFail()
                }
            }
        })

        // Handles today-store results with the same replace, append and end-of-data rules as the
        // reminder subscriber.
        viewModel.getTodayStoreCustomer.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<MeCustomerResEntity?>(this, false) {
            override fun onSuccess(t: MeCustomerResEntity?) {
                t?.let {
                    if (it.page == 1) {
                        if (it.customers == null || it.customers.isEmpty()) {
                            mAdapter.setNewData(null)
                            mAdapter.showEmptyView(find<RecyclerView>(R.id.rvData)) {
                            }
                        } else {
                            mAdapter.setNewData(it.customers)
                        }
                        find<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    } else {
                        mAdapter.addData(it.customers)
                    }

                    // a full page means more data may follow
                    if (it.customers != null && it.customers.size >= 10) {
                        mAdapter.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                }
            }

            // For example, if load-more for page 3 fails, mPage drops back to 2, and the next
            // load-more asks for page 3 again.
            override fun onError(msg: String?) {
                if (mPage == 1) {
                    find<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                } else {
                    mPage -= 1
                    mAdapter.loadMoreFail()
                }
            }
        })
    }

    private fun loadData() {
        if (intent.getStringExtra(EXTRA_FROM_TYPE) == EXTRA_TYPE_TODAY_STORE) {
            // The page size of 10 matches the full-page threshold checked in both onSuccess
            // handlers. If neither mode matches, no request is made.
            viewModel.getTodayStoreCustomer(RemindReqEntity(mPage, 10, mSortType))
        } else if (intent.getStringExtra(EXTRA_FROM_TYPE) == EXTRA_TYPE_SYSTEM_REMIND) {
            viewModel.getRemindCustomer(RemindReqEntity(mPage, 10, mSortType))
        }
    }

    /**
     * Set only when the instance is constructed, and cleared after the first automatic refresh in
     * onCreate.
     */
    private var isFirstEnter = true

}
