/*
 * Shows one customer's detail screen for the clue id passed in the intent extras. Its actions
 * depend on where the screen was opened from (EXTRA_FROM) and on the cached PublicCache.roleType.
 * onCreate sets up the toolbar, binds the views and click handlers, subscribes once to the view
 * model's result streams, and then requests the detail. Each detail result fills the header fields
 * and the trace list. Buttons either call the view model directly or open FilterVestActivity for a
 * result, which onActivityResult turns into allocate, pick-and-allocate or audit requests. After a
 * successful request the screen reloads, reopens itself or finishes, and bus events for saves made
 * elsewhere trigger a reload.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.CheckCustomerReqEntity
import com.jd.osgj.entity.request.CustomerDetailReqEntity
import com.jd.osgj.entity.request.PickCustomerReqEntity
import com.jd.osgj.entity.response.CheckCustomerResEntity
import com.jd.osgj.entity.response.ClueTrace
import com.jd.osgj.entity.response.CustomerDetailResEntity
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.entity.response.PickCustomerResEntity
import com.jd.osgj.event.MessageEvent
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.ClueTraceListAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.PublicCache
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * The screen's state lives in the intent extras and in the fields below. Every request is fired
 * through viewModel, and its result comes back only through the streams subscribed in
 * initViewModel.
 */
class CustomerDetailActivityOld : BaseAacActivity<MainViewModel>(), ToolbarManager {

    /**
     * Keys for the extras read here and passed on to the screens it opens. EXTRA_FROM is compared
     * against EXTRA_FROM_PUBLIC and the literals "EXTRA_TYPE_DEFEAT_CUSTOMER" and
     * "EXTRA_TYPE_WAIT_CHECK". Any other value, null included, gets the role-based bottom bar.
     */
    companion object {
        const val EXTRA_FROM = "EXTRA_FROM"
        const val EXTRA_FROM_PUBLIC = "EXTRA_FROM_PUBLIC"
        const val EXTRA_FROM_ME = "EXTRA_FROM_ME"
        const val EXTRA_CLUE_NUM_ID = "EXTRA_CLUE_NUM_ID"
    }

    /**
     * Latest detail result, null until the first successful load. The follow button reads its
     * first clue trace at click time.
     */
    var mCustomerDetail: CustomerDetailResEntity? = null
    /**
     * Copied from mobile_phone on every detail result. While it is null, either because the detail
     * has not loaded or because the customer has no phone, the call and SMS icons show a toast
     * instead.
     */
    var phoneNum: String? = null
    private lateinit var adapter: ClueTraceListAdapter
    /**
     * Label of the confirming action in the pick dialog. It is only reassigned in the public-pool
     * branch, so a role outside 10 to 40 keeps whatever value it already had.
     */
    var dialogHint: String = "捞取并跟进"

    /**
     * Lazy, so the view lookup runs on first use in initToolbar, which comes after setContentView.
     * Running it at construction would find no view.
     */
    override val toolbar by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

