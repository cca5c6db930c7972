/*
 * Shows a paged, pull-to-refresh list of the user's customers, narrowed by a filter entity, a
 * visit-shop tab and a sort toggle. Each user action that changes the query calls
 * refreshLayout.autoRefresh(), whose listener sets mPage to 1 and calls loadData; load-more raises
 * mPage and calls loadData too. The subscription set up in initViewModel receives each response
 * and either replaces or appends adapter data, based on the page number the response carries.
 * Filter changes come back from FilterCustomerActivity through onActivityResult or arrive as an
 * event-bus message, and both replace filterCustomerEntity whole from JSON.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.FilterCustomerEntity
import com.jd.osgj.entity.request.MeCustomerReqEntity
import com.jd.osgj.entity.response.Customer
import com.jd.osgj.entity.response.MeCustomerResEntity
import com.jd.osgj.event.MessageEvent
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.MeCustomerListAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_me_customer.*

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class MeCustomerActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    /**
     * Current 1-based page: reset to 1 on refresh, raised by one on load-more, and lowered again
     * when a load-more fails so the same page is requested next time.
     */
    var mPage = 1
    /**
     * Flipped between 1 and 2 by tvSortTime and sent as the request's sort value.
     */
    var mSortType = 1

    override val toolbar: RelativeLayout by lazy { find<RelativeLayout>(R.id.toolbar) }

    private lateinit var adapter: MeCustomerListAdapter

    /**
     * Starts with the entity's defaults and is only ever replaced as a whole, never merged with
     * earlier filter values.
     */
    private var filterCustomerEntity = FilterCustomerEntity()

    /**
     * Set to 0, 1 or 2 by the rb_all, rb_y and rb_n tabs and sent with every request.
     */
    var mVisitShopType: Int = 0
    private var isFirstEnter = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_me_customer)
        initToolbar()
        initView()
        initViewModel()
        if (isFirstEnter) {
            isFirstEnter = false
            // Runs after initView because autoRefresh fires the refresh listener registered there,
            // which loads page 1.
            refreshLayout.autoRefresh()
        }
    }

    //获取我的客户
    private fun loadData() {
        // The request is built positionally, so argument order must match the MeCustomerReqEntity
        // constructor; the page size of 10 must stay equal to the 10 checked in onSuccess.
        viewModel.getMeCustomer(
                MeCustomerReqEntity(
                        filterCustomerEntity.begin_last_trace_dtme,
                        null,
                        filterCustomerEntity.budget_lower_limit,
                        filterCustomerEntity.budget_upper_limit,
                        filterCustomerEntity.channel_num_ids,
                        null,
                        filterCustomerEntity.end_last_trace_dtme,
                        null,
                        filterCustomerEntity.favorite_brand_num_ids,
                        filterCustomerEntity.favorite_line_num_ids,
                        filterCustomerEntity.intention_grade_list,
                        filterCustomerEntity.last_trace_dtme_type,
                        null,
                        mPage,
                        10,
                        filterCustomerEntity.process_type_list,
                        mSortType,
                        null,
                        filterCustomerEntity.visit_shop_count_type,
                        mVisitShopType,
                        filterCustomerEntity.sale_empe_num_id_list,
                        filterCustomerEntity.create_dtme_type,
                        filterCustomerEntity.begin_create_dtme,
                        filterCustomerEntity.end_create_dtme,
                        filterCustomerEntity.scheduled_trace_dtme_type,
                        filterCustomerEntity.begin_scheduled_trace_dtme,
                        filterCustomerEntity.end_scheduled_trace_dtme,
                        filterCustomerEntity.sub_unit_num_ids
                )
        )
    }

    private fun initToolbar() {
        enableHomeAsUp {
            finish()
        }
        // Replaced by a title with the customer count once a response arrives.
        toolbarTitle = "我的客户"
        setSingleMenuText("新增") {
            startActivity<AddCustomerActivity>()
        }
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        // Subscribed once; every result of getMeCustomer, for refreshes and load-more alike,
        // arrives in this consumer, which touches adapter and refreshLayout, so initView must have
        // run first.
        viewModel.meCustomer
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<MeCustomerResEntity>(this, false) {
                    override fun onSuccess(t: MeCustomerResEntity?) {
                        t?.let {
                            //更新筛选过滤项客户数量
                            YKEventManager.sendFilterCustomerCount(it.total_count)
                            // For example total_count 25 gives 我的客户(25), and a null count gives
                            // 我的客户(0).
                            toolbarTitle = "我的客户(${if (t.total_count == null) "0" else t.total_count})"
                            // The page echoed by the response, not mPage, decides whether the list
                            // is replaced or appended to.
                            if (it.page == 1) {
                                if (it.customers == null || it.customers.isEmpty()) {
                                    adapter.setNewData(null)
                                    adapter.showEmptyView(rvClient) {
                                        //empty view click
                                    }
                                } else {
                                    adapter.setNewData(it.customers)
                                }
                                refreshLayout.finishRefresh()
                            } else {
                                adapter.addData(it.customers)
                            }
                            // Elvis binds tighter than >=, so a null list counts as 0; a full page
                            // of 10 leaves load-more open, while 7 items or none end it.
                            if (it.customers?.size ?: 0 >= 10) {
                                adapter.loadMoreComplete()
                            } else {
                                adapter.loadMoreEnd()
                            }
                        }
                    }

                    override fun onError(msg: String?) {
                        // mPage tells whether the failed request was a refresh or a load-more, so
                        // the matching indicator is stopped; a failed page is asked for again on retry.
                        if (mPage == 1) {
                            refreshLayout.finishRefresh()
                        } else {
                            // Undoes the increment made before the failed load-more, so the retry
                            // asks for the same page.
                            mPage -= 1
                            adapter.loadMoreFail()
                        }
                    }
                })
    }

    private fun initView() {
        find<TextView>(R.id.tvScreen).setOnClickListener {
            // Request code 1020 is the one handled in onActivityResult.
            startActivityForResult<FilterCustomerActivity>(1020, "EXTRA_FROM" to "EXTRA_FROM_ME")
        }
        rvClient.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = MeCustomerListAdapter(R.layout.item_wait_visit)
        rvClient.adapter = adapter
        // Items are cast to Customer and only their clue_num_id is passed to the detail screen.
        adapter.setOnItemClickListener { adapter, _, position ->
            startActivity<CustomerDetailActivity>(
                    "EXTRA_CLUE_NUM_ID" to (adapter.data[position] as Customer).clue_num_id,
                    "EXTRA_FROM" to "EXTRA_FROM_ME"
            )
        }
        // All three tabs are reset to 13sp and only the checked one is enlarged to 18sp; an
        // unknown id keeps the previous mVisitShopType, yet the list still reloads from page 1.
        rg_title.setOnCheckedChangeListener { group, checkId ->
            rb_all.textSize = 13f
            rb_y.textSize = 13f
            rb_n.textSize = 13f
            mVisitShopType = when (checkId) {
                R.id.rb_all -> {
                    rb_all.textSize = 18f
                    0
                }
                R.id.rb_y -> {
                    rb_y.textSize = 18f
                    1
                }
                R.id.rb_n -> {
                    rb_n.textSize = 18f
                    2
                }
                else -> mVisitShopType
            }
            refreshLayout.autoRefresh()
        }
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadData()
            }
        })
        // An unfinished refresh indicator is stopped before the next page is requested.
        adapter.setOnLoadMoreListener({
            if (refreshLayout.isRefreshing) {
                refreshLayout.finishRefresh()
            }
            mPage += 1
            loadData()
        }, rvClient)
        tvSortTime.setOnClickListener {
            tvSortTime.isSelected = !(tvSortTime.isSelected)
            // Toggles 1 to 2 and 2 to 1 alongside the button's selected state, then reloads from
            // page 1.
            mSortType = if (mSortType == 1) 2 else 1
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Adding a customer reloads the list; a filter event replaces the filter by parsing
     * eventData's toString() as JSON and reloads, while a null payload is ignored.
     */
    override fun onEventMainThread(event: MessageEvent) {
        when (event.eventName) {
            MessageEvent.EVENT_ADD_CUSTOMER_SUCCEED -> {
                refreshLayout.autoRefresh()
            }
            MessageEvent.EVENT_FILTER_CUSTOMER -> {
                if (event.eventData != null) {
                    filterCustomerEntity = Gson().fromJson(event.eventData.toString(),
                            FilterCustomerEntity::class.java)
                    refreshLayout.autoRefresh()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled filter screen leaves the current filter and list untouched.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1020 -> {
                if (data != null) {
                    // The filter comes back as a JSON string under the "data" extra.
                    val filterString = data.getStringExtra("data")
                    filterCustomerEntity = Gson().fromJson(filterString,
                            FilterCustomerEntity::class.java)
                    refreshLayout.autoRefresh()
                }
            }
        }
    }

}
