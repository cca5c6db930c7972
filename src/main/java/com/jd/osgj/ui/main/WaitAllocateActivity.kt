/*
 * Shows one paged customer list, chosen by the EXTRA_FROM_TYPE string in the launching intent.
 * initView picks the adapter for that list. loadData sends the matching view model request for
 * mPage with a page size of 10. The subscriptions in initViewModel then fill that adapter and put
 * the total count in the title. Pull-to-refresh, sort taps, mode tabs, filter results, allocation
 * and events all reload through refreshLayout.autoRefresh, while load-more raises mPage. mPage,
 * mSortType, mMode and filterCustomerEntity are read by loadData, so changing any of them needs a
 * reload before the list matches.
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
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.FilterCustomerEntity
import com.jd.osgj.entity.request.CustomerTaskReqEntity
import com.jd.osgj.entity.request.MeCustomerReqEntity
import com.jd.osgj.entity.request.PickCustomerReqEntity
import com.jd.osgj.entity.request.WaitAllocateCustomerReqEntity
import com.jd.osgj.entity.response.CustomerTaskResEntity
import com.jd.osgj.entity.response.MeCustomerResEntity
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.entity.response.WaitAllocateCustomerResEntity
import com.jd.osgj.event.MessageEvent
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.CustomerTaskAdapter
import com.jd.osgj.ui.main.adapter.CustomerTaskCheckAdapter
import com.jd.osgj.ui.main.adapter.WaitAllocateCustomerAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog

import kotlinx.android.synthetic.main.activity_wait_allocate.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 我的客户
 */
class WaitAllocateActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {
    /**
     * EXTRA_FROM_TYPE carries one of the EXTRA_TYPE_* values as its string. initToolbar, initView
     * and loadData each switch on that value, so a new list type has to be added to all three. The
     * detail screen is launched with the literal key "EXTRA_TASK_NUM_ID", which equals
     * EXTRA_TASK_NUM_ID.
     */
    companion object {
        //潜在客户
        const val EXTRA_TYPE_POTENTIAL_CUSTOMER = "EXTRA_TYPE_POTENTIAL_CUSTOMER"
        //已下单
        const val EXTRA_TYPE_ORDERED = "EXTRA_TYPE_ORDERED"
        //已成交
        const val EXTRA_TYPE_TRADED = "EXTRA_TYPE_TRADED"
        //从哪进入的
        const val EXTRA_FROM_TYPE = "EXTRA_FROM_TYPE"
        //待分配
        const val EXTRA_TYPE_WAIT_ALLOCATE = "EXTRA_TYPE_WAIT_ALLOCATE"
        //待审核
        const val EXTRA_TYPE_WAIT_CHECK = "EXTRA_TYPE_WAIT_CHECK"
        //战败管理
        const val EXTRA_TYPE_DEFEAT_CUSTOMER = "EXTRA_TYPE_DEFEAT_CUSTOMER"
        //待跟进
        const val EXTRA_TYPE_WAIT_FOLLOW = "EXTRA_TYPE_WAIT_FOLLOW"
        //任务编号
        const val EXTRA_TASK_NUM_ID = "EXTRA_TASK_NUM_ID"
    }

    //页码
    var mPage = 1
    //排序方式
    var mSortType = 1
    //模式，1:未审核,2:已审核
    var mMode = 1
    //进度类型，10：待跟进,20:潜在客户,30:已下单,40:已成交
    var mProgressType = 10
    /**
     * Only one of the three adapters is assigned, in initView, and which one depends on the
     * from-type. Reading an unassigned lateinit adapter throws
     * UninitializedPropertyAccessException. Each response handler therefore relies on loadData
     * calling only the request that matches the assigned adapter.
     */
    private lateinit var mAllocateAdapter: WaitAllocateCustomerAdapter
    private lateinit var mTaskAdapter: CustomerTaskAdapter
    /**
     * Serves both the wait-check and the defeat lists, whose rows carry task_num_id as well as
     * clue_num_id.
     */
    private lateinit var mTaskCheckAdapter: CustomerTaskCheckAdapter
    /**
     * Read only in onCreate, so the automatic first refresh runs once per activity instance.
     */
    private var isFirstEnter = true
    /**
     * Set by the pick listener just before FilterVestActivity opens for request 1011, and read
     * when that result returns. A second pick before a result arrives overwrites it, so only the
     * last picked customer is allocated.
     */
    private var clue_num_id: String = ""//客户编号
    /**
     * Starts as a default entity and is replaced whole by results from FilterCustomerActivity or
     * by EVENT_FILTER_CUSTOMER. The four customer-progress requests in loadData copy their filter
     * fields from it on every call.
     */
    private var filterCustomerEntity = FilterCustomerEntity()