    /**
     * Order matters. Views must exist before any findViewById, initView creates the adapter that
     * the detail subscriber fills, and loadData fires last, after the adapter and subscriptions
     * are in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_detail)

        initToolbar()

        initView(intent)
        initViewModel(intent)
        loadData(intent)
    }

    /**
     * Runs initView and loadData again for the new extras but not initViewModel, so the
     * subscriptions made in onCreate stay the only ones. The activity's own intent is replaced
     * here, so the subscriptions, onActivityResult and onEventMainThread read the new customer's
     * extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent fails immediately instead of leaving the screen showing the old customer.
        if (intent == null) {
            throw  NullPointerException()
        }
        setIntent(intent)

        initView(intent)
        loadData(intent)
    }

    @SuppressLint("CheckResult")
    private fun initViewModel(intent: Intent) {
        // Role-10 pick: on success this screen is started again for the same clue with EXTRA_FROM
        // set to "EXTRA_TYPE_WAIT_FOLLOW". That value matches no branch in initBottomView, so the
        // reopened screen gets the role-based bottom bar.
        viewModel.pickCustomer.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<PickCustomerResEntity>(this) {
                    override fun onSuccess(t: PickCustomerResEntity?) {
                        YKEventManager.sendPickAndFollowSucceed()
                        startActivity<CustomerDetailActivityOld>(
                                EXTRA_FROM to "EXTRA_TYPE_WAIT_FOLLOW",
                                EXTRA_CLUE_NUM_ID to this@CustomerDetailActivityOld.intent.getStringExtra(EXTRA_CLUE_NUM_ID)
                        )
                    }
                })

        // Pick-and-allocate for roles 20 to 40 closes the screen once the server accepts it.
        viewModel.pickCustomerAndAllocate.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<PickCustomerResEntity>(this) {
                    override fun onSuccess(t: PickCustomerResEntity?) {
                        YKEventManager.sendPickAndAllocateSucceed()
                        finish()
                    }
                })

        viewModel.getCustomerDetail.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<CustomerDetailResEntity>(this) {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(t: CustomerDetailResEntity?) {
                        t?.let {
                            mCustomerDetail = it

                            // With sale_empe_name "Wang" the title is 客户详情(Wang). A null name
                            // gives 客户详情(无归属), while an empty string gives empty parentheses.
                            toolbarTitle = (it.sale_empe_name?.let {
                                SpanUtils()
                                        .append("客户详情")
                                        .append("($it)")
                                        .setFontSize(12, true)
                                        .create()
                            }
                                    ?: SpanUtils().append("客户详情").append("(无归属)").setFontSize(12, true).create())

                            findViewById<TextView>(R.id.tvName).text = it.customer_name
                            findViewById<TextView>(R.id.tvSales).text = "销售顾问：${it.sale_empe_name
                                    ?: "-"}"
                            findViewById<TextView>(R.id.tvPhone).text = it.mobile_phone
                            phoneNum = it.mobile_phone
                            // Blank means null, empty or whitespace only. For example, lower 10
                            // and upper 15 give 价格预算：10—15万元, only upper 20 gives 20万元, and both
                            // blank leave just the label.
                            findViewById<TextView>(R.id.tvPrice).text = "价格预算：${if (it.budget_lower_limit.isNullOrBlank()) {
                                if (it.budget_upper_limit.isNullOrBlank()) {
                                    ""
                                } else {
                                    "${it.budget_upper_limit}万元"
                                }
                            } else {
                                if (it.budget_upper_limit.isNullOrBlank()) {
                                    "${it.budget_lower_limit}万元"
                                } else {
                                    "${it.budget_lower_limit}—${it.budget_upper_limit}万元"
                                }
                            }}"
                            // A null date shows an em dash, while a null salesperson above shows a
                            // hyphen.
                            findViewById<TextView>(R.id.tvLastUpdateDate).text = "最后更新：${it.last_trace_dtme
                                    ?: "—"}"
                            // Shows at most the first two products. A null or empty list leaves
                            // tvCarType empty.
                            findViewById<TextView>(R.id.tvCarType).text = ""
                            if (it.favorite_products != null) {
                                if (it.favorite_products!!.size == 1) {
                                    findViewById<TextView>(R.id.tvCarType).text = "意向车型：${it.favorite_products!![0].show_favorite_product}"
                                }
                                if (it.favorite_products!!.size > 1) {
                                    findViewById<TextView>(R.id.tvCarType).text = "意向车型：${it.favorite_products!![0].show_favorite_product} / ${it.favorite_products!![1].show_favorite_product}"
                                }
                            }

                            // Replaces the whole trace list on every load, so reloads after saves
                            // elsewhere also refresh the traces.
                            adapter.setNewData(it.clue_traces)
                        }
                    }
                })

        // Any audit result (3, 4 or 5) closes the screen on success.
        viewModel.checkCustomer.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<CheckCustomerResEntity>(this) {
                    override fun onSuccess(t: CheckCustomerResEntity?) {
                        YKEventManager.sendCheckSucceed()
                        finish()
                    }
                })

        // After the owner is changed, the detail is fetched again so the title and tvSales show
        // the new salesperson.
        viewModel.allocate.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<NullResEntity>(this) {
                    override fun onSuccess(t: NullResEntity?) {
                        viewModel.getCustomerDetail(CustomerDetailReqEntity(this@CustomerDetailActivityOld.intent.getStringExtra(EXTRA_CLUE_NUM_ID)))
                        YKEventManager.sendAllocateSucceed()
                    }
                })
    }

    /**
     * Runs before initBottomView, so the menu set here for role 20 can later be overridden by that
     * method's setSingleMenuText("") calls for defeated and wait-check customers.
     */
    private fun initToolbar() {
        enableHomeAsUp {
            finish()
        }

        toolbarTitle = "客户详情"

        // Only role 20 may change the owner of the customer
        when (PublicCache.roleType) {
            20 -> {
                setSingleMenuText("修改归属") {
                    // Request 1004 is handled in onActivityResult, which sends the chosen
                    // salesperson to allocate.
                    startActivityForResult<FilterVestActivity>(1004)
                }
            }
        }
    }

