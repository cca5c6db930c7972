/*
 * Shows a paged list of public-pool customers for one store and lets the user claim them, either
 * one row at a time or every loaded row at once. Every reload goes through
 * refreshLayout.autoRefresh(). Its listener resets mPage to 1 and calls loadData, which builds the
 * request from filterCustomerEntity, store, mVisitShopType and mSortType. Results come back on
 * view-model streams subscribed in initViewModel, which fill or extend the adapter. The cached
 * role type chooses between a direct claim (role 10) and claim-with-allocation (roles 20, 30, 40),
 * and the store, agent and filter screens report back through onActivityResult.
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
import com.jd.osgj.entity.FilterCustomerEntity
import com.jd.osgj.entity.request.PickCustomerReqEntity
import com.jd.osgj.entity.request.PublicCustomerReqEntity
import com.jd.osgj.entity.response.PickCustomerResEntity
import com.jd.osgj.entity.response.PublicCustomer
import com.jd.osgj.entity.response.PublicCustomerResEntity
import com.jd.osgj.entity.response.Store
import com.jd.osgj.event.MessageEvent
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.PublishCustomerListAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.PublicCache
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import kotlinx.android.synthetic.main.activity_client_seas.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 客户公海
 */
class PublishCustomerActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    /**
     * Assigned in initView, which onCreate runs before initViewModel, so the response callbacks
     * always find it set.
     */
    lateinit var adapter: PublishCustomerListAdapter

    /**
     * Set to true by a row's pick button and to false by the one-key pick; the pickCustomer
     * success handler reads it to decide whether to open the detail screen.
     */
    var isSinglePick = false  // 是否是单独捞取操作
    var mVisitShopType = 0 // 到访类型，0：rb_all，1：rb_y，2：rb_n
    var store: Store? = null// 当前门店
    /**
     * One-based page index: the refresh listener resets it to 1, load-more raises it before
     * requesting, and a failed load-more lowers it again.
     */
    var mPage = 1
    var mSortType = 1 // 排序方式，在 1 和 2 之间切换
    /**
     * Replaced in onCreate according to role; roles other than 10, 20, 30 and 40 keep this default
     * text.
     */
    var dialogHint = "捞取并跟进"
    /**
     * Clue id of the last row whose pick button was tapped; it is used to open the detail screen
     * after a single claim and to build the allocation request when the agent screen returns with
     * code 1004.
     */
    var currentId = ""

    override val toolbar: RelativeLayout by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

    /**
     * onCreate clears this before the first autoRefresh, so each new instance of the activity
     * loads exactly once on creation.
     */
    private var isFirstEnter = true

    /**
     * Starts with default values and is replaced as a whole by the filter screen result (1020) or
     * by an EVENT_FILTER_CUSTOMER event; it is never merged.
     */
    private var filterCustomerEntity = FilterCustomerEntity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_seas)

        // With no cached user, the name falls back to a string of spaces and the id to empty, so
        // the `!!` on sub_unit_name in initToolbar cannot fail here.
        val userInfo = PublicCache.getUserInfo()
        store =
            com.jd.osgj.entity.response.Store(
                userInfo?.sub_unit_name ?: "          ",
                userInfo?.sub_unit_num_id ?: ""
            )

        // Order matters: initToolbar reads store, initView creates the adapter and the refresh
        // listener, and initViewModel subscribes before autoRefresh fires the first request, so
        // the first response has a subscriber.
        initToolbar()
        initView()
        initViewModel()

        if (isFirstEnter) {
            isFirstEnter = false
            refreshLayout.autoRefresh()
        }

        when (PublicCache.getRoleType()) {
            10 -> {
                dialogHint = "捞取并跟进"
            }
            20, 30, 40 -> {
                dialogHint = "捞取并分配"
            }
        }
    }

    /**
     * Page size is fixed at 10; the success handler compares the returned list size with this same
     * 10 to decide whether more pages exist.
     */
    private fun loadData() {
        viewModel.getPublicCustomer(
            PublicCustomerReqEntity(
                budget_lower_limit = filterCustomerEntity.budget_lower_limit,
                budget_upper_limit = filterCustomerEntity.budget_upper_limit,
                channel_num_ids = filterCustomerEntity.channel_num_ids,
                favorite_brand_num_ids = filterCustomerEntity.favorite_brand_num_ids,
                favorite_line_num_ids = filterCustomerEntity.favorite_line_num_ids,
                release_dtme_end = filterCustomerEntity.release_dtme_end,
                release_dtme_start = filterCustomerEntity.release_dtme_start,
                intention_grade_list = filterCustomerEntity.intention_grade_list,
                process_type_list = filterCustomerEntity.process_type_list,
                defeat_reason_type_list = filterCustomerEntity.defeat_reason_type_list,
                last_trace_dtme_type = filterCustomerEntity.last_trace_dtme_type,
                visit_shop_count_type = filterCustomerEntity.visit_shop_count_type,
                sale_empe_num_id_list = filterCustomerEntity.sale_empe_num_id_list,
                sub_unit_num_ids = filterCustomerEntity.sub_unit_num_ids,
                page = mPage,
                page_size = 10,
                sub_unit_num_id = store?.sub_unit_num_id,
                release_dtme_type = filterCustomerEntity.release_dtme_type,
                visit_shop_type = mVisitShopType,
                sort_type = mSortType
            )
        )
    }


    private fun initToolbar() {
        enableHomeAsUp { finish() }
        toolbarTitle = "客户公海"
        // The menu shows the current store name, and tapping it opens store selection with request
        // code 1003, which onActivityResult handles.
        setSingleMenuTextAndImg(store?.sub_unit_name!!, R.mipmap.icon_change) {
            startActivityForResult<SelectStoreActivity>(1003)
        }
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.getPublicCustomer
            .bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object :
                ConsumerWithLoadingDialog<PublicCustomerResEntity>(this, autoDismiss = false) {
                override fun onSuccess(t: PublicCustomerResEntity?) {
                    if (t != null) {
                        // The total is forwarded as an event and shown in the title; a null total
                        // is displayed as 0.
                        YKEventManager.sendFilterCustomerCount(t.total_count)
                        toolbarTitle = "客户公海(${t.total_count ?: "0"})"
                        // Page 1 replaces the list and is the only case that ends the
                        // pull-to-refresh animation; later pages are appended.
                        if (t.page == 1) {
                            if (!t.public_customer_list.isNullOrEmpty()) {
                                adapter.setNewData(t.public_customer_list)
                            } else {
                                // An empty or null first page clears the old rows before the empty
                                // view is shown, so results from an earlier filter do not stay on
                                // screen.
                                adapter.apply {
                                    setNewData(null)
                                    showEmptyView(rvClient){}
                                }
                            }
                            refreshLayout.finishRefresh()
                        } else {
                            adapter.addData(t.public_customer_list)
                        }
                        // A full page means more may follow: 10 rows call loadMoreComplete, while
                        // 7 rows or a null list (treated as 0) call loadMoreEnd.
                        if ((t.public_customer_list?.size ?: 0) >= 10) {
                            adapter.loadMoreComplete()
                        } else {
                            adapter.loadMoreEnd()
                        }
                    }
                }
                override fun onError(msg: String?, t: PublicCustomerResEntity?) {
                    // mPage is already incremented before a load-more request, so any value other
                    // than 1 means a load-more failed; a failed page is asked for again on retry.
                    when (mPage) {
                        1 -> refreshLayout.finishRefresh()
                        else -> {
                            mPage -= 1
                            adapter.loadMoreFail()
                        }
                    }
                }
            })

        viewModel.pickCustomer
            .bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<PickCustomerResEntity?>(this) {
                override fun onSuccess(t: PickCustomerResEntity?) {
                    // Only a single claim by role 10 opens the detail screen for currentId; a
                    // one-key claim only reloads the list.
                    if (isSinglePick){
                        when (PublicCache.getRoleType()) {
                            10 ->{
                                startActivity<CustomerDetailActivity>(
                                    "EXTRA_FROM" to "EXTRA_TYPE_WAIT_FOLLOW",
                                    "EXTRA_CLUE_NUM_ID" to currentId
                                )
                            }
                        }
                    }
                    refreshLayout.autoRefresh()
                }
            })

        // Both the one-key claim by roles 20, 30 and 40 and the agent-selection result (1004) end
        // here, and success reloads from page 1.
        viewModel.pickCustomerAndAllocate
            .bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<PickCustomerResEntity?>(this) {
                override fun onSuccess(t: PickCustomerResEntity?) {
                    refreshLayout.autoRefresh()
                }
            })
    }

    private fun initView() {

        tvScreen.setOnClickListener {
            startActivityForResult<FilterCustomerActivity>(
                1020,
                "EXTRA_FROM" to "EXTRA_FROM_PUBLIC"
            )
        }

        rvClient.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = PublishCustomerListAdapter(R.layout.item_wait_visit)
        rvClient.adapter = adapter

        // The clicked row's clue_num_id is read from the adapter's data at the tapped position.
        adapter.setOnItemClickListener { adapter, _, position ->
            startActivity<CustomerDetailActivity>(
                "EXTRA_CLUE_NUM_ID" to (adapter.data[position] as PublicCustomer).clue_num_id,
                "EXTRA_FROM" to "EXTRA_FROM_PUBLIC"
            )
        }

        // Role 10 claims the row directly; roles 20, 30 and 40 first pick an agent in
        // FilterVestActivity (1004), and the claim is then sent from onActivityResult using
        // currentId. For any other role the dialog just closes.
        adapter.setPickListener{ clueNumId->
            isSinglePick = true
            currentId = clueNumId
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("是否捞取客户?")
                .addAction(
                    "取消"
                ) { dialog, _ -> dialog.dismiss() }
                .addAction(
                    0,
                    dialogHint,
                    QMUIDialogAction.ACTION_PROP_POSITIVE,
                    QMUIDialogAction.ActionListener { dialog, _ ->
                        when (PublicCache.getRoleType()) {
                            10-> {
                                viewModel.pickCustomer(PickCustomerReqEntity(clue_num_ids = arrayListOf(clueNumId)))
                            }
                            20, 30, 40 ->{
                                startActivityForResult<FilterVestActivity>(1004)
                            }
                        }
                        dialog.dismiss()
                    }).create().show()
        }

        // All three tabs are reset to 13sp first, so only the checked tab stays at 18sp; the
        // matching visit type then applies from page 1 on the reload.
        rg_title.setOnCheckedChangeListener { _, checkedId ->
            rb_all.textSize = 13f
            rb_y.textSize = 13f
            rb_n.textSize = 13f
            when (checkedId) {
                R.id.rb_all -> {
                    rb_all.textSize = 18f
                    mVisitShopType = 0
                }
                R.id.rb_y -> {
                    rb_y.textSize = 18f
                    mVisitShopType = 1
                }
                R.id.rb_n -> {
                    rb_n.textSize = 18f
                    mVisitShopType = 2
                }
            }
            refreshLayout.autoRefresh()
        }

        // This is the single place where mPage returns to 1; every autoRefresh() call in this
        // class runs through it.
        refreshLayout.setOnRefreshListener {
            mPage = 1
            loadData()
        }
        // A running refresh is stopped before the next page is requested, so the two loads do not
        // overlap visually.
        adapter.setOnLoadMoreListener({
            if (refreshLayout.isRefreshing) {
                refreshLayout.finishRefresh()
            }
            // The page is raised before the request; if the request fails, onError lowers it
            // again.
            mPage++
            loadData()
        }, rvClient)

        // Toggles both the arrow's selected state and the sort type between 1 and 2, e.g. 1
        // becomes 2 and 2 becomes 1, then reloads from page 1.
        tvSortTime.setOnClickListener {
            tvSortTime.isSelected = !tvSortTime.isSelected
            mSortType = if (mSortType == 1) 2 else 1
            refreshLayout.autoRefresh()
        }

        tvOneKeyPick.setOnClickListener {
            isSinglePick = false
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("是否捞取当前页面客户?")
                .addAction(
                    "取消"
                ) { dialog, _ -> dialog.dismiss() }
                .addAction(
                    0,
                    "一键捞取",
                    QMUIDialogAction.ACTION_PROP_POSITIVE,
                    QMUIDialogAction.ActionListener { dialog, _ ->

                        val clue_num_id_list = ArrayList<String>()
                        // Collects every row currently held by the adapter, including rows
                        // appended by load-more, not just the last page fetched.
                        adapter.data?.forEach { item ->
                            clue_num_id_list.add(item.clue_num_id)
                        }

                        when (PublicCache.getRoleType()) {
                            10 -> {
                                viewModel.pickCustomer(PickCustomerReqEntity(clue_num_ids = clue_num_id_list))
                            }
                            20, 30, 40 -> {
                                viewModel.pickCustomerAndAllocate(PickCustomerReqEntity(clue_num_ids = clue_num_id_list))
                            }
                        }

                        dialog.dismiss()
                    }).create().show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves store, filter and list unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1003 -> {// 选择门店返回
                // The store arrives as JSON; the toolbar menu is set again so it shows the new
                // name and still opens store selection.
                data?.getStringExtra("store")?.let {
                    store = Gson().fromJson(it, Store::class.java)
                    setSingleMenuTextAndImg(
                        store?.sub_unit_name!!,
                        R.mipmap.icon_change
                    ) {
                        startActivityForResult<SelectStoreActivity>(1003)
                    }
                    refreshLayout.autoRefresh()
                }
            }
            1004 -> {// 选择负责专员返回
                data?.getStringExtra("data")?.let {
                    // Sends the string returned by the agent screen together with the clue id
                    // saved when the pick button was tapped.
                    viewModel.pickCustomerAndAllocate(PickCustomerReqEntity(it, currentId))
                }
            }
            1020 -> {// 筛选返回
               data?.let {
                   // The returned JSON replaces the whole filter, and the reload then requests
                   // page 1 with it.
                   filterCustomerEntity = Gson().fromJson<FilterCustomerEntity>(it.getStringExtra("data"), FilterCustomerEntity::class.java)
                   refreshLayout.autoRefresh()
               }
            }
        }
    }

    /**
     * Successful claims made on other screens reload this list, and a filter sent by event is
     * applied the same way as the filter screen result.
     */
    override fun onEventMainThread(event: MessageEvent) {
        when (event.eventName) {
            MessageEvent.EVENT_PICK_AND_ALLOCATE_SUCCEED, MessageEvent.EVENT_PICK_AND_FOLLOW_SUCCEED -> {
                refreshLayout.autoRefresh()
            }
            MessageEvent.EVENT_FILTER_CUSTOMER -> {
                event.eventData?.let { json ->
                    filterCustomerEntity = Gson().fromJson(json.toString(), FilterCustomerEntity::class.java)
                    refreshLayout.autoRefresh()
                }
            }
        }
    }

}