    /**
     * Resolved lazily on first access, so the lookup runs after setContentView has inflated the
     * layout that holds R.id.toolbar.
     */
    override val toolbar: RelativeLayout by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

    /**
     * Re-run after every successful response with that response's total count. At creation counts
     * is null and the title is the plain label. Later, for example, counts "25" appends "(25)"
     * styled by setFontSize(12, true). Each call also resets the sort-column caption and the
     * filter button's visibility for the current type.
     */
    private fun initToolbar(counts: String?) {
        // A missing or unknown from-type matches no branch, which leaves the title and caption
        // untouched but still enables the back action.
        when (intent.getStringExtra(EXTRA_FROM_TYPE)) {
            EXTRA_TYPE_POTENTIAL_CUSTOMER -> {
                toolbarTitle = if (counts == null) {
                    "潜在客户"
                } else {
                    SpanUtils()
                            .append("潜在客户")
                            .append("($counts)")
                            .setFontSize(12, true)
                            .create()
                }
                //页面顶部title
                tvSortTime.text = "最后跟进时间"
                mProgressType = 20
                tvScreen.visibility = View.VISIBLE

            }
            EXTRA_TYPE_ORDERED -> {
                toolbarTitle = if (counts == null) {
                    "已下单"
                } else {
                    SpanUtils()
                            .append("已下单")
                            .append("($counts)")
                            .setFontSize(12, true)
                            .create()
                }
                mProgressType = 30
                tvSortTime.text = "下单时间"
                tvScreen.visibility = View.VISIBLE
            }
            EXTRA_TYPE_TRADED -> {
                toolbarTitle = if (counts == null) {
                    "已成交"
                } else {
                    SpanUtils()
                            .append("已成交")
                            .append("($counts)")
                            .setFontSize(12, true)
                            .create()
                }
                mProgressType = 40
                tvSortTime.text = "成交时间"
                tvScreen.visibility = View.VISIBLE
            }
            EXTRA_TYPE_WAIT_ALLOCATE -> {
                toolbarTitle = if (counts == null) {
                    "待分配"
                } else {
                    SpanUtils()
                            .append("待分配")
                            .append("($counts)")
                            .setFontSize(12, true)
                            .create()
                }
                tvSortTime.text = "创建时间"
                // The filter entry is hidden for this type, and the wait-allocate request in
                // loadData sends no filter fields.
                tvScreen.visibility = View.GONE
            }
            EXTRA_TYPE_WAIT_CHECK -> {
                toolbarTitle = if (counts == null) {
                    "待审核"
                } else {
                    SpanUtils()
                            .append("待审核")
                            .append("($counts)")
                            .setFontSize(12, true)
                            .create()
                }
                // Every response re-enters this branch and sets mMode back to 1. Wait-check has no
                // visible tabs, so it always asks for unreviewed tasks.
                mMode = 1
                tvSortTime.text = "申请战败时间"
                tvScreen.visibility = View.GONE
            }
            EXTRA_TYPE_DEFEAT_CUSTOMER -> {
                toolbarTitle = if (counts == null) {
                    "战败客户"
                } else {
                    SpanUtils()
                            .append("战败客户")
                            .append("($counts)")
                            .setFontSize(12, true)
                            .create()
                }
                // Only the defeat type shows the unreviewed/reviewed tabs. The caption follows
                // mMode, so a response that arrives in reviewed mode keeps 战败时间.
                rg_title.visibility = View.VISIBLE
                tvSortTime.text = if (mMode == 1) "申请战败时间" else "战败时间"
                tvScreen.visibility = View.GONE
            }
            EXTRA_TYPE_WAIT_FOLLOW -> {
                toolbarTitle = if (counts == null) {
                    "待跟进"
                } else {
                    SpanUtils()
                            .append("待跟进")
                            .append("($counts)")
                            .setFontSize(12, true)
                            .create()
                }
                mProgressType = 10
                tvSortTime.text = "最后跟进时间"
                tvScreen.visibility = View.VISIBLE
            }
        }
        enableHomeAsUp { finish() }
    }

