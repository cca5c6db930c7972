/*
 * Shows an overview screen with three tabs: a customer list, and two order lists that ask for
 * status_num_id "3" and "6". Above the tabs sit three counters. The starting tab and month come
 * from intent extras. The filter comes either from FilterOrderActivity's result or from a
 * MessageEvent. Every list request is built from filterOrderEntity, month and the page counter
 * mPage, which all tabs share. Results come back through the view model streams subscribed in
 * initViewModel, and those replace or append adapter rows by page. onResume re-requests the
 * counters and starts a pull-to-refresh, which reloads page 1 of the current tab.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.api.Api
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.FilterOrderEntity
import com.jd.osgj.entity.request.CountOrderReqEntity
import com.jd.osgj.entity.request.OrderOverviewReqEntity
import com.jd.osgj.entity.response.CountCustomerResEntity
import com.jd.osgj.entity.response.CountOrderResEntity
import com.jd.osgj.entity.response.OrderOverviewResEntity
import com.jd.osgj.event.MessageEvent
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.ui.main.adapter.OrderCustomerAdapter
import com.jd.osgj.ui.main.adapter.OrderOverviewAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.StatusBarHelper
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * viewModel comes from BaseAacActivity as a MainViewModel. Each of the three request methods used
 * here has a matching stream, subscribed in initViewModel, that delivers its result.
 */
class OrderOverviewActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {
    private lateinit var mOrderAdapter: OrderOverviewAdapter
    private lateinit var mOrderCustomerAdapter: OrderCustomerAdapter
    /**
     * Sent as year_month in every request. It stays null when the starting intent has no
     * EXTRA_MONTH, or after a filter that sets a date type.
     */
    var month: String?=null

