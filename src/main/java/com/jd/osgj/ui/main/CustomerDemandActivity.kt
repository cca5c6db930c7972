/*
 * Shows the requirement details of one customer clue and lets the user pick that customer. The
 * clue id comes from the EXTRA_CLUE_NUM_ID intent extra, and EXTRA_FROM decides whether picking is
 * offered. onCreate builds the views and adapters, subscribes to three MainViewModel streams, then
 * asks for the requirement info, whose result fills the text views, the three car lists and the
 * tag flow layout. Picking either calls pickCustomer directly or first opens FilterVestActivity,
 * whose result leads to pickCustomerAndAllocate; each success has its own follow-up.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.PickCustomerReqEntity
import com.jd.osgj.entity.response.CustomerRequirementInfoResEntity
import com.jd.osgj.entity.response.PickCustomerResEntity
import com.jd.osgj.entity.response.TagResult
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.ShowCompetingCarAdapter
import com.jd.osgj.ui.main.adapter.ShowFavoriteCarAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.PublicCache
import com.jd.osgj.util.YKUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class CustomerDemandActivity : BaseAacActivity<MainViewModel>() ,ToolbarManager {

    /**
     * Intent extra keys and values shared with other screens; EXTRA_FROM_PUBLIC is the only
     * EXTRA_FROM value that shows the pick button here.
     */
    companion object {
        const val EXTRA_FROM = "EXTRA_FROM"
        const val EXTRA_FROM_PUBLIC = "EXTRA_FROM_PUBLIC"
        const val EXTRA_FROM_ME = "EXTRA_FROM_ME"
        const val EXTRA_CLUE_NUM_ID = "EXTRA_CLUE_NUM_ID"
    }

    /**
     * Looked up lazily, so the first access must come after setContentView in onCreate.
     */
    override val toolbar: RelativeLayout by lazy { findViewById(R.id.toolbar) as RelativeLayout  }
    private lateinit var mIntentionCarAdapter: ShowFavoriteCarAdapter
    private lateinit var mCompeteCarAdapter: ShowCompetingCarAdapter
    private lateinit var mSalesCarAdapter: ShowCompetingCarAdapter
    /**
     * Label of the positive dialog action. It keeps this default unless the screen was opened with
     * EXTRA_FROM_PUBLIC and the role type is 20, 30 or 40.
     */
    var dialogHint = "捞取并跟进"

    /**
     * The tag adapter is built over this same list, so new tags are added to it in place and the
     * adapter is then notified. A second successful load appends to it rather than replacing it.
     */
    private var tags: ArrayList<TagResult> = arrayListOf()
    /**
     * Order matters: initView (through initDemandView) assigns the lateinit adapters that
     * onSuccess reads, the subscriptions are set up in initViewModel, and only then does loadData
     * request the info.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_demand)
        initToolbar()
        initView()
        initViewModel()
        loadData()
    }

    private fun initToolbar() {
        enableHomeAsUp { finish() }
        toolbarTitle = "客户需求详情"
    }

    private fun initView() {
        // A missing EXTRA_FROM also hides the button, because null never equals EXTRA_FROM_PUBLIC.
        if (intent.getStringExtra(EXTRA_FROM) != EXTRA_FROM_PUBLIC) {
            findViewById<TextView>(R.id.tvPick).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvPick).visibility = View.VISIBLE
            when (PublicCache.roleType) {
                10 -> dialogHint = "捞取并跟进"
                20, 30, 40 -> dialogHint = "捞取并分配"
            }
        }
        initDemandView()
        findViewById<TextView>(R.id.tvPick).setOnClickListener {
            // The cancel action only dismisses. The positive action picks straight away for role
            // type 10, opens FilterVestActivity with request code 1005 for role types 20, 30 and
            // 40, and does nothing but dismiss for any other role type.
            QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("是否捞取客户?")
                    .addAction("取消") { dialog, _ -> dialog.dismiss() }
                    .addAction(0, dialogHint, QMUIDialogAction.ACTION_PROP_POSITIVE) { dialog, _ ->
                        when (PublicCache.roleType) {
                            10 -> {
                                // Sends a one-element id list built from this screen's clue id
                                // extra.
                                viewModel.pickCustomer(PickCustomerReqEntity(clue_num_ids = arrayListOf(intent.getStringExtra(EXTRA_CLUE_NUM_ID))))
                            }
                            20, 30, 40 -> {
                                startActivityForResult<FilterVestActivity>(1005)
                            }
                        }
                        dialog.dismiss()
                    }
                    .create().show()
        }
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.getCustomerRequirementInfo.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<CustomerRequirementInfoResEntity?>(this) {
                    // A null response leaves every view unchanged.
                    override fun onSuccess(t: CustomerRequirementInfoResEntity?) {
                        t?.let {
                            // A null limit prints as a space. For example, lower 10 with no upper
                            // limit gives "10 -  " followed by the unit.
                            findViewById<TextView>(R.id.tvPrice).text = "${it.budget_lower_limit ?: " "} - ${it.budget_upper_limit ?: " "}万"

                            mIntentionCarAdapter.setNewData(it.favorite_products)
                            mCompeteCarAdapter.setNewData(it.competing_products)
                            // The sales list is updated only when data is present, so a null value
                            // keeps its current contents. The other two lists get the value as it
                            // is.
                            if (t.intention_sale_onhand_products != null) {
                                mSalesCarAdapter.setNewData(it.intention_sale_onhand_products)
                            }
                            // Same null-as-space rule as the price, applied to each formatted
                            // date.
                            findViewById<TextView>(R.id.tvBuyTime).text = "${YKUtils.getDateYMD(it.plan_begin_buy_date) ?: " "}-${YKUtils.getDateYMD(it.plan_end_buy_date) ?: " "}"
                            // Flag mapping used three times: 1 and 0 map to the two answers, and
                            // any other value shows an empty string.
                            findViewById<TextView>(R.id.tvIsOffLine).text = when (it.offline_experience_sign) {
                                1 -> "是"
                                0 -> "否"
                                else -> ""
                            }
                            findViewById<TextView>(R.id.tvIsArea).text = when (it.within_sale_territory_sign) {
                                1 -> "是"
                                0 -> "否"
                                else -> ""
                            }
                            // This flag also controls the sale-car section, which is visible only
                            // when the flag is 1.
                            findViewById<TextView>(R.id.tvIsSale).text = when (it.intention_sale_onhand_product_sign) {
                                1 -> {
                                    findViewById<LinearLayout>(R.id.llSaleCar).visibility = View.VISIBLE
                                    "是"
                                }
                                0 -> {
                                    findViewById<LinearLayout>(R.id.llSaleCar).visibility = View.GONE
                                    "否"
                                }
                                else -> {
                                    findViewById<LinearLayout>(R.id.llSaleCar).visibility = View.GONE
                                    ""
                                }
                            }
                            findViewById<TextView>(R.id.tvRemark).text = it.requirement_remark
                            tags.addAll(t.tags)
                            // Gets the TagAdapter set in initDemandView, so the refresh redraws
                            // from the tags list filled just above.
                            findViewById<TagFlowLayout>(R.id.tfl).adapter.notifyDataChanged()
                        }
                    }

                })

        viewModel.pickCustomer.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<PickCustomerResEntity?>(this) {
                    // Picking alone opens the customer detail screen with the same clue id and
                    // EXTRA_FROM set to "EXTRA_TYPE_WAIT_FOLLOW". Unlike the allocate path, this
                    // screen stays open.
                    override fun onSuccess(t: PickCustomerResEntity?) {
                        YKEventManager.sendPickAndFollowSucceed()
                        startActivity<CustomerDetailActivity>(
                                EXTRA_FROM to "EXTRA_TYPE_WAIT_FOLLOW",
                                EXTRA_CLUE_NUM_ID to intent.getStringExtra(EXTRA_CLUE_NUM_ID))
                    }
                })
        viewModel.pickCustomerAndAllocate.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<PickCustomerResEntity?>(this) {
                    // After allocation, this screen sends its event and closes.
                    override fun onSuccess(t: PickCustomerResEntity?) {
                        YKEventManager.sendPickAndAllocateSucceed()
                        finish()
                    }
                })
    }

    private fun loadData() {
        viewModel.getCustomerRequirementInfo(intent.getStringExtra(EXTRA_CLUE_NUM_ID))
    }

    private fun initDemandView() {
        // Each tag is inflated with the flow layout as parent but not attached, so the flow layout
        // itself adds the view it returns.
        findViewById<TagFlowLayout>(R.id.tfl).adapter = object : TagAdapter<TagResult>(tags){
            override fun getView(parent: FlowLayout, position: Int, s: TagResult): View {
                val tv = layoutInflater.inflate(R.layout.tag_item_red, findViewById<TagFlowLayout>(R.id.tfl), false) as TextView
                tv.text = s.tag_name
                return tv
            }
        }
        //意向车型
        findViewById<RecyclerView>(R.id.rvIntentionCar).layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mIntentionCarAdapter = ShowFavoriteCarAdapter(R.layout.item_add_car)
        findViewById<RecyclerView>(R.id.rvIntentionCar).adapter = mIntentionCarAdapter
        //竞品车型
        findViewById<RecyclerView>(R.id.rvCompeteCar).layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mCompeteCarAdapter = ShowCompetingCarAdapter(R.layout.item_add_car)
        findViewById<RecyclerView>(R.id.rvCompeteCar).adapter = mCompeteCarAdapter
        //意向销售车型
        findViewById<RecyclerView>(R.id.rvSalesCar).layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mSalesCarAdapter = ShowCompetingCarAdapter(R.layout.item_add_car)
        findViewById<RecyclerView>(R.id.rvSalesCar).adapter = mSalesCarAdapter
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, and request codes other than 1005, are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Only RESULT_OK with a non-null "data" extra triggers allocation. That extra
                    // is used as the sale_empe_num_id, and the clue id comes from this screen's own intent.
                    1005 -> data?.getStringExtra("data")?.let {
                        viewModel.pickCustomerAndAllocate(PickCustomerReqEntity(sale_empe_num_id = it, clue_num_id = intent.getStringExtra(EXTRA_CLUE_NUM_ID)))
                    }
                }
            }
        }
    }
}