    /**
     * setContentView must run before initToolbar and initView touch the synthetic views.
     * initViewModel must subscribe before the first autoRefresh so the first response has a
     * handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wait_allocate)
        initToolbar(null)
        initView()
        initViewModel()
        if (isFirstEnter) {
            isFirstEnter = false
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Wires every trigger that reloads the list and picks the adapter. The load-more listener is
     * attached through a cast to BaseListAdapter, so every adapter chosen here must extend it or
     * the cast throws.
     */
    private fun initView() {
        tvScreen.setOnClickListener {
            // Request code 1020 pairs with the onActivityResult branch that parses the returned
            // filter JSON.
            startActivityForResult<FilterCustomerActivity>(1020, "EXTRA_FROM" to "EXTRA_FROM_PROGRESS")
        }
        // A pull or an autoRefresh restarts at page 1, so the page-1 response replaces the list
        // instead of appending to it.
        refreshLayout.setOnRefreshListener {
            mPage = 1
            loadData()
        }
        // On a tab switch, both tabs drop to 13sp and the selected one grows to 18sp. mMode
        // becomes 1 (unreviewed) or 2 (reviewed), and loadData passes it to getCustomerTaskList.
        rg_title.setOnCheckedChangeListener { _, selectId ->
            rb_uncheck.textSize = 13f
            rb_checked.textSize = 13f

            when (selectId) {
                R.id.rb_uncheck -> {
                    rb_uncheck.textSize = 18f
                    mMode = 1
                    tvSortTime.text = "申请战败时间"
                    refreshLayout.autoRefresh()

                }

                R.id.rb_checked -> {
                    tvSortTime.text = "战败时间"
                    rb_checked.textSize = 18f
                    mMode = 2
                    refreshLayout.autoRefresh()
                }
            }
            refreshLayout.autoRefresh()
        }
        rvData.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        when (intent.getStringExtra(EXTRA_FROM_TYPE)) {
            EXTRA_TYPE_WAIT_ALLOCATE -> {
                mAllocateAdapter = WaitAllocateCustomerAdapter(R.layout.item_wait_visit)
                // The pick stores the row's clue number, then asks FilterVestActivity for an
                // employee under request code 1011.
                mAllocateAdapter.setPickListener {
                    clue_num_id = it.clue_num_id
                    startActivityForResult<FilterVestActivity>(1011)
                }
                // The detail screen receives the same from-type string and the tapped row's clue
                // number.
                mAllocateAdapter.setOnItemClickListener { _, _, position ->
                    this.startActivity<CustomerDetailActivity>("EXTRA_FROM" to this.intent.getStringExtra(EXTRA_FROM_TYPE),
                            "EXTRA_CLUE_NUM_ID" to mAllocateAdapter.data[position].clue_num_id)
                }
                rvData.adapter = mAllocateAdapter
            }
            // Wait-check and defeat share one adapter and one request type. Only defeat can change
            // mMode, through the tabs.
            EXTRA_TYPE_WAIT_CHECK,
            EXTRA_TYPE_DEFEAT_CUSTOMER -> {
                mTaskCheckAdapter = CustomerTaskCheckAdapter(R.layout.item_wait_visit)
                mTaskCheckAdapter.setOnItemClickListener { _, _, position ->
                    this.startActivity<CustomerDetailActivity>("EXTRA_FROM" to this.intent.getStringExtra(EXTRA_FROM_TYPE),
                            "EXTRA_CLUE_NUM_ID" to mTaskCheckAdapter.data[position].clue_num_id,
                            "EXTRA_TASK_NUM_ID" to mTaskCheckAdapter.data[position].task_num_id)
                }
                rvData.adapter = mTaskCheckAdapter
            }
            else -> {
                // Potential, ordered, traded and wait-follow all land here and are filled by the
                // meCustomer subscription.
                mTaskAdapter = CustomerTaskAdapter(R.layout.item_wait_visit)
                mTaskAdapter.type = intent.getStringExtra(EXTRA_FROM_TYPE)
                mTaskAdapter.setOnItemClickListener { _, _, position ->
                    this.startActivity<CustomerDetailActivity>("EXTRA_FROM" to this.intent.getStringExtra(EXTRA_FROM_TYPE),
                            "EXTRA_CLUE_NUM_ID" to mTaskAdapter.data[position].clue_num_id)
                }
                rvData.adapter = mTaskAdapter
            }
        }

        (rvData.adapter as BaseListAdapter<*>).setOnLoadMoreListener({
            // A load-more that starts while a pull-refresh indicator is still showing stops that
            // indicator first.
            if (refreshLayout.isRefreshing) {
                refreshLayout.finishRefresh()
            }
            // mPage grows here, goes back when that page fails, and resets to 1 only in the refresh
            // listener, so every refresh restarts paging from the first page.
            mPage++
            loadData()
        }, rvData)
        // Each tap flips mSortType between 1 and 2 (1 -> 2 -> 1) and toggles the caption's
        // selected state. It then reloads from page 1, so no list mixes rows from two sort orders.
        tvSortTime.setOnClickListener {
            tvSortTime.isSelected = !tvSortTime.isSelected
            mSortType = if (mSortType == 1) {
                2
            } else {
                1
            }
            refreshLayout.autoRefresh()
        }


    }