    /**
     * One counter for all three tabs. Pull-to-refresh, onSelectTab and a new filter reset it to 1,
     * load-more raises it, and a failed later page lowers it again.
     */
    var mPage = 1
    /**
     * onSelectTab replaces this with a one-element list of 1, 3 or 6, depending on the tab chosen.
     */
    var status_num_ids: ArrayList<Int> = arrayListOf()
    /**
     * Starts as a default FilterOrderEntity and is replaced whole by each filter result or filter
     * event. Every request copies its fields.
     */
    var filterOrderEntity = FilterOrderEntity()
    /**
     * Empty until onSelectTab runs. While it matches none of the three tab constants, loadData
     * sends nothing.
     */
    var currentTab = ""
    /**
     * Resolved on first access. That must come after setContentView, because before it
     * findViewById finds no toolbar and the cast fails.
     */
    override val toolbar: RelativeLayout by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_overview)
        // The toolbar and views need the inflated layout. initView already selects the starting
        // tab, which sends the first list request before initViewModel subscribes the result
        // streams.
        initToolbar()
        initView()
        initViewModel()
    }

    private fun initToolbar() {

        enableHomeAsUp(R.mipmap.icon_back_black) {
            // The back icon closes the screen without setting a result.
            finish()
        }
        setTitleBlackColor()
        StatusBarHelper.setColor(this)

        setSingleMenuText("筛选", R.color.black_333) {
            // onActivityResult checks request code 1004 to take the chosen filter.
            startActivityForResult<FilterOrderActivity>(1004)
        }
        setBackground("#ffffffff")
        toolbarTitle = "订单概览"
    }

    private fun initView() {

        // One layout manager serves both adapters, because the tabs swap adapters on the same
        // RecyclerView.
        val linearLayoutManager = LinearLayoutManager(this)
        //设置布局管理器
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvData).layoutManager = linearLayoutManager
        mOrderAdapter = OrderOverviewAdapter(R.layout.item_order_overview)
        mOrderCustomerAdapter = OrderCustomerAdapter(R.layout.item_wait_visit)
        findViewById<RecyclerView>(R.id.rvData).adapter = mOrderAdapter
        // The whole order row goes to the detail screen as JSON under EXTRA_ORDER, so that screen
        // must parse it back.
        mOrderAdapter.setOnItemClickListener { _, _, position ->
            startActivity<OrderDetailActivity>("EXTRA_ORDER" to Gson().toJson(mOrderAdapter.data[position]))
        }

        // Rows of the customer adapter are read as CountCustomer, and only their clue_num_id is passed
        // on, as a string.
        mOrderCustomerAdapter.setOnItemClickListener { _, _, position ->

            startActivity<CustomerDetailActivity>("EXTRA_CLUE_NUM_ID" to mOrderCustomerAdapter.data[position].clue_num_id.toString(), "EXTRA_FROM" to "EXTRA_FROM_ME", "isOrder" to true)

        }
        // Pull-to-refresh always restarts at page 1 of the current tab. onResume and the filter
        // event reach this same listener through autoRefresh.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadData()
            }
        })


        //设置加载更多监听

        mOrderAdapter.setOnLoadMoreListener({
            // A load-more that starts while a pull-to-refresh is still running first stops the
            // refresh spinner. Then mPage moves up by one, for example from 1 to 2, and loadData
            // asks for that page of the current tab.
            if (findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            }
            mPage++
            loadData()
        }, findViewById(R.id.rvData))
        // Same steps as the order adapter's listener. Both adapters step the one mPage, so its
        // value follows whichever list last loaded.
        mOrderCustomerAdapter.setOnLoadMoreListener({
            if (findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            }
            mPage++
            loadData()
        }, findViewById(R.id.rvData))

        // Read before the first tab is selected, so the first request already carries the month.
        month = intent.getStringExtra(EXTRA_MONTH)

        // Sets currentTab and requests page 1 at once, before the pull-to-refresh from onResume
        // requests it again.
        onSelectTab(intent.getStringExtra(EXTRA_STATUS_TYPE))
        findViewById<LinearLayout>(R.id.ll1).setOnClickListener {
            onSelectTab(EXTRA_STATUS_TYPE_1)

        }
        findViewById<LinearLayout>(R.id.ll2).setOnClickListener {
            onSelectTab(EXTRA_STATUS_TYPE_2)

        }
        findViewById<LinearLayout>(R.id.ll3).setOnClickListener {
            onSelectTab(EXTRA_STATUS_TYPE_3)


        }


    }

    private fun loadData() {
        // Picks the request by currentTab. The customer tab sends no status_num_id, while the two
        // order tabs send "3" or "6" through the same orderList call. Each branch must match the
        // request built for the same tab in onSelectTab.
        if (currentTab == EXTRA_STATUS_TYPE_1) {
            viewModel.countCustomerList(CountOrderReqEntity(page = mPage,
                    page_size = Api.PAGE_SIZE,
                    begin_create_dtme = filterOrderEntity.begin_create_dtme,
                    begin_deal_dtme = filterOrderEntity.begin_deal_dtme,
                    create_dtme_type = filterOrderEntity.create_dtme_type,
                    deal_dtme_type = filterOrderEntity.deal_dtme_type,
                    end_create_dtme = filterOrderEntity.end_create_dtme,
                    end_deal_dtme = filterOrderEntity.end_deal_dtme,
                    sale_empe_num_ids = filterOrderEntity.sale_empe_num_ids,
                    status_num_ids = filterOrderEntity.status_num_ids,
                    year_month = month, sub_unit_num_ids = filterOrderEntity.sub_unit_num_ids))
        } else if (currentTab == EXTRA_STATUS_TYPE_2) {
            viewModel.orderList(CountOrderReqEntity(page = mPage,
                    page_size = Api.PAGE_SIZE,
                    begin_create_dtme = filterOrderEntity.begin_create_dtme,
                    begin_deal_dtme = filterOrderEntity.begin_deal_dtme,
                    create_dtme_type = filterOrderEntity.create_dtme_type,
                    deal_dtme_type = filterOrderEntity.deal_dtme_type,
                    end_create_dtme = filterOrderEntity.end_create_dtme,
                    end_deal_dtme = filterOrderEntity.end_deal_dtme,
                    sale_empe_num_ids = filterOrderEntity.sale_empe_num_ids,
                    status_num_id = "3",
                    status_num_ids = filterOrderEntity.status_num_ids,
                    year_month = month, sub_unit_num_ids = filterOrderEntity.sub_unit_num_ids))
        } else if (currentTab == EXTRA_STATUS_TYPE_3) {
            viewModel.orderList(CountOrderReqEntity(page = mPage,
                    page_size = Api.PAGE_SIZE,
                    begin_create_dtme = filterOrderEntity.begin_create_dtme,
                    begin_deal_dtme = filterOrderEntity.begin_deal_dtme,
                    create_dtme_type = filterOrderEntity.create_dtme_type,
                    deal_dtme_type = filterOrderEntity.deal_dtme_type,
                    end_create_dtme = filterOrderEntity.end_create_dtme,
                    end_deal_dtme = filterOrderEntity.end_deal_dtme,
                    sale_empe_num_ids = filterOrderEntity.sale_empe_num_ids,
                    status_num_id = "6",
                    status_num_ids = filterOrderEntity.status_num_ids,
                    year_month = month, sub_unit_num_ids = filterOrderEntity.sub_unit_num_ids))
        }


    }

    /**
     * The Disposables returned by the three subscribe calls are not stored.
     */
    @SuppressLint("CheckResult")
    private fun initViewModel() {
        // Subscribed once in onCreate. Each result is applied to the adapter for its stream, and
        // the page it answers decides replace or append.
        viewModel.orderList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ConsumerWithLoadingDialog<CountOrderResEntity>(this) {

                    override fun onSuccess(data: CountOrderResEntity?) {
                        data?.let {

                            // The page of the result decides whether it replaces the list or is
                            // appended, so a page 1 still in flight when a load-more starts
                            // replaces it. mPage is shared by both adapters, so every path that
                            // starts a fresh query (tab switch, pull-to-refresh, filter result)
                            // must set it to 1 before requesting.
                            if (it.page == 1) {
                                // A null or empty first page clears the rows and shows the
                                // adapter's empty view, so an earlier tab's or filter's rows do
                                // not stay visible.
                                if (it.orders != null && it.orders.isNotEmpty()) {
                                    mOrderAdapter.setNewData(it.orders)

                                } else {
                                    mOrderAdapter.setNewData(null)
                                    mOrderAdapter.showEmptyView(findViewById<RecyclerView>(R.id.rvData)) {}
                                }


                                // Only first-page results stop the pull-to-refresh spinner. Later
                                // pages are settled by the load-more calls below.
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

                            } else {

                                // Later pages are appended after the rows already shown.
                                mOrderAdapter.addData(it.orders)


                            }

                            // A full page means more may follow. With exactly Api.PAGE_SIZE rows,
                            // load-more stays on and the next page is asked for. If that page
                            // comes back empty or short, loadMoreEnd stops further requests.
                            if (it.orders != null && it.orders.size >= Api.PAGE_SIZE) {
                                mOrderAdapter.loadMoreComplete()

                            } else {
                                mOrderAdapter.loadMoreEnd()

                            }
                        }
                    }

                    override fun onError(msg: String?) {
                        // A failed first page only stops the pull-to-refresh spinner and keeps
                        // whatever rows were already shown. A failed later page marks the
                        // adapter's load-more footer as failed instead and rolls mPage back, so
                        // the retry asks for the same page.
                        if (mPage == 1) {

                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        } else {
                            // For example, if page 3 fails, mPage drops from 3 to 2, and the next
                            // load-more raises it to 3 again.
                            mPage -= 1
                            mOrderAdapter.loadMoreFail()
                        }
                    }


                })
        viewModel.countCustomerList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ConsumerWithLoadingDialog<CountCustomerResEntity>(this) {

                    override fun onSuccess(data: CountCustomerResEntity?) {
                        data?.let {
                            // The total count is published on every successful customer page,
                            // including appended ones, before the list changes.
                            YKEventManager.sendFilterCustomerCount(it.total_count)

                            // Same replace-or-append rule by page as the order stream, applied to
                            // the customer adapter.
                            if (it.page == 1) {
                                if (it.customers != null && it.customers.isNotEmpty()) {
                                    mOrderCustomerAdapter.setNewData(it.customers)

                                } else {
                                    mOrderCustomerAdapter.setNewData(null)
                                    mOrderCustomerAdapter.showEmptyView(findViewById<RecyclerView>(R.id.rvData)) {}
                                }

                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

                            } else {
                                mOrderCustomerAdapter.addData(it.customers)

                            }
                            // A full customer page keeps load-more enabled. A null or short page
                            // ends it.
                            if (it.customers != null && it.customers.size >= Api.PAGE_SIZE) {
                                mOrderCustomerAdapter.loadMoreComplete()

                            } else {
                                mOrderCustomerAdapter.loadMoreEnd()

                            }


                        }
                    }

                    override fun onError(msg: String?) {
                        // Same rollback as the order stream, but it marks the customer adapter's
                        // footer as failed.
                        if (mPage == 1) {

                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        } else {
                            mPage -= 1
                            mOrderCustomerAdapter.loadMoreFail()
                        }
                    }


                })

        viewModel.orderOverView
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ConsumerWithLoadingDialog<OrderOverviewResEntity>(this, false) {

                    override fun onSuccess(data: OrderOverviewResEntity?) {
                        data?.let {

                            // A null count shows as blank text. tvNum2 and tvNum3 belong to tabs 2
                            // and 3, whose colours onSelectTab changes together with their labels.
                            findViewById<TextView>(R.id.tvNum1).text = it.customer_count ?: ""
                            findViewById<TextView>(R.id.tvNum3).text = it.deal_order_count ?: ""
                            findViewById<TextView>(R.id.tvNum2).text = it.in_process_order_count ?: ""

                        }
                    }


                })
    }


    /**
     * Called from initView with the intent's tab and from the three tab clicks. It resets mPage to
     * 1, clears every tab's highlight, then highlights the chosen tab and requests its first page.
     * A type matching no constant leaves all tabs unhighlighted, keeps the adapter already
     * attached and sends no request.
     */
    fun onSelectTab(type: String) {
        currentTab = type
        mPage = 1
        findViewById<LinearLayout>(R.id.ll1).setBackgroundResource(R.color.transparency)
        findViewById<LinearLayout>(R.id.ll2).setBackgroundResource(R.color.transparency)
        findViewById<LinearLayout>(R.id.ll3).setBackgroundResource(R.color.transparency)
        findViewById<TextView>(R.id.tv1).setTextColor(ContextCompat.getColor(this, R.color.font_uncheck))
        findViewById<TextView>(R.id.tv2).setTextColor(ContextCompat.getColor(this, R.color.font_uncheck))
        findViewById<TextView>(R.id.tv3).setTextColor(ContextCompat.getColor(this, R.color.font_uncheck))

        findViewById<TextView>(R.id.tvNum1).setTextColor(ContextCompat.getColor(this, R.color.font_uncheck))
        findViewById<TextView>(R.id.tvNum2).setTextColor(ContextCompat.getColor(this, R.color.font_uncheck))
        findViewById<TextView>(R.id.tvNum3).setTextColor(ContextCompat.getColor(this, R.color.font_uncheck))


        // Each branch mirrors the matching branch of loadData, but runs here with mPage already
        // set to 1.
        when (type) {
            EXTRA_STATUS_TYPE_1 -> {
                findViewById<LinearLayout>(R.id.ll1).setBackgroundResource(R.drawable.bg_count_gradual_15)
                findViewById<TextView>(R.id.tv1).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tvNum1).setTextColor(ContextCompat.getColor(this, R.color.white))
                status_num_ids = arrayListOf(1)
                // Tabs 2 and 3 share mOrderAdapter. Switching between them keeps the old rows
                // until the new page 1 replaces them.
                findViewById<RecyclerView>(R.id.rvData).adapter = mOrderCustomerAdapter
                viewModel.countCustomerList(CountOrderReqEntity(page = mPage,
                        page_size = Api.PAGE_SIZE,
                        begin_create_dtme = filterOrderEntity.begin_create_dtme,
                        begin_deal_dtme = filterOrderEntity.begin_deal_dtme,
                        create_dtme_type = filterOrderEntity.create_dtme_type,
                        deal_dtme_type = filterOrderEntity.deal_dtme_type,
                        end_create_dtme = filterOrderEntity.end_create_dtme,
                        end_deal_dtme = filterOrderEntity.end_deal_dtme,
                        sale_empe_num_ids = filterOrderEntity.sale_empe_num_ids,
                        status_num_ids = filterOrderEntity.status_num_ids,
                        year_month = month, sub_unit_num_ids = filterOrderEntity.sub_unit_num_ids))
            }
            EXTRA_STATUS_TYPE_2 -> {

                findViewById<LinearLayout>(R.id.ll2).setBackgroundResource(R.drawable.bg_count_gradual_15)
                findViewById<TextView>(R.id.tv2).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tvNum2).setTextColor(ContextCompat.getColor(this, R.color.white))
                status_num_ids = arrayListOf(3)
                findViewById<RecyclerView>(R.id.rvData).adapter = mOrderAdapter
                viewModel.orderList(CountOrderReqEntity(page = mPage,
                        page_size = Api.PAGE_SIZE,
                        begin_create_dtme = filterOrderEntity.begin_create_dtme,
                        begin_deal_dtme = filterOrderEntity.begin_deal_dtme,
                        create_dtme_type = filterOrderEntity.create_dtme_type,
                        deal_dtme_type = filterOrderEntity.deal_dtme_type,
                        end_create_dtme = filterOrderEntity.end_create_dtme,
                        end_deal_dtme = filterOrderEntity.end_deal_dtme,
                        sale_empe_num_ids = filterOrderEntity.sale_empe_num_ids,
                        status_num_id = "3",
                        status_num_ids = filterOrderEntity.status_num_ids,
                        year_month = month, sub_unit_num_ids = filterOrderEntity.sub_unit_num_ids))

            }
            EXTRA_STATUS_TYPE_3 -> {

                findViewById<LinearLayout>(R.id.ll3).setBackgroundResource(R.drawable.bg_count_gradual_15)
                findViewById<TextView>(R.id.tv3).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tvNum3).setTextColor(ContextCompat.getColor(this, R.color.white))
                status_num_ids = arrayListOf(6)
                findViewById<RecyclerView>(R.id.rvData).adapter = mOrderAdapter
                viewModel.orderList(CountOrderReqEntity(page = mPage,
                        page_size = Api.PAGE_SIZE,
                        begin_create_dtme = filterOrderEntity.begin_create_dtme,
                        begin_deal_dtme = filterOrderEntity.begin_deal_dtme,
                        create_dtme_type = filterOrderEntity.create_dtme_type,
                        deal_dtme_type = filterOrderEntity.deal_dtme_type,
                        end_create_dtme = filterOrderEntity.end_create_dtme,
                        end_deal_dtme = filterOrderEntity.end_deal_dtme,
                        sale_empe_num_ids = filterOrderEntity.sale_empe_num_ids,
                        status_num_id = "6",
                        status_num_ids = filterOrderEntity.status_num_ids,
                        year_month = month, sub_unit_num_ids = filterOrderEntity.sub_unit_num_ids))

            }

        }

    }

    /**
     * Results that are not RESULT_OK, such as backing out of the filter screen, leave the filter
     * and list unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 1004) {
            // The filter screen returns the whole filter as JSON under "data", which replaces
            // every filter field at once.
            filterOrderEntity = Gson().fromJson(data?.getStringExtra("data"), FilterOrderEntity::class.java)
            mPage = 1

            // A filter that sets a create or deal date type drops the month. month is only read
            // from the intent in initView, so once cleared it stays null for later requests even
            // if a later filter sets no date type.
            if (filterOrderEntity.create_dtme_type != null || filterOrderEntity.deal_dtme_type != null) {
                month = null
            }

            // Loads the current tab without the refresh spinner. onResume runs after this when the
            // screen returns, so the counters also pick up the new filter and the list is
            // auto-refreshed again.
            loadData()


        }
    }
    override fun onResume() {
        super.onResume()
        // The counters depend only on the filter and month, not on the tab or page, so they are
        // requested once per resume.
        viewModel.orderOverView(OrderOverviewReqEntity(begin_create_dtme = filterOrderEntity.begin_create_dtme,
                begin_deal_dtme = filterOrderEntity.begin_deal_dtme,
                create_dtme_type = filterOrderEntity.create_dtme_type,
                deal_dtme_type = filterOrderEntity.deal_dtme_type,
                end_create_dtme = filterOrderEntity.end_create_dtme,
                end_deal_dtme = filterOrderEntity.end_deal_dtme,
                sale_empe_num_ids = filterOrderEntity.sale_empe_num_ids,
                status_num_ids = filterOrderEntity.status_num_ids,
                year_month = month,
                sub_unit_num_ids = filterOrderEntity.sub_unit_num_ids))
        // Fires the OnRefreshListener from initView, which sets mPage to 1 and calls loadData for
        // the current tab.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()



    }

    /**
     * A filter can also arrive as an event. Events with another name or no data are ignored.
     */
    override fun onEventMainThread(messageEvent: MessageEvent) {
        if (messageEvent.eventName == MessageEvent.EVENT_FILTER_CUSTOMER && messageEvent.eventData != null) {
            val data = messageEvent.eventData
            // eventData is turned into text with toString and parsed as JSON, so it must print as
            // a FilterOrderEntity JSON object.
            filterOrderEntity = Gson().fromJson(data.toString(), FilterOrderEntity::class.java)
            if (filterOrderEntity.create_dtme_type != null || filterOrderEntity.deal_dtme_type != null) {
                month = null
            }

            // Reloads through the pull-to-refresh listener. Unlike onResume, it does not
            // re-request the counters here.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()

        }
    }

    companion object {
        /**
         * Key of the intent extra naming the starting tab. Its value should be one of the three
         * tab constants below, which are also the values currentTab takes.
         */
        const val EXTRA_STATUS_TYPE = "EXTRA_STATUS_TYPE"
        const val EXTRA_STATUS_TYPE_1 = "EXTRA_STATUS_TYPE_1"
        const val EXTRA_STATUS_TYPE_2 = "EXTRA_STATUS_TYPE_2"
        const val EXTRA_STATUS_TYPE_3 = "EXTRA_STATUS_TYPE_3"
        /**
         * Key of the intent extra read into month.
         */
        const val EXTRA_MONTH = "EXTRA_MONTH"


    }
}
