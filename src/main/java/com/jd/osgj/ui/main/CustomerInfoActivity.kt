/*
 * Shows one customer's base record, looked up by the clue id passed in the launching intent, and
 * lets the user claim that customer from the public list. onCreate fills the header, sets up the
 * claim button, subscribes to three view-model streams and then requests the record.
 * PublicCache.roleType picks the claim path: role 10 claims straight away and opens the detail
 * screen, while roles 20, 30 and 40 first pick a target in FilterVestActivity, and
 * onActivityResult sends a claim-and-allocate request. The clue id extra is read again for every
 * request and is never cached.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.CustomerBaseInfoReqEntity
import com.jd.osgj.entity.request.PickCustomerReqEntity
import com.jd.osgj.entity.response.CustomerBaseInfoResEntity
import com.jd.osgj.entity.response.PickCustomerResEntity
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.PublicCache
import com.jd.osgj.widget.ConsumerWithLoadingDialog

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class CustomerInfoActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    /**
     * Resolved lazily on first use, so it must not be read before setContentView in onCreate has
     * inflated the layout.
     */
    override val toolbar: RelativeLayout by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }
    /**
     * Label of the dialog's positive button. initView sets it from the role, and roles other than
     * 10, 20, 30 and 40 keep this default.
     */
    var dialogHint = "捞取并跟进"
    companion object {
        const val EXTRA_CLUE_NUM_ID = "EXTRA_CLUE_NUM_ID"
        const val EXTRA_FROM = "EXTRA_FROM"
        const val EXTRA_FROM_PUBLIC = "EXTRA_FROM_PUBLIC"
        const val EXTRA_FROM_ME = "EXTRA_FROM_ME"
    }

    /**
     * The subscriptions in initViewModel are made before loadData sends the request, so the reply
     * already has a subscriber.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_info)
        initToolbar()
        initView()
        initViewModel()
        loadData()
    }

    private fun initToolbar() {
        enableHomeAsUp { finish() }
        toolbarTitle = "客户资料"
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        // Fills every field of the page from the returned record. A null record leaves the views
        // as they were inflated.
        viewModel.getCustomerBaseInfo
            .bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<CustomerBaseInfoResEntity>(this) {
                override fun onSuccess(t: CustomerBaseInfoResEntity?) {
                    t?.let {
                        findViewById<TextView>(R.id.tvName).text = t.customer_name
                        // Only "1" and "2" produce a gender label. "0", any other code and null
                        // all give an empty field.
                        findViewById<TextView>(R.id.tvGender).text =
                            when (t.sex_id) {
                                "1" -> "男"
                                "2" -> "女"
                                "0" -> ""
                                else -> ""
                            }
                        // A blank phone number or the literal text "null" from the server shows as
                        // empty rather than as that text.
                        findViewById<TextView>(R.id.tvPhone).text =
                            if (!t.mobile_phone.isNullOrBlank() && t.mobile_phone != "null") t.mobile_phone else ""
                        findViewById<TextView>(R.id.tvClientSource).text = t.channel_name
                        // Missing parts become empty but the separating spaces stay. For example,
                        // a province with no city and no area renders as the province followed by
                        // two spaces.
                        findViewById<TextView>(R.id.tvCountry).text =
                            StringBuilder().append(t.prv_name ?: "").append(' ')
                                .append(t.city_name ?: "").append(' ')
                                .append(t.city_area_name ?: "").toString()
                        findViewById<TextView>(R.id.tvAddress).text = t.adr ?: ""
                        findViewById<TextView>(R.id.tvCartId).text = t.identity_id
                        findViewById<TextView>(R.id.tvBirthday).text = t.birthday
                        findViewById<TextView>(R.id.tvWeChat).text = t.weixin
                        findViewById<TextView>(R.id.tvPhone2).text = t.backup_mobile_phone ?: ""
                        // A clue type of 0 means an individual with an ID-card label. Any other
                        // value switches both the type and the ID label to the company wording.
                        if (t.clue_type == 0) {
                            findViewById<TextView>(R.id.tvCustomerType).text = "个体"
                            findViewById<TextView>(R.id.idCard).text = "身份证号"
                        } else {
                            findViewById<TextView>(R.id.idCard).text = "社会信用代码"
                            findViewById<TextView>(R.id.tvCustomerType).text = "公司"
                        }
                    }
                }
            })
        // A claim by role 10 opens the detail screen for the same clue in the wait-follow state.
        // This screen stays on the back stack.
        viewModel.pickCustomer
            .bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<PickCustomerResEntity>(this) {
                override fun onSuccess(t: PickCustomerResEntity?) {
                    YKEventManager.sendPickAndFollowSucceed()
                    startActivity<CustomerDetailActivity>(
                        "EXTRA_FROM" to "EXTRA_TYPE_WAIT_FOLLOW",
                        "EXTRA_CLUE_NUM_ID" to intent.getStringExtra(
                            EXTRA_CLUE_NUM_ID
                        )
                    )
                }
            })
        // A claim-and-allocate reply closes this screen, and does not open the detail screen.
        viewModel.pickCustomerAndAllocate
            .bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<PickCustomerResEntity>(this) {
                override fun onSuccess(t: PickCustomerResEntity?) {
                    YKEventManager.sendPickAndAllocateSucceed()
                    finish()
                }
            })
    }

    private fun initView() {
        // Any role outside these values leaves dialogHint unchanged.
        when (PublicCache.roleType) {
            10 -> dialogHint = "捞取并跟进"
            20, 30, 40 -> dialogHint = "捞取并分配"
        }
        // The claim button is shown only when the caller marked the launch as coming from the
        // public list. For any other or missing EXTRA_FROM it is hidden.
        if (intent.getStringExtra(EXTRA_FROM) == EXTRA_FROM_PUBLIC) {
            findViewById<TextView>(R.id.tvPick).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvPick).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvPick).setOnClickListener {
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("是否捞取客户?")
                .addAction("取消") { dialog, index ->
                    dialog.dismiss()
                }
                .addAction(0, dialogHint, QMUIDialogAction.ACTION_PROP_POSITIVE) { dialog, index ->
                    when (PublicCache.roleType) {
                        // The request carries a list holding just this screen's clue id.
                        10 -> viewModel.pickCustomer(
                            PickCustomerReqEntity(
                                clue_num_ids = arrayListOf(
                                    intent.getStringExtra(
                                        EXTRA_CLUE_NUM_ID
                                    )
                                )
                            )
                        )
                        // the allocation target is chosen in FilterVestActivity, see onActivityResult
                        20, 30, 40 -> startActivityForResult<FilterVestActivity>(1005)
                    }
                    // Runs after either branch. For roles that match neither branch, the positive
                    // button only closes the dialog.
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * Sends the clue id from the intent. The result arrives through the getCustomerBaseInfo
     * subscription, not as a return value.
     */
    private fun loadData() {
        viewModel.getCustomerBaseInfo(
            CustomerBaseInfoReqEntity(
                clue_num_id =
                intent.getStringExtra(EXTRA_CLUE_NUM_ID)
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick in FilterVestActivity ends here, so nothing is claimed.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1005 -> {
                // The string returned under "data" becomes the first constructor argument, and the
                // clue id the second. If there is no "data" extra, no request is sent.
                data?.getStringExtra("data")?.let {
                    viewModel.pickCustomerAndAllocate(
                        PickCustomerReqEntity(
                            it,
                            intent.getStringExtra(
                                EXTRA_CLUE_NUM_ID
                            )
                        )
                    )
                }
            }
        }
    }
}