    /**
     * Sends exactly one request for the current mPage, with page size 10 and mSortType. The result
     * comes back through the matching subscription in initViewModel, not as a return value. A
     * from-type outside these branches sends nothing.
     */
    private fun loadData() {
        when (intent.getStringExtra(EXTRA_FROM_TYPE)) {
            EXTRA_TYPE_WAIT_ALLOCATE -> {
                // Only page, size and sort order are sent; filterCustomerEntity is not used for
                // this list.
                viewModel.getWaitAllocateCustomer(WaitAllocateCustomerReqEntity(mPage, 10, mSortType))
            }
            EXTRA_TYPE_ORDERED -> {
                // The progress filter is a one-element list, here 30 for ordered, following the
                // 进度类型 codes noted on mProgressType. Most other fields come from
                // filterCustomerEntity, and several positions are fixed to null.
                viewModel.getMeCustomer(MeCustomerReqEntity(filterCustomerEntity.begin_last_trace_dtme, null, 
                        filterCustomerEntity.budget_lower_limit, filterCustomerEntity.budget_upper_limit,
                        filterCustomerEntity.channel_num_ids, null, filterCustomerEntity.end_last_trace_dtme,
                        null, filterCustomerEntity.favorite_brand_num_ids, filterCustomerEntity.favorite_line_num_ids, 
                        filterCustomerEntity.intention_grade_list, filterCustomerEntity.last_trace_dtme_type, null, 
                        mPage, 10, arrayListOf(30L), mSortType, null,
                        filterCustomerEntity.visit_shop_count_type, null, filterCustomerEntity.sale_empe_num_id_list, filterCustomerEntity.create_dtme_type,
                        filterCustomerEntity.begin_create_dtme, filterCustomerEntity.end_create_dtme,filterCustomerEntity.scheduled_trace_dtme_type,
                        filterCustomerEntity.begin_scheduled_trace_dtme, filterCustomerEntity.end_scheduled_trace_dtme, filterCustomerEntity.sub_unit_num_ids))

            }
            EXTRA_TYPE_TRADED -> {
                // Same request as the ordered list, with progress 40.
                viewModel.getMeCustomer(MeCustomerReqEntity(filterCustomerEntity.begin_last_trace_dtme, null, 
                        filterCustomerEntity.budget_lower_limit, filterCustomerEntity.budget_upper_limit,
                        filterCustomerEntity.channel_num_ids, null, filterCustomerEntity.end_last_trace_dtme,
                        null, filterCustomerEntity.favorite_brand_num_ids, filterCustomerEntity.favorite_line_num_ids,
                        filterCustomerEntity.intention_grade_list, filterCustomerEntity.last_trace_dtme_type, null, 
                        mPage, 10, arrayListOf(40L), mSortType, null,
                        filterCustomerEntity.visit_shop_count_type, null, filterCustomerEntity.sale_empe_num_id_list,
                        filterCustomerEntity.create_dtme_type, filterCustomerEntity.begin_create_dtme,
                        filterCustomerEntity.end_create_dtme,filterCustomerEntity.scheduled_trace_dtme_type,
                        filterCustomerEntity.begin_scheduled_trace_dtme, filterCustomerEntity.end_scheduled_trace_dtme, filterCustomerEntity.sub_unit_num_ids))
            }
            EXTRA_TYPE_WAIT_CHECK,
            EXTRA_TYPE_DEFEAT_CUSTOMER -> {
                // mMode selects unreviewed (1) or reviewed (2) tasks.
                viewModel.getCustomerTaskList(CustomerTaskReqEntity(mPage, 10, mMode, mSortType))

            }
            EXTRA_TYPE_POTENTIAL_CUSTOMER -> {
                // Same request as the ordered list, with progress 20.
                viewModel.getMeCustomer(MeCustomerReqEntity(filterCustomerEntity.begin_last_trace_dtme, null, 
                        filterCustomerEntity.budget_lower_limit, filterCustomerEntity.budget_upper_limit,
                        filterCustomerEntity.channel_num_ids, null, filterCustomerEntity.end_last_trace_dtme,
                        null, filterCustomerEntity.favorite_brand_num_ids, filterCustomerEntity.favorite_line_num_ids, 
                        filterCustomerEntity.intention_grade_list, filterCustomerEntity.last_trace_dtme_type, null, 
                        mPage, 10, arrayListOf(20L), mSortType, null,
                        filterCustomerEntity.visit_shop_count_type, null, filterCustomerEntity.sale_empe_num_id_list,
                        filterCustomerEntity.create_dtme_type,filterCustomerEntity.begin_create_dtme,
                        filterCustomerEntity.end_create_dtme,filterCustomerEntity.scheduled_trace_dtme_type,
                        filterCustomerEntity.begin_scheduled_trace_dtme, filterCustomerEntity.end_scheduled_trace_dtme,
                        filterCustomerEntity.sub_unit_num_ids))
            }
            EXTRA_TYPE_WAIT_FOLLOW -> {
                // Same request as the ordered list, with progress 10.
                viewModel.getMeCustomer(MeCustomerReqEntity(filterCustomerEntity.begin_last_trace_dtme, null, 
                        filterCustomerEntity.budget_lower_limit, filterCustomerEntity.budget_upper_limit,
                        filterCustomerEntity.channel_num_ids, null, filterCustomerEntity.end_last_trace_dtme,
                        null, filterCustomerEntity.favorite_brand_num_ids, filterCustomerEntity.favorite_line_num_ids,
                        filterCustomerEntity.intention_grade_list, filterCustomerEntity.last_trace_dtme_type, null,
                        mPage, 10, arrayListOf(10L), mSortType, null,
                        filterCustomerEntity.visit_shop_count_type, null, filterCustomerEntity.sale_empe_num_id_list,
                        filterCustomerEntity.create_dtme_type,filterCustomerEntity.begin_create_dtme,
                        filterCustomerEntity.end_create_dtme,filterCustomerEntity.scheduled_trace_dtme_type,
                        filterCustomerEntity.begin_scheduled_trace_dtme, filterCustomerEntity.end_scheduled_trace_dtme,
                        filterCustomerEntity.sub_unit_num_ids))
            }
        }

    }

