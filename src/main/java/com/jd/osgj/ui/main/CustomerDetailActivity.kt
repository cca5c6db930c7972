/*
 * Shows one customer clue's detail screen and the actions allowed on it. onCreate and onNewIntent
 * store the launching intent, reset the panels in initView and call loadData, which requests the
 * detail and the first page of orders through MainViewModel. The results arrive on subscriptions
 * set up once in initViewModel. The detail handler fills the header and calls updateView, which
 * picks the action panel first by the EXTRA_FROM source, then by the first trace's
 * after_process_type and PublicCache.roleType. Pick, allocate and audit actions either call the
 * view model directly or open FilterVestActivity, whose result onActivityResult turns into a
 * request according to the request code. Click listeners are attached before data arrives and read
 * the shared mCurrentIntent, mCustomerDetail and phoneNum at click time.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.CheckCustomerReqEntity
import com.jd.osgj.entity.request.CountOrderReqEntity
import com.jd.osgj.entity.request.CustomerDetailReqEntity
import com.jd.osgj.entity.request.PickCustomerReqEntity
import com.jd.osgj.entity.response.CheckCustomerResEntity
import com.jd.osgj.entity.response.ClueTrace
import com.jd.osgj.entity.response.CountOrderResEntity
import com.jd.osgj.entity.response.CustomerDetailResEntity
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.entity.response.PickCustomerResEntity
import com.jd.osgj.event.MessageEvent
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.ClueTraceListAdapter
import com.jd.osgj.ui.main.adapter.OrderOverviewAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.GlideUtils
import com.jd.osgj.util.PublicCache
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.jd.osgj.widget.OpenWeChatDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import kotlinx.android.synthetic.main.activity_customer_detail.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class CustomerDetailActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    /**
     * Keys and values for intent extras. Besides the two EXTRA_FROM values declared here,
     * updateView and the click handlers compare EXTRA_FROM against the literal strings
     * "EXTRA_TYPE_WAIT_CHECK", "EXTRA_TYPE_DEFEAT_CUSTOMER" and "EXTRA_TYPE_WAIT_ALLOCATE".
     */
    companion object {
        const val EXTRA_CLUE_NUM_ID = "EXTRA_CLUE_NUM_ID"
        const val EXTRA_FROM = "EXTRA_FROM"

        const val EXTRA_FROM_PUBLIC = "EXTRA_FROM_PUBLIC"
        const val EXTRA_FROM_ME = "EXTRA_FROM_ME"
    }

    private lateinit var adapter: ClueTraceListAdapter
    private lateinit var mOrderAdapter: OrderOverviewAdapter
    /**
     * Holds the intent that launched the screen and is replaced in onNewIntent. Listeners read
     * extras from it when clicked, not when attached, so they always use the latest clue id.
     */
    lateinit var mCurrentIntent: Intent
    /**
     * Null until a detail loads, and also when the number is blank or the text "null". The phone,
     * message and WeChat buttons all check it.
     */
    var phoneNum: String? = null

    override val toolbar by lazy {
        findViewById<View>(R.id.toolbar) as RelativeLayout
    }

    /**
     * Null until the first detail succeeds. It gates the order fetch on a tab switch and feeds the
     * photo, order and follow clicks. onNewIntent does not clear it, so the previous customer's
     * detail stays here until the new one arrives.
     */
    var mCustomerDetail: CustomerDetailResEntity? = null


    /**
     * Label of the positive button in the pick dialog. initPublicView sets it by role, and any
     * other role keeps this default.
     */
    var dialogHint: String = "捞取并跟进"

    /**
     * The intent must be stored before initView and loadData because both read its extras.
     * Subscriptions are set up before loadData issues the first requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_detail)
        mCurrentIntent = intent
        initToolbar()
        initView()
        initViewModel()
        loadData()
    }

    /**
     * A null intent throws here. The subscriptions from onCreate are reused, and initView runs
     * again to hide the panels of the previous clue before reloading.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mCurrentIntent = intent!!
        initView()
        loadData()
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        // On success a detail screen opens for the same clue with source "EXTRA_TYPE_WAIT_FOLLOW".
        // updateView has no case for that value, so that screen falls through to the trace and
        // role branch.
        viewModel.pickCustomer.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<PickCustomerResEntity>(this) {
            override fun onSuccess(data: PickCustomerResEntity?) {
                //发送捞取并跟进成功事件
                YKEventManager.sendPickAndFollowSucceed()
                //跳转到待跟进详情
                startActivity<CustomerDetailActivity>(EXTRA_FROM to "EXTRA_TYPE_WAIT_FOLLOW",
                        EXTRA_CLUE_NUM_ID to mCurrentIntent.getStringExtra(EXTRA_CLUE_NUM_ID))
            }
        })

        viewModel.pickCustomerAndAllocate.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<PickCustomerResEntity>(this) {
            override fun onSuccess(data: PickCustomerResEntity?) {
                //发送捞取并分配成功事件
                YKEventManager.sendPickAndAllocateSucceed()
                finish()
            }
        })

        // Only one subscription handles detail results, so every reload refreshes the header,
        // updateView and the trace list in one pass.
        viewModel.getCustomerDetail
                .bindLifecycleAndAutoSwitchThread(this).subscribe(
                        object : ConsumerWithLoadingDialog<CustomerDetailResEntity>(this) {
                            @SuppressLint("SetTextI18n")
                            override fun onSuccess(data: CustomerDetailResEntity?) {
                                // A null response updates nothing, and the views keep their
                                // earlier content.
                                data?.apply {

                                    // A missing image or URL loads the transparent colour
                                    // resource, so a photo from an earlier customer does not stay
                                    // visible.
                                    if (img != null && img?.url != null) {
                                        GlideUtils.setImageUri(this@CustomerDetailActivity, ivPhoto, img?.url!!)
                                    } else {
                                        GlideUtils.setImageUri(this@CustomerDetailActivity, ivPhoto, R.color.transparency)
                                    }
                                    // For example, img_count 3 shows "3张", and 0 hides the
                                    // counter.
                                    tvPhotoNum.text = "${img_count}张"
                                    if (img_count > 0) {
                                        tvPhotoNum.visibility = View.VISIBLE
                                    } else {
                                        tvPhotoNum.visibility = View.GONE
                                    }
                                    // Stored before updateView and before any click, so the tab
                                    // switch, photo, order and follow handlers can see the loaded
                                    // detail.
                                    mCustomerDetail = this
                                    // The parenthesised owner suffix, or the no-owner suffix, is
                                    // appended after the base title with setFontSize(12, true).
                                    // initToolbar's plain title remains until a detail arrives.
                                    toolbarTitle = if (sale_empe_name != null) {
                                        SpanUtils()
                                                .append("客户详情")
                                                .append("($sale_empe_name)")
                                                .setFontSize(12, true)
                                                .create()
                                    } else {
                                        SpanUtils()
                                                .append("客户详情")
                                                .append("(无归属)")
                                                .setFontSize(12, true)
                                                .create()
                                    }
                                    tvName.text = customer_name
                                    tvSales.text = "销售顾问：${sale_empe_name ?: "-"}"
                                    // The literal text "null" counts as missing, the same as a
                                    // blank value.
                                    tvPhone.text = if (mobile_phone.isNullOrBlank() || mobile_phone.equals("null")) {
                                        ""
                                    } else {
                                        mobile_phone
                                    }
                                    // Uses the same missing-number rule as tvPhone, so the contact
                                    // buttons act only when a number is displayed.
                                    phoneNum = if (mobile_phone.isNullOrBlank() || mobile_phone.equals("null")) {
                                        null
                                    } else {
                                        mobile_phone
                                    }
                                    val lowerLimit = budget_lower_limit
                                    val upperLimit = budget_upper_limit
                                    // Lower "10" and upper "20" give "10—20万元". Only an upper of
                                    // "20" gives "20万元". When both are blank, only the label is
                                    // shown.
                                    tvPrice.text = "价格预算：${
                                    when {
                                        lowerLimit.isNullOrBlank() && upperLimit.isNullOrBlank() -> ""
                                        lowerLimit.isNullOrBlank() -> "${upperLimit}万元"
                                        upperLimit.isNullOrBlank() -> "${lowerLimit}万元"
                                        else -> "${lowerLimit}—${upperLimit}万元"
                                    }
                                    }"
                                    // A null timestamp shows a dash.
                                    tvLastUpdateDate.text = "最后更新：${last_trace_dtme ?: "—"}"
                                    // At most the first two products are shown. A null or empty
                                    // list leaves tvCarType empty.
                                    tvCarType.text = ""
                                    favorite_products?.run {
                                        if (size == 1) {
                                            tvCarType.text = "${get(0).show_favorite_product}"
                                        } else if (size > 1) {
                                            tvCarType.text = "${get(0).show_favorite_product} / ${get(1).show_favorite_product}"
                                        }
                                    }

                                    //根据第一条跟进动态更新页面（无跟进时按来源和角色）
                                    updateView(clue_traces?.firstOrNull())

                                    // Fills the adapter created by the latest initView. Inside
                                    // apply, data is the same object as this.
                                    adapter.setNewData(data.clue_traces)
                                }
                            }
                        })

        // A successful audit, from any of the three audit paths, closes the screen.
        viewModel.checkCustomer.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<CheckCustomerResEntity>(this) {
                    override fun onSuccess(data: CheckCustomerResEntity?) {
                        //发送审核客户成功事件
                        YKEventManager.sendCheckSucceed()
                        finish()
                    }
                })

        viewModel.allocate.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<NullResEntity>(this) {
                    override fun onSuccess(data: NullResEntity?) {
                        //重新初始化界面并刷新数据
                        initView()
                        // initView hides every panel and recreates both adapters before the detail
                        // reload runs updateView again; loadData fetches the orders again as well.
                        loadData()
                        //发送分配客户成功事件
                        YKEventManager.sendAllocateSucceed()
                    }
                })

        // Results always go to mOrderAdapter, even when rvData is currently showing the trace
        // adapter.
        viewModel.orderList.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<CountOrderResEntity>(this) {
                    override fun onSuccess(data: CountOrderResEntity?) {
                        data?.apply {
                            // A null or empty order list clears stale rows and shows the empty
                            // view. The retry lambda is empty.
                            if (orders.isNullOrEmpty()) {
                                mOrderAdapter.setNewData(null)
                                mOrderAdapter.showEmptyView(rvData) {

                                }
                            } else {
                                mOrderAdapter.setNewData(orders)
                            }
                        }
                    }

                    // On failure rvData shows the network error view. Its callback does nothing,
                    // so the user must switch tabs or reload to retry.
                    override fun onError(msg: String?) {
                        mOrderAdapter.showNetErrorView(rvData) {

                        }
                    }
                })
    }

    /**
     * The home button closes the screen. The plain title is replaced once a detail loads.
     */
    private fun initToolbar() {
        enableHomeAsUp {
            finish()
        }
        toolbarTitle = "客户详情"
    }

    /**
     * Runs on every reload. It hides all three action panels so that updateView can reveal only
     * the matching one, and it re-binds every listener and adapter.
     */
    private fun initView() {
        tvPick.visibility = View.GONE
        llMeBottom.visibility = View.GONE
        llWaitCheck.visibility = View.GONE
        ivPhoto.setOnClickListener {
            startActivity<PhotoActivity>("data" to mCustomerDetail?.clue_num_id)
        }
        // Resets tvLook to view mode, because initFollowView may have switched it to edit mode
        // during an earlier load.
        tvLook.text = "查看"
        tvLook.setOnClickListener {
            startActivity<CustomerDemandActivity>(EXTRA_CLUE_NUM_ID to mCurrentIntent.getStringExtra(EXTRA_CLUE_NUM_ID),
                    EXTRA_FROM to mCurrentIntent.getStringExtra(EXTRA_FROM)
            )
        }
        // The public pool, defeated customers and roles 20, 30 and 40 see the read-only info; role
        // 10 edits it.
        cvCustomerInfo.setOnClickListener {
            val from = mCurrentIntent.getStringExtra(EXTRA_FROM)
            val extras = arrayOf(EXTRA_CLUE_NUM_ID to mCurrentIntent.getStringExtra(EXTRA_CLUE_NUM_ID), EXTRA_FROM to from)
            // A role outside 10, 20, 30 and 40 that is not covered by the source check gets no
            // reaction to the click.
            when {
                from == EXTRA_FROM_PUBLIC || from == "EXTRA_TYPE_DEFEAT_CUSTOMER" -> startActivity<CustomerInfoActivity>(*extras)
                PublicCache.roleType == 10 -> startActivity<CustomerInfoEditActivity>(*extras)
                PublicCache.roleType in listOf(20, 30, 40) -> startActivity<CustomerInfoActivity>(*extras)
            }
        }
        // Clears any toolbar menu that an earlier updateView added.
        setSingleMenuText("") {}
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvData.layoutManager = layoutManager
        // Both adapters are recreated on each call, so the rows already shown are dropped until
        // the next detail and order results arrive.
        adapter = ClueTraceListAdapter(R.layout.item_clue_traces)
        mOrderAdapter = OrderOverviewAdapter(R.layout.item_order_overview)
        rvData.adapter = adapter

        // An "isOrder" extra set to true opens on the order tab. A missing or false value opens on
        // the follow tab.
        if(mCurrentIntent.hasExtra("isOrder")) {
            if (mCurrentIntent.getBooleanExtra("isOrder",false)) {
                rvData.adapter = mOrderAdapter
                rg_title.check(R.id.rb_order)
            } else {
                rg_title.check(R.id.rb_follow)
            }
        } else {
            rg_title.check(R.id.rb_follow)
        }


        // Serializes the tapped order with Gson. isPublic is null when the detail has not loaded
        // yet.
        mOrderAdapter.setOnItemClickListener { _, _, position ->
            val orderStr = Gson().toJson(mOrderAdapter.data[position])
            val isPublic = mCustomerDetail?.boolean_public
            startActivity<OrderDetailActivity>("EXTRA_ORDER" to orderStr, "isPublic" to isPublic)
        }

        // Switching tabs only swaps the RecyclerView adapter. The trace list is not fetched again.
        rg_title.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_follow -> {
                    rvData.adapter = adapter
                }
                R.id.rb_order -> {
                    rvData.adapter = mOrderAdapter
                    // The order list is fetched on tab switch only once the detail has loaded.
                    // Page 1, page size 20 match loadData.
                    mCustomerDetail?.let {
                        viewModel.orderList(CountOrderReqEntity(page = 1, page_size = 20, clue_num_id = mCurrentIntent.getStringExtra(EXTRA_CLUE_NUM_ID)))
                    }
                }
            }
        }


        // The contact buttons are bound here, so they stay active under every panel layout.
        initBottomView()

    }

    /**
     * Both requests use the clue id from the current intent, and orders are fetched whichever tab
     * is selected.
     */
    private fun loadData() {
        viewModel.getCustomerDetail(CustomerDetailReqEntity(
                mCurrentIntent.getStringExtra(EXTRA_CLUE_NUM_ID)))
        viewModel.orderList(CountOrderReqEntity(page = 1, page_size = 20, clue_num_id = mCurrentIntent.getStringExtra(EXTRA_CLUE_NUM_ID)))
    }

    /**
     * 根据来源和线索状态来更新页面
     */
    private fun updateView(clueTrace: ClueTrace?) {
        // The source decides first. Public, wait-check, defeated and wait-allocate sources return
        // early; the defeated source shows no extra panel and keeps the menu cleared by initView.
        // A null source, EXTRA_FROM_ME or "EXTRA_TYPE_WAIT_FOLLOW" falls through to the trace
        // check below.
        val extra_from = mCurrentIntent.getStringExtra(EXTRA_FROM)
        extra_from?.let {
            when (it) {
                EXTRA_FROM_PUBLIC -> {
                    initPublicView()
                    return
                }
                "EXTRA_TYPE_WAIT_CHECK" -> {
                    initChekView()
                    return
                }
                "EXTRA_TYPE_DEFEAT_CUSTOMER" -> {

                    return
                }
                //待分配
                "EXTRA_TYPE_WAIT_ALLOCATE" -> {
                    // Request code 1004 is handled in onActivityResult as an allocate call with
                    // the chosen owner id.
                    setSingleMenuText("修改归属") {
                        startActivityForResult<FilterVestActivity>(1004)
                    }
                    return
                }
                else -> {}
            }
        }

        // Only the newest trace, which is the first in the list, matters. A null trace or a null
        // list makes this null, which skips the "90" branch.
        val after_process_type = clueTrace?.after_process_type

        //处理类型为90时，不显示修改归属
        if (after_process_type == "90") {
            // With "90" every role gets an empty menu and no follow panel.
            setSingleMenuText("") {}
        } else {
            // Role 10 gets the follow panel. Roles 20, 30 and 40 get the ownership menu. Any other
            // role gets neither.
            when (PublicCache.roleType) {
                10 -> {
                    initFollowView()
                }
                20, 30, 40 -> {
                    setSingleMenuText("修改归属") {
                        startActivityForResult<FilterVestActivity>(1004)
                    }
                }
            }
        }
    }

    /**
     * Reveals the pick button. The dialog text and what confirming does both depend on the role.
     */
    private fun initPublicView() {
        tvPick.visibility = View.VISIBLE

        when (PublicCache.roleType) {
            10 -> dialogHint = "捞取并跟进"
            20, 30, 40 -> dialogHint = "捞取并分配"
        }
        tvPick.setOnClickListener {
            // Role 10 picks the clue immediately. Roles 20, 30 and 40 first choose an owner
            // through request code 1005. For other roles confirming only dismisses the dialog.
            QMUIDialog.MessageDialogBuilder(this).setMessage("是否捞取客户?")
                    .addAction("取消") { dialog, _ ->
                        dialog.dismiss()
                    }.addAction(0, dialogHint, QMUIDialogAction.ACTION_PROP_POSITIVE) { dialog, _ ->
                        when (PublicCache.roleType) {
                            10 -> {
                                // Sends a one-element list holding the current clue id.
                                viewModel.pickCustomer(PickCustomerReqEntity(
                                        clue_num_ids = arrayListOf(
                                                mCurrentIntent.getStringExtra(EXTRA_CLUE_NUM_ID))))
                            }
                            20, 30, 40 -> {
                                startActivityForResult<FilterVestActivity>(1005)
                            }
                        }
                        dialog.dismiss()
                    }.create().show()
        }
    }

    private fun initChekView() {
        llWaitCheck.visibility = View.VISIBLE
        // Agree sends audit_result 3. On disagree, "否" sends 4, and "是" picks a new owner whose
        // result under 1006 sends 5.
        tvAgree.setOnClickListener {
            // The audit is keyed by the separate "EXTRA_TASK_NUM_ID" extra, not by the clue id.
            viewModel.checkCustomer(CheckCustomerReqEntity(audit_result = 3,
                    task_num_id = mCurrentIntent.getStringExtra("EXTRA_TASK_NUM_ID")))
        }
        tvDisagree.setOnClickListener {
            QMUIDialog.MessageDialogBuilder(this).setMessage("是否重新分配客户?")
                    .addAction("否") { dialog, _ ->
                        viewModel.checkCustomer(CheckCustomerReqEntity(audit_result = 4,
                                task_num_id = mCurrentIntent.getStringExtra("EXTRA_TASK_NUM_ID")))
                        dialog.dismiss()
                    }.addAction(0, "是", QMUIDialogAction.ACTION_PROP_POSITIVE) { dialog, _ ->
                        startActivityForResult<FilterVestActivity>(1006)
                        dialog.dismiss()
                    }.create().show()
        }
    }

    /**
     * All three buttons require phoneNum and show the same toast when it is null.
     */
    private fun initBottomView() {

        ivPhone.setOnClickListener {
            if (phoneNum != null) {
                this@CustomerDetailActivity.callPhone(phoneNum!!)
            } else {
                Toast.makeText(this@CustomerDetailActivity, "该客户无电话号码！", Toast.LENGTH_SHORT).show()
            }
        }
        ivMessage.setOnClickListener {
            phoneNum?.let {
                this@CustomerDetailActivity.sendSMS(it)
            } ?: Toast.makeText(this@CustomerDetailActivity, "该客户无电话号码！", Toast.LENGTH_SHORT).show()
        }
        ivWeChat.setOnClickListener {
            if (phoneNum != null) {
                // Puts the number on the clipboard before showing OpenWeChatDialog.
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.text = phoneNum!!
                OpenWeChatDialog(this).show()
            } else {
                Toast.makeText(this@CustomerDetailActivity, "该客户无电话号码！", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Shows the follow panel and rebinds tvLook to the edit screen, replacing the view listener
     * that initView set.
     */
    private fun initFollowView() {
        llMeBottom.visibility = View.VISIBLE
        tvLook.text = "编辑"
        tvLook.setOnClickListener {
            startActivity<CustomerDemandEditActivity>(EXTRA_CLUE_NUM_ID to mCurrentIntent.getStringExtra(EXTRA_CLUE_NUM_ID))
        }
        tvFollow.setOnClickListener {
            // Takes the newest trace (index 0), the same one updateView used. FollowActivity
            // receives it as JSON, or as an empty string when there are no traces.
            var lastTrace: ClueTrace? = null
            mCustomerDetail?.clue_traces?.let {
                if (it.isNotEmpty()) {
                    lastTrace = it[0]
                }
            }
            startActivity<FollowActivity>(EXTRA_CLUE_NUM_ID to mCurrentIntent.getStringExtra(EXTRA_CLUE_NUM_ID),
                    "EXTRA_CLUE_TRACE" to if (lastTrace == null) {
                        ""
                    } else {
                        // A missing boolean_processing is sent as false.
                        Gson().toJson(lastTrace)
                    },
                    "EXTRA_CLUE_ORDER_PROCESSING" to (mCustomerDetail?.boolean_processing ?: false))
        }
    }

    /**
     * Save and picture events rebuild the panels and adapters before reloading. Cancel and deal
     * events only reload, so the current panels and adapters are kept until the new detail re-runs
     * updateView.
     */
    override fun onEventMainThread(event: MessageEvent) {
        when (event.eventName) {
            MessageEvent.EVENT_DEMAND_SAVE_SUCCEED,
            MessageEvent.EVENT_SAVE_BASE_INFO_SUCCEED,
            MessageEvent.EVENT_FOLLOW_SAVE_SUCCEED,
            MessageEvent.EVENT_PIC_CHANGE -> {
                initView()
                loadData()
            }
            MessageEvent.EVENT_CANCEL_SUCCEED, MessageEvent.EVENT_DEAL_SUCCEED -> {
                loadData()
            }
            MessageEvent.EVENT_PICK_AND_ALLOCATE_SUCCEED -> {
                finish()
            }
        }
    }

    /**
     * A cancelled chooser, or a missing "data" extra, sends nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            //分配
            1004 -> {
                val multiVest = data?.getStringExtra("data")
                multiVest?.let {
                    // The allocate request puts the clue id in the clue_num_ids list, while the
                    // pick-and-allocate request below uses the single clue_num_id field.
                    viewModel.allocate(PickCustomerReqEntity(
                            sale_empe_num_id = it,
                            clue_num_ids = arrayListOf(
                                    mCurrentIntent.getStringExtra(EXTRA_CLUE_NUM_ID))))
                }
            }
            //捞取并分配
            1005 -> {
                val multiVest = data?.getStringExtra("data")
                multiVest?.let {
                    viewModel.pickCustomerAndAllocate(PickCustomerReqEntity(
                            sale_empe_num_id = it,
                            clue_num_id = mCurrentIntent.getStringExtra(EXTRA_CLUE_NUM_ID)))
                }
            }
            //复核 重新分配
            1006 -> {
                val multiVest = data?.getStringExtra("data")
                multiVest?.let {
                    // The owner id returned by the chooser is sent with audit_result 5 and the
                    // task id.
                    viewModel.checkCustomer(CheckCustomerReqEntity(
                            audit_result = 5,
                            sale_empe_num_id = multiVest,
                            task_num_id = mCurrentIntent.getStringExtra("EXTRA_TASK_NUM_ID")))
                }
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    fun callPhone(phoneNum: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }


    /**
     * A SENDTO intent with an smsto URI opens a messaging app addressed to the number, with an
     * empty body.
     */
    fun sendSMS(phoneNum: String) {
        val intent = Intent()
        intent.action = "android.intent.action.SENDTO"
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("smsto:$phoneNum")
        intent.putExtra("sms_body", "")
        this.startActivity(intent)
    }
}