    /**
     * Resets tvPick, llMeBottom and the tvLook text to their defaults first. A second call from
     * onNewIntent then starts from a known state before initBottomView shows what the new source
     * needs.
     */
    private fun initView(intent: Intent) {
        findViewById<TextView>(R.id.tvPick).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llMeBottom).visibility = View.GONE

        findViewById<TextView>(R.id.tvLook).text = "查看"
        // The lambda captures the intent parameter. For role 10 on the default path,
        // initBottomView replaces both this text and this listener with the edit action.
        findViewById<TextView>(R.id.tvLook).setOnClickListener {
            startActivity<CustomerDemandActivity>(
                    EXTRA_CLUE_NUM_ID to intent.getStringExtra(EXTRA_CLUE_NUM_ID),
                    EXTRA_FROM to intent.getStringExtra(EXTRA_FROM)
            )
        }

        initBottomView(intent)

        // Opened from the public pool or for a defeated customer, every role gets the read-only
        // info screen, and the return skips the role check. Otherwise, a role outside 10 to 40
        // opens nothing.
        findViewById<CardView>(R.id.cvCustomerInfo).setOnClickListener {
            when (intent.getStringExtra(EXTRA_FROM)) {
                EXTRA_FROM_PUBLIC -> {
                    startActivity<CustomerInfoActivity>(
                            EXTRA_CLUE_NUM_ID to intent.getStringExtra(EXTRA_CLUE_NUM_ID),
                            EXTRA_FROM to intent.getStringExtra(EXTRA_FROM)
                    )
                    return@setOnClickListener
                }
                "EXTRA_TYPE_DEFEAT_CUSTOMER" -> {
                    startActivity<CustomerInfoActivity>(
                            EXTRA_CLUE_NUM_ID to intent.getStringExtra(EXTRA_CLUE_NUM_ID),
                            EXTRA_FROM to intent.getStringExtra(EXTRA_FROM)
                    )
                    return@setOnClickListener
                }
            }

            // Role 10 edits the customer info, roles 20, 30 and 40 only view it
            when (PublicCache.roleType) {
                10 -> {
                    startActivity<CustomerInfoEditActivity>(
                            EXTRA_CLUE_NUM_ID to intent.getStringExtra(EXTRA_CLUE_NUM_ID),
                            EXTRA_FROM to intent.getStringExtra(EXTRA_FROM)
                    )
                }
                20 -> {
                    startActivity<CustomerInfoActivity>(
                            EXTRA_CLUE_NUM_ID to intent.getStringExtra(EXTRA_CLUE_NUM_ID),
                            EXTRA_FROM to intent.getStringExtra(EXTRA_FROM)
                    )
                }
                30 -> {
                    startActivity<CustomerInfoActivity>(
                            EXTRA_CLUE_NUM_ID to intent.getStringExtra(EXTRA_CLUE_NUM_ID),
                            EXTRA_FROM to intent.getStringExtra(EXTRA_FROM)
                    )
                }
                40 -> {
                    startActivity<CustomerInfoActivity>(
                            EXTRA_CLUE_NUM_ID to intent.getStringExtra(EXTRA_CLUE_NUM_ID),
                            EXTRA_FROM to intent.getStringExtra(EXTRA_FROM)
                    )
                }
            }
        }