    /**
     * All three list subscriptions follow one rule. Page 1 replaces the list, or shows the empty
     * view when it has no rows, and later pages append. A page of at least 10 rows keeps load-more
     * open: a second page of 10 rows calls loadMoreComplete so a third can load, while a page of 7
     * calls loadMoreEnd.
     */
    @SuppressLint("CheckResult")
    private fun initViewModel() {
        // Receives only wait-allocate responses, which loadData requests only when
        // mAllocateAdapter is the adapter assigned in initView.
        viewModel.getWaitAllocateCustomer.bindLifecycleAndAutoSwitchThread(this).subscribe(object :
                ConsumerWithLoadingDialog<WaitAllocateCustomerResEntity>(this@WaitAllocateActivity, false) {
            override fun onSuccess(d: WaitAllocateCustomerResEntity?) {
                d?.let {
                    initToolbar(d.total_count)
                    // The page number in the response, not mPage, decides whether rows replace or
                    // append.
                    if (d.page == 1) {
                        if (d.customers == null || d.customers.isEmpty()) {
                            mAllocateAdapter.setNewData(null)
                            mAllocateAdapter.showEmptyView(rvData) { }
                        } else {
                            mAllocateAdapter.setNewData(d.customers)
                        }
                        //结束刷新
                        refreshLayout.finishRefresh()

                    } else {
                        mAllocateAdapter.addData(d.customers)
                    }
                    // Fewer than 10 rows, or none, counts as the last page. A full page of exactly
                    // 10 leaves load-more open, so a total that is a multiple of 10 costs one
                    // extra request that returns an empty page.
                    if (!d.customers.isNullOrEmpty() && d.customers.size >= 10) {
                        mAllocateAdapter.loadMoreComplete()
                    } else {
                        mAllocateAdapter.loadMoreEnd()
                    }

                }
            }

            override fun onError(msg: String?) {
                // On failure mPage decides which indicator to stop: the pull-to-refresh one for
                // page 1, the load-more footer otherwise (the failed page is asked for again on
                // retry).
                if (mPage == 1) {
                    refreshLayout.finishRefresh()
                } else {
                    mPage -= 1
                    mAllocateAdapter.loadMoreFail()
                }
            }
        })
        // Serves the wait-check and defeat lists through mTaskCheckAdapter, with the same page,
        // empty-view and load-more rules as the wait-allocate handler.
        viewModel.getCustomerTaskList.bindLifecycleAndAutoSwitchThread(this).subscribe(object :
                ConsumerWithLoadingDialog<CustomerTaskResEntity>(this@WaitAllocateActivity, false) {
            override fun onSuccess(d: CustomerTaskResEntity?) {
                d?.let {
                    initToolbar(d.total_count)
                    if (d.page == 1) {
                        if (d.tasks == null || d.tasks.isEmpty()) {
                            mTaskCheckAdapter.setNewData(null)
                            mTaskCheckAdapter.showEmptyView(rvData) { }
                        } else {
                            mTaskCheckAdapter.setNewData(d.tasks)
                        }
                        //结束刷新
                        refreshLayout.finishRefresh()

                    } else {
                        mTaskCheckAdapter.addData(d.tasks)
                    }
                    if (!d.tasks.isNullOrEmpty() && d.tasks.size >= 10) {
                        mTaskCheckAdapter.loadMoreComplete()
                    } else {
                        mTaskCheckAdapter.loadMoreEnd()
                    }
                }
            }

            override fun onError(msg: String?) {
                if (mPage == 1) {
                    refreshLayout.finishRefresh()
                } else {
                    mPage -= 1
                    mTaskCheckAdapter.loadMoreFail()
                }
            }
        })
        //我的成交、我的下单,我的客户
        viewModel.meCustomer
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<MeCustomerResEntity>(this@WaitAllocateActivity, false) {
                    // Serves the four customer-progress lists through mTaskAdapter, with the same
                    // paging rules as the handlers above.
                    override fun onSuccess(d: MeCustomerResEntity?) {
                        d?.let {
                            //收到成功的回调后，更新筛选项中顾客列表的数量
                            YKEventManager.sendFilterCustomerCount(d.total_count)
                            // The count also goes out through YKEventManager just above, so a
                            // filter screen can show the same total.
                            initToolbar(d.total_count)
                            if (d.page == 1) {
                                if (d.customers == null || d.customers.isEmpty()) {
                                    mTaskAdapter.setNewData(null)
                                    mTaskAdapter.showEmptyView(rvData) { }
                                } else {
                                    mTaskAdapter.setNewData(d.customers)
                                }
                                //结束刷新
                                refreshLayout.finishRefresh()

                            } else {
                                mTaskAdapter.addData(d.customers)
                            }
                            if (!d.customers.isNullOrEmpty() && d.customers.size >= 10) {
                                mTaskAdapter.loadMoreComplete()
                            } else {
                                mTaskAdapter.loadMoreEnd()
                            }

                        }
                    }

                    override fun onError(msg: String?) {
                        if (mPage == 1) {
                            refreshLayout.finishRefresh()
                        } else {
                            mPage -= 1
                            mTaskAdapter.loadMoreFail()
                        }
                    }
                })
        //分配资源
        viewModel.allocate.bindLifecycleAndAutoSwitchThread(this).subscribe(object :
                ConsumerWithLoadingDialog<NullResEntity>(this@WaitAllocateActivity) {
            // Allocation returns no payload; success reloads from page 1 so the list reflects the
            // change. No onError is overridden here, so failures are left to
            // ConsumerWithLoadingDialog.
            override fun onSuccess(d: NullResEntity?) {
                refreshLayout.autoRefresh()
            }
        })


    }

    /**
     * Cancelled results are ignored, so clue_num_id and the current filter stay as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1011 -> {
                // The picked employee's number arrives under the "data" key. Without it, nothing
                // is allocated.
                val employee_num_id = data?.getStringExtra("data")
                if (employee_num_id != null)
                    // Allocates the single customer stored in clue_num_id. A successful response
                    // triggers a refresh through the allocate subscription.
                    viewModel.allocate(PickCustomerReqEntity(employee_num_id, null, arrayListOf(clue_num_id)))
            }
            1020 -> {
                data?.let {
                    val data = data.getStringExtra("data")
                    // The whole filter is replaced by a new object parsed from the JSON. Fields
                    // absent from the JSON therefore do not keep their earlier values.
                    filterCustomerEntity = Gson().fromJson(data, FilterCustomerEntity::class.java)
                    refreshLayout.autoRefresh()
                }
            }
        }
    }

    /**
     * Check and allocate events from other screens reload from page 1. A filter event carries the
     * filter as JSON text and is applied the same way as request 1020.
     */
    override fun onEventMainThread(event: MessageEvent) {
        when (event.eventName) {
            MessageEvent.EVENT_CHECK_SUCCEED,
            MessageEvent.EVENT_ALLOCATE_SUCCEED -> {
                refreshLayout.autoRefresh()
            }
            MessageEvent.EVENT_FILTER_CUSTOMER -> {
                if (event.eventData != null) {
                    // eventData is turned into text with toString, so the parse expects that text
                    // to be the filter JSON itself.
                    val data = event.eventData.toString()
                    filterCustomerEntity = Gson().fromJson(data, FilterCustomerEntity::class.java)
                    refreshLayout.autoRefresh()
                }
            }
        }
    }
}
