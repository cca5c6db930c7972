/*
 * Shows a paged list of sales statistics that the user steers with two tabs, a status filter, a
 * sort toggle and a filter screen. Each of these ends in refreshLayout.autoRefresh(), whose
 * listener resets mPage to 1 and calls loadData, which builds a request from the current fields
 * and hands it to the view model. The response stream subscribed in initViewModel replaces or
 * appends rows according to mPage, so mPage must still match the request in flight when its
 * response arrives. New filter criteria come either from the filter screen's result or from a
 * MessageEvent, and both replace the whole filter entity.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.api.Api
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.SaleStatisticsListReqEntity
import com.jd.osgj.entity.response.SalesOverviewResEntity
import com.jd.osgj.event.MessageEvent
import com.jd.osgj.ui.main.adapter.SalesOverviewAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_sales_overview.*
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivityForResult

class SalesOverviewActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    /**
     * Resolved lazily so the lookup runs on first use, after setContentView in onCreate has
     * inflated the layout.
     */
    override val toolbar: RelativeLayout by lazy { find<RelativeLayout>(R.id.toolbar) }

    private lateinit var adapter: SalesOverviewAdapter
    var month: String? = null
    /**
     * Only its filter fields (date type, date range, sub-unit ids) are read; loadData supplies
     * paging, month, query type, process type and sort itself.
     */
    private var filterSaleStatisticsListEntity =
        SaleStatisticsListReqEntity()
    /**
     * 1-based page number: load-more increments it, a refresh resets it to 1, and a failed later
     * page rolls it back.
     */
    var mPage = 1
    /**
     * Toggled between 1 and 2 by tvSort, but loadData sends it only on the follow tab.
     */
    var mSortType = 2
    var mQueryType = 1//1按客户新增 2客户跟进
    var mProcessType = 0//客户进度

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_overview)
        initToolbar()
        initView()
        initViewModel()
        // The month is read before the tab is checked, because checking fires the tab listener and
        // its autoRefresh, so the first request already carries the month. onCreate makes no
        // request of its own.
        month = intent.getStringExtra(EXTRA_MONTH)
        intent.getStringExtra(EXTRA_STATUS_TYPE)?.let {
            when (it) {
                EXTRA_STATUS_TYPE_1 -> rg_title.check(R.id.rb_add)
                EXTRA_STATUS_TYPE_2 -> rg_title.check(R.id.rb_follow)
            }
        }
    }

    /**
     * Example: on the add tab with status 0, the request carries process type null and sort 2
     * whatever mSortType holds; on the follow tab with status 30 after one sort tap, it carries 30
     * and sort 1.
     */
    private fun loadData() {
        val requestEntity = SaleStatisticsListReqEntity(
            mPage,
            Api.PAGE_SIZE,
            month,
            filterSaleStatisticsListEntity.query_dtme_type,
            filterSaleStatisticsListEntity.begin_query_dtme,
            filterSaleStatisticsListEntity.end_query_dtme,
            filterSaleStatisticsListEntity.sub_unit_num_ids,
            mQueryType,
            if (mProcessType == 0) null else mProcessType,
            if (mQueryType == 1) 2 else mSortType
        )
        viewModel.getSaleStatisticsList(requestEntity)
    }

    private fun initToolbar() {
        enableHomeAsUp { finish() }
        toolbarTitle = "销售概览"
        setSingleMenuTextAndImg("筛选", R.mipmap.icon_screen) {
            startActivityForResult<FillerSaleStatisticsActivity>(1020)
        }
    }

    private fun initView() {
        rvData.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = SalesOverviewAdapter(R.layout.item_sales_overview)
        rvData.adapter = adapter
        // Both tabs drop to 13 first so only the checked one ends at 18. Query type 1 shows the
        // total count line, and 2 shows the follow-up controls instead.
        rg_title.setOnCheckedChangeListener { radioGroup, i ->
            rb_add.textSize = 13F
            rb_follow.textSize = 13F
            when (i) {
                R.id.rb_add -> {
                    rb_add.textSize = 18F
                    mQueryType = 1
                    tvCount.visibility = View.VISIBLE
                    llFollow.visibility = View.GONE
                }
                R.id.rb_follow -> {
                    rb_follow.textSize = 18F
                    mQueryType = 2
                    tvCount.visibility = View.GONE
                    llFollow.visibility = View.VISIBLE
                }
            }
            refreshLayout.autoRefresh()
        }
        // Status 0 means no progress filter, and loadData turns it into null; the other ids map to
        // the codes 20, 30, 40 and 90.
        rg_status.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rb_no -> mProcessType = 0
                R.id.rb_potential_customers -> mProcessType = 20
                R.id.rb_orders -> mProcessType = 30
                R.id.rb_delivery -> mProcessType = 40
                R.id.rb_defeat -> mProcessType = 90
            }
            refreshLayout.autoRefresh()
        }
        refreshLayout.setOnRefreshListener {
            mPage = 1
            loadData()
        }
        // A refresh still running is finished before paging on. mPage is raised before the request
        // goes out, so onSuccess sees it as a later page and appends.
        adapter.setOnLoadMoreListener({
            if (refreshLayout.isRefreshing) {
                refreshLayout.finishRefresh()
            }
            mPage++
            loadData()
        }, rvData)
        tvSort.setOnClickListener {
            tvSort.isSelected = !tvSort.isSelected
            // Flips between 1 and 2 and restarts from page 1, since rows sorted the old way cannot
            // be extended.
            mSortType = if (mSortType == 1) 2 else 1
            refreshLayout.autoRefresh()
        }
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        // Subscribed once for the activity's life. Every response, from refresh or load-more,
        // arrives here and is told apart only by mPage.
        viewModel.getSaleStatisticsList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ConsumerWithLoadingDialog<SalesOverviewResEntity>(this, false) {
                override fun onError(msg: String?, t: SalesOverviewResEntity?) {
                    // A failure on page 1 clears the list and shows the empty view. A later page
                    // failure keeps the loaded rows, marks load-more as failed and rolls mPage back,
                    // so the retry asks for the same page.
                    if (mPage == 1) {
                        refreshLayout.finishRefresh()
                        adapter.setNewData(null)
                        adapter.showEmptyView(rvData) {}
                    } else {
                        mPage -= 1
                        adapter.loadMoreFail()
                    }
                }

                override fun onSuccess(t: SalesOverviewResEntity?) {
                    // A null response or a null count shows "0人".
                    tvCount?.text = SpanUtils()
                        .append("客户总数：")
                        .append(((t?.count) ?: "0").plus("人"))
                        .setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                        .create()
                    t?.run {
                        //下拉刷新
                        if (0 == mPage - 1) {
                            if (t.sale_summary_statistics_list == null || t.sale_summary_statistics_list!!.isEmpty()) {
                                adapter.setNewData(null)
                                adapter.showEmptyView(rvData) {}
                            } else {
                                adapter.setNewData(t.sale_summary_statistics_list)
                            }
                            refreshLayout.finishRefresh()
                        } else {
                            adapter.addData(t.sale_summary_statistics_list)
                        }
                        // A page shorter than Api.PAGE_SIZE ends paging. For example, with a page
                        // size of 20, a page of 20 rows lets load-more fire again, and 19 rows
                        // stops it.
                        if (t.sale_summary_statistics_list == null || t.sale_summary_statistics_list!!.isEmpty() || (t.sale_summary_statistics_list?.size ?: 0) < Api.PAGE_SIZE) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    }
                }
            })
    }

    /**
     * The event data is turned into a string and parsed as JSON into a new filter entity, which
     * replaces the current one before reloading.
     */
    override fun onEventMainThread(event: MessageEvent) {
        when (event.eventName) {
            MessageEvent.EVENT_FILTER_SALE -> {
                event.eventData?.let {
                    filterSaleStatisticsListEntity =
                        Gson().fromJson(it.toString(), SaleStatisticsListReqEntity::class.java)
                    refreshLayout.autoRefresh()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled filter screen leaves the current filters and list as they are.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            // Matches the request code that the toolbar's filter menu passes when it opens the
            // filter screen; the chosen filters arrive as JSON in the "data" extra.
            1020 -> {
                data?.let {
                    filterSaleStatisticsListEntity = Gson().fromJson(
                        it.getStringExtra("data"),
                        SaleStatisticsListReqEntity::class.java
                    )
                    refreshLayout.autoRefresh()
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra keys. The status type picks the tab that is checked at start, and the month
         * is passed unchanged in every request.
         */
        const val EXTRA_STATUS_TYPE = "EXTRA_STATUS_TYPE"
        const val EXTRA_STATUS_TYPE_1 = "EXTRA_STATUS_TYPE_1"
        const val EXTRA_STATUS_TYPE_2 = "EXTRA_STATUS_TYPE_2"
        const val EXTRA_MONTH = "EXTRA_MONTH"
    }
}