        // A fresh adapter is attached on each call, so after onNewIntent the list is empty until
        // the new detail arrives. The detail subscriber always fills whichever adapter the field
        // holds at that moment.
        adapter = ClueTraceListAdapter(R.layout.item_clue_traces)
        findViewById<RecyclerView>(R.id.rvData).layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        findViewById<RecyclerView>(R.id.rvData).adapter = adapter
    }

    /**
     * Returns nothing. The result lands in the getCustomerDetail subscription, and a missing clue
     * id extra is passed on as null.
     */
    private fun loadData(intent: Intent) {
        viewModel.getCustomerDetail(CustomerDetailReqEntity(
                intent.getStringExtra(EXTRA_CLUE_NUM_ID)
        ))
    }

    /**
     * The call and SMS handlers read phoneNum when clicked, not when bound, so they work once the
     * detail has loaded. The EXTRA_FROM switch then sets up one of three source-specific layouts
     * and returns early; every other source falls through to the role switch at the end.
     */
    private fun initBottomView(intent: Intent) {
        findViewById<ImageView>(R.id.ivPhone).setOnClickListener {
            phoneNum?.apply {
                callPhone(this)
            } ?: Toast.makeText(this, "该客户无电话号码！", Toast.LENGTH_SHORT).show()
        }
        findViewById<ImageView>(R.id.ivMessage).setOnClickListener {
            phoneNum?.apply {
                sendSMS(this)
            } ?: Toast.makeText(this, "该客户无电话号码！", Toast.LENGTH_SHORT).show()
        }

        when (intent.getStringExtra(EXTRA_FROM)) {
            "EXTRA_TYPE_DEFEAT_CUSTOMER" -> {
                findViewById<LinearLayout>(R.id.llMeBottom).visibility = View.GONE
                // Runs after initToolbar and sets empty menu text with a click action that does
                // nothing.
                setSingleMenuText("") {
                }
                return
            }
            "EXTRA_TYPE_WAIT_CHECK" -> {
                setSingleMenuText("") {
                }
                // Audit requests identify the task by the "EXTRA_TASK_NUM_ID" extra, not by the
                // clue id.
                findViewById<LinearLayout>(R.id.llWaitCheck).visibility = View.VISIBLE
                // Agreeing sends audit_result 3. Declining without reassigning sends 4, and
                // declining with a reassignment sends 5 from onActivityResult with the chosen
                // salesperson.
                findViewById<TextView>(R.id.tvAgree).setOnClickListener {
                    viewModel.checkCustomer(CheckCustomerReqEntity(
                            audit_result = 3,
                            task_num_id = intent.getStringExtra("EXTRA_TASK_NUM_ID")
                    ))
                }
                findViewById<TextView>(R.id.tvDisagree).setOnClickListener {
                    QMUIDialog.MessageDialogBuilder(this)
                            .setMessage("是否重新分配客户?")
                            .addAction("否") { dialog, _ ->
                                viewModel.checkCustomer(CheckCustomerReqEntity(
                                        audit_result = 4,
                                        task_num_id = intent.getStringExtra("EXTRA_TASK_NUM_ID")
                                ))
                                dialog.dismiss()
                            }
                            .addAction(0, "是", QMUIDialogAction.ACTION_PROP_POSITIVE) { dialog, _ ->
                                startActivityForResult<FilterVestActivity>(1006)
                                dialog.dismiss()
                            }
                            .create()
                            .show()
                }
                return
            }
            EXTRA_FROM_PUBLIC -> {
                // The pick button is visible only on this path, since initView hides it by
                // default.
                findViewById<TextView>(R.id.tvPick).visibility = View.VISIBLE

                when (PublicCache.roleType) {
                    10 -> {
                        dialogHint = "捞取并跟进"
                    }
                    20 -> {
                        dialogHint = "捞取并分配"
                    }
                    30 -> {
                        dialogHint = "捞取并分配"
                    }
                    40 -> {
                        dialogHint = "捞取并分配"
                    }
                }

                // dialogHint is read when the button is clicked, so it carries the value the role
                // switch above chose. Role 10 picks straight away, roles 20 to 40 first choose a
                // salesperson with request 1005, and any other role just dismisses the dialog.
                findViewById<TextView>(R.id.tvPick).setOnClickListener {
                    QMUIDialog.MessageDialogBuilder(this)
                            .setMessage("是否捞取客户?")
                            .addAction("取消") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .addAction(0, dialogHint, QMUIDialogAction.ACTION_PROP_POSITIVE) { dialog, _ ->
                                when (PublicCache.roleType) {
                                    10 -> {
                                        viewModel.pickCustomer(
                                                PickCustomerReqEntity(
                                                        clue_num_ids = arrayListOf(intent.getStringExtra(EXTRA_CLUE_NUM_ID))
                                                )
                                        )
                                    }
                                    20 -> {
                                        startActivityForResult<FilterVestActivity>(1005)
                                    }
                                    30 -> {
                                        startActivityForResult<FilterVestActivity>(1005)
                                    }
                                    40 -> {
                                        startActivityForResult<FilterVestActivity>(1005)
                                    }
                                }
                                dialog.dismiss()
                            }
                            .create()
                            .show()
                }
                return
            }
        }

        // Reached for every source not handled above, including EXTRA_FROM_ME, null and
        // "EXTRA_TYPE_WAIT_FOLLOW". Only role 10 gets the bottom bar; a role outside 10 to 40
        // leaves it as initView set it.
        when (PublicCache.roleType) {
            10 -> {
                findViewById<LinearLayout>(R.id.llMeBottom).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvLook).text = "编辑"
                // The edit screen receives only the clue id, unlike the view screen in initView,
                // which also receives EXTRA_FROM.
                findViewById<TextView>(R.id.tvLook).setOnClickListener {
                    startActivity<CustomerDemandEditActivity>(
                            EXTRA_CLUE_NUM_ID to intent.getStringExtra(EXTRA_CLUE_NUM_ID)
                    )
                }

                findViewById<TextView>(R.id.tvFollow).setOnClickListener {
                    // FollowActivity gets the first clue trace as JSON. It gets an empty string
                    // when the detail has not loaded yet or has no traces, for example while the
                    // first request is still pending.
                    var waitingCustomerDetailBean: ClueTrace? = null
                    if (mCustomerDetail != null && !mCustomerDetail!!.clue_traces.isNullOrEmpty()) {
                        waitingCustomerDetailBean = mCustomerDetail!!.clue_traces!![0]
                    }
                    startActivity<FollowActivity>(
                            EXTRA_CLUE_NUM_ID to intent.getStringExtra(EXTRA_CLUE_NUM_ID),
                            "EXTRA_CLUE_TRACE" to (if (waitingCustomerDetailBean == null) "" else Gson().toJson(waitingCustomerDetailBean))
                    )
                }
            }
            20 -> {
                findViewById<LinearLayout>(R.id.llMeBottom).visibility = View.GONE
            }
            30 -> {
                findViewById<LinearLayout>(R.id.llMeBottom).visibility = View.GONE
            }
            40 -> {
                findViewById<LinearLayout>(R.id.llMeBottom).visibility = View.GONE
            }
        }
    }

    /**
     * Saves on the follow, demand and base-info screens reload this detail through the current
     * intent. A pick-and-allocate success reported on the bus closes this screen.
     */
    override fun onEventMainThread(event: MessageEvent) {
        when (event.eventName) {
            MessageEvent.EVENT_FOLLOW_SAVE_SUCCEED,
            MessageEvent.EVENT_DEMAND_SAVE_SUCCEED,
            MessageEvent.EVENT_SAVE_BASE_INFO_SUCCEED -> {
                loadData(intent)
            }
            MessageEvent.EVENT_PICK_AND_ALLOCATE_SUCCEED -> {
                finish()
            }
        }
    }

    /**
     * Only RESULT_OK is handled, and the chosen value is read from the "data" extra. A cancelled
     * picker or a missing extra sends nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1004 -> {
                    // The local shadows the parameter, so the code below sees only the string
                    // extra.
                    val data = data?.getStringExtra("data")
                    data?.let {
                        viewModel.allocate(PickCustomerReqEntity(
                                sale_empe_num_id = it,
                                clue_num_ids = arrayListOf(intent.getStringExtra(EXTRA_CLUE_NUM_ID))
                        ))
                    }
                }
                1005 -> {
                    val data = data?.getStringExtra("data")
                    data?.let {
                        // This request sends the id as clue_num_id, while the role-10
                        // pick sends it in clue_num_ids.
                        viewModel.pickCustomerAndAllocate(PickCustomerReqEntity(
                                sale_empe_num_id = it,
                                clue_num_id = intent.getStringExtra(EXTRA_CLUE_NUM_ID)
                        ))
                    }
                }
                1006 -> {
                    val data = data?.getStringExtra("data")
                    data?.let {
                        // Besides the task id, this request carries the chosen salesperson, which
                        // the agree and decline-without-reassign requests do not.
                        viewModel.checkCustomer(CheckCustomerReqEntity(
                                audit_result = 5,
                                sale_empe_num_id = it,
                                task_num_id = intent.getStringExtra("EXTRA_TASK_NUM_ID")
                        ))
                    }
                }
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call itself.
     */
    fun callPhone(phoneNum: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    /**
     * Opens a messaging app addressed to the number, with an empty message body.
     */
    fun sendSMS(phoneNum: String) {
        val smsIntent = Intent()

        smsIntent.action = Intent.ACTION_SENDTO
        smsIntent.addCategory(Intent.CATEGORY_DEFAULT)
        smsIntent.data = Uri.parse("smsto:$phoneNum")
        smsIntent.putExtra("sms_body", "")

        startActivity(smsIntent)
    }
}
