/*
 * Runs a three-step form for adding a customer: basic details, buying demand, then follow-up, each
 * in its own panel switched by the rg_title tabs. The tvNext button checks the current step with
 * verifyInfo, verifyDemand or verifyFollowInfo and only then moves to the next tab. On the last
 * step it calls addRequest, which reads the activity's fields and the form views and sends them
 * through viewModel.addCustomer. Those fields are filled by pick-list dialogs, the address
 * selector, the verify methods themselves and the onActivityResult handler for child screens.
 * Replies from the view model arrive through the subscriptions made in initViewModel, which is why
 * onCreate runs initView, then initViewModel, then loadData.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import chihane.jdaddressselector.AddressSelector
import chihane.jdaddressselector.OnAddressSelectedListener
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street

import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.AddCustomerReqEntity
import com.jd.osgj.entity.request.GeneralQueryReqEntity
import com.jd.osgj.entity.request.MobileIsRegestedReqEntity
import com.jd.osgj.entity.request.OrderReq
import com.jd.osgj.entity.response.CompetingStyle
import com.jd.osgj.entity.response.CustomerSourceResEntity
import com.jd.osgj.entity.response.CustomerSourceResult
import com.jd.osgj.entity.response.DefeatReason
import com.jd.osgj.entity.response.DefeatReasonResEntity
import com.jd.osgj.entity.response.DefineTagResEntity
import com.jd.osgj.entity.response.AddCustomerResEntity
import com.jd.osgj.entity.response.MobileIsRegestedResEntity
import com.jd.osgj.entity.response.TagResEntity
import com.jd.osgj.entity.response.TagResult
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.SelectTagAdapter
import com.jd.osgj.ui.main.adapter.SelectedCarAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.DensityUtil
import com.jd.osgj.util.NetService
import com.jd.osgj.util.PublicCache
import com.blankj.utilcode.util.RegexUtils
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.util.ToastUtils
import com.jd.osgj.util.YKUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.jd.osgj.widget.MoneyTextWatcher
import com.jd.osgj.widget.ToggleRadioButton
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_add_customer.*

import org.jetbrains.anko.internals.AnkoInternals

class AddCustomerActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {
    /**
     * Looked up lazily, so the first read must come after setContentView; initBaseInfoView reads
     * toolbar.context for colours and runs only after the layout is set in onCreate.
     */
    override val toolbar by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

    @Inject lateinit var netService: NetService

    /**
     * addRequest sends this value unchanged. No code in this class assigns it, so it stays null
     * unless code outside this class sets it, such as the listeners that are handed this activity.
     */
    var birthday: String? = null

    //字符串格式日期
    var visitTime: String? = null
    /**
     * When both plan dates are set, the demand step compares them with YKUtils.compareDate before
     * moving on. Both are then sent with the request, null when not chosen.
     */
    var plan_begin_buy_date: String? = null
    var plan_end_buy_date: String? = null
    var plan_begin_buy_date_s: String? = null
    var plan_end_buy_date_s: String? = null


    //毫秒值
    var visitTimeMs: Long = 0L

    /**
     * The three address ids are set together in onAddressSelected. They stay null until an address
     * is picked and are then sent as null.
     */
    private var prv_num_id: Int? = null    //dizhi
    private var city_num_id: Int? = null
    private var city_area_num_id: Int? = null
    /**
     * Sent to CreateOrderActivity as JSON and replaced as a whole by the list that screen returns.
     * The rbOrder progress choice requires it to be non-empty.
     */
    private var orders: ArrayList<OrderReq> = arrayListOf()    //订单列表
    /**
     * Set at the end of verifyInfo: 1 for rb_man, 2 for rb_woman, 0 when neither is checked.
     * addRequest sends it as a string.
     */
    private var mGenderId: Int = 0
    /**
     * Taken from the chosen customer source's type_num_id. verifyInfo refuses to leave the first
     * step while it is null.
     */
    private var mChannelNumId: Int? = null //来源id
    /**
     * Index shown as checked when the source dialog reopens. -1 means no item is checked yet.
     */
    private var mCustomerSourceIndex: Int = -1  // 客户来源
    /**
     * Cached from the latest source reply, so an index picked in the dialog can be mapped back to
     * its type_num_id.
     */
    private var mCustomerSource: List<CustomerSourceResult>? = null // 客户来源列表
    /**
     * Same index-and-list pairing as the customer source, used here for the defeat-reason dialog.
     */
    private var mDefeatReasonIndex: Int = -1
    private var mDefeatReason: List<DefeatReason>? = null
    /**
     * Backing list for the tag grid. Index 0 is always the custom-tag chip, each newly created
     * custom tag is inserted at index 1, and server tags are appended at the end.
     */
    private var tags: ArrayList<TagResult> = arrayListOf(TagResult("自定义", ""))  //tag标签，首个打开自定义标签
    /**
     * These three lists only grow here: onActivityResult adds a returned style only when contains
     * finds no equal entry already present.
     */
    var mIntentionCarList: ArrayList<CompetingStyle> = arrayListOf() //意向车型
    var mCompeteCarList: ArrayList<CompetingStyle> = arrayListOf() //竞品车型
    private var mSalesCarList: ArrayList<CompetingStyle> = arrayListOf() //销售车型
    /**
     * Created in initDemandView. Its mSelectedIds supplies the tag ids that addRequest sends.
     */
    private lateinit var mSelectTagAdapter: SelectTagAdapter
    lateinit var mIntentionCarAdapter: SelectedCarAdapter
    lateinit var mCompeteCarAdapter: SelectedCarAdapter
    lateinit var mSalesCarAdapter: SelectedCarAdapter
    /**
     * These follow-up and demand values are filled by the verify methods from the radio groups.
     * null means that nothing was chosen.
     */
    private var isLineExperience: Int? = null
    private var isSale: Int? = null
    private var isArea: Int? = null
    private var mTouchType: Int? = null
    private var level: Int? = null
    private var visitRemind: Int? = null //是否提醒：1-是
    private var progress: Int? = null
    private var defeat_reason_type: Int? = null
    private var mAllTags: ArrayList<TagResult> = arrayListOf()
    private var mSelectedTags: ArrayList<String> = arrayListOf()
    //自定义标签
    var defineTag = TagResult("", "")

    /**
     * The order matters: views and adapters must exist before the subscribers in initViewModel
     * touch them, and loadData's tag reply needs mSelectTagAdapter already in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_customer)
        initToolbar()
        initView()
        initViewModel()
        loadData()
    }

    private fun initToolbar() {
        enableHomeAsUp { finish() }
    }

    /**
     * Wires the tab switching and the Next/Done button, then sets up the widgets of each of the
     * three panels.
     */
    private fun initView() {
        //1--基本信息；2--商机需求；3--跟进信息
        rg_title.setOnCheckedChangeListener { group, checkId ->
            val rbInfo = findViewById<ToggleRadioButton>(R.id.rbInfo)
            val rbDemand = findViewById<ToggleRadioButton>(R.id.rbDemand)
            val rbFollow = findViewById<ToggleRadioButton>(R.id.rbFollow)
            rbInfo.textSize = 13F
            rbDemand.textSize = 13F
            rbFollow.textSize = 13F

            when (checkId) {
                R.id.rbInfo -> {
                    rbInfo.textSize = 15F
                    this.llAdd1.visibility = View.VISIBLE
                    this.llAdd2.visibility = View.GONE
                    this.llAdd3.visibility = View.GONE
                    // On the first step no tab is clickable at all.
                    rbInfo.isClickable = false
                    rbDemand.isClickable = false
                    rbFollow.isClickable = false
                    this.tvNext.text = "下一步"
                }
                R.id.rbDemand -> {
                    rbDemand.textSize = 15F
                    this.llAdd1.visibility = View.GONE
                    this.llAdd2.visibility = View.VISIBLE
                    this.llAdd3.visibility = View.GONE
                    rbInfo.isClickable = true
                    rbDemand.isClickable = false
                    rbFollow.isClickable = false
                    this.tvNext.text = "下一步"
                }
                R.id.rbFollow -> {
                    rbFollow.textSize = 15F
                    this.llAdd1.visibility = View.GONE
                    this.llAdd2.visibility = View.GONE
                    this.llAdd3.visibility = View.VISIBLE
                    rbInfo.isClickable = true
                    rbDemand.isClickable = true
                    rbFollow.isClickable = false
                    // The last step relabels the button, and the same button then submits the
                    // form.
                    this.tvNext.text = "完成"
                }
            }
        }

        // 下一步
        tvNext.setOnClickListener {
            // Which check runs depends on the tab that is currently checked, not on any separate
            // step counter.
            when (rg_title.checkedRadioButtonId) {
                R.id.rbInfo -> {
                    if (verifyInfo()) {
                        // A blank phone skips the registered-number lookup and advances at once.
                        // Otherwise the move to rbDemand happens in the mobileIsRegested
                        // subscriber, and only when exist_sign is not 1.
                        if (findViewById<EditText>(R.id.tvPhone).text.toString().isBlank()) {
                            rg_title.check(R.id.rbDemand)
                        } else {
                            viewModel.mobileIsRegested(MobileIsRegestedReqEntity(findViewById<EditText>(R.id.tvPhone).text.toString()))
                        }

                    }
                }
                R.id.rbDemand -> {
                    // The order check runs only when both plan dates are set. A false result from
                    // YKUtils.compareDate blocks the step with the toast, before verifyDemand
                    // runs.
                    if (plan_begin_buy_date != null && plan_end_buy_date != null) {
                        if (!YKUtils.compareDate(plan_begin_buy_date!!, plan_end_buy_date!!)) {
                            val toast = Toast.makeText(this, "计划购车开始时间不能大于结束时间！", Toast.LENGTH_SHORT)
                            toast.show()
                            return@setOnClickListener
                        }
                    }
                    if (verifyDemand()) {
                        rg_title.check(R.id.rbFollow)
                    }
                }
                R.id.rbFollow -> {
                    if (verifyFollowInfo()) {
                        // Role 10 submits at once with mode 1 and no salesperson id. Roles 20, 30
                        // and 40 first open FilterVestActivity, and onActivityResult then calls
                        // addRequest(2, id). Any other roleType does nothing.
                        when (PublicCache.roleType) {
                            10 -> {
                                addRequest(1, null)
                            }
                            20,
                            30,
                            40 -> { // 先选择销售顾问再新增

                                AnkoInternals.internalStartActivityForResult(
                                    this,
                                    FilterVestActivity::class.java,
                                    REQUEST_SELECT_SALE,
                                    arrayOf()
                                )
                            }
                        }
                    }
                }
            }
        }

        initBaseInfoView()
        initDemandView()
        initFollowView()
    }

    /**
     * Collects the whole form into one request. It must run after all three verify methods,
     * because gender, flags, contact type, level, reminder and progress are only computed there.
     */
    private fun addRequest(mode: Int, sale_empe_num_id: String?) {
        var carNo: String? = null
        // The id number comes from etCartId for a person and from etSCC for a company. A blank
        // field gives null, and any other value is trimmed.
        if (findViewById<RadioButton>(R.id.rb_person).isChecked) {
            if (!findViewById<EditText>(R.id.etCartId).text.toString().isBlank()) {
                carNo = findViewById<EditText>(R.id.etCartId).text.toString().trim()
            }
        } else {
            if (!findViewById<EditText>(R.id.etSCC).text.toString().isBlank()) {
                carNo = findViewById<EditText>(R.id.etSCC).text.toString().trim()
            }
        }
        val name = findViewById<EditText>(R.id.etName).text.toString()
        var gender: String = mGenderId.toString()
        var phone: String? = null
        // Null when blank. Unlike the backup phone it is sent without trimming.
        if (!findViewById<EditText>(R.id.tvPhone).text.toString().isBlank()) {
            phone = findViewById<EditText>(R.id.tvPhone).text.toString()
        }
        // These locals copy fields under the same names, and some shadow the properties they copy,
        // so the constructor call below reads the copies.
        val datasource: Int? = mChannelNumId
        val addr = findViewById<EditText>(R.id.etAddress).text.toString()
        val prv_num_ids = prv_num_id
        val city_num_ids = city_num_id
        val city_area_num_ids = city_area_num_id
        val birthdays = birthday
        val weixin_num = findViewById<EditText>(R.id.etWeChat).text.toString()
        val min_price = findViewById<EditText>(R.id.etMinPrice).text.toString()
        val max_price = findViewById<EditText>(R.id.etMaxPrice).text.toString()
        val tag_nums = mSelectTagAdapter.mSelectedIds
        var mCompeteCars = mCompeteCarList
        // Only the style ids of the intention cars are sent, and entries whose style_num_id is
        // null are dropped. Competing and sales cars are sent as whole objects.
        var wish_cars = mIntentionCarList.mapNotNull { it.style_num_id }
        var selledCars = mSalesCarList
        val plan_begin_buy_date = plan_begin_buy_date
        val plan_end_buy_date = plan_end_buy_date
        val isLineExperience = isLineExperience
        val isArea = isArea
        val isSale = isSale
        val buy_note = findViewById<EditText>(R.id.etPs).text.toString()
        val touch_type_num_id = mTouchType?.toString()
        val intention_level = level?.toString()
        val remind = visitRemind?.toString()
        var visittime = visitTime
        val progress = progress?.toString()
        val note = findViewById<EditText>(R.id.etProgressPs).text.toString()
        val failure_num_id = defeat_reason_type?.toString()
        val orderList = orders
        // 0 for a person customer, 1 for a company.
        val pageType = if (findViewById<RadioButton>(R.id.rb_person).isChecked) 0 else 1
        var master_phone2: String? = findViewById<EditText>(R.id.tvPhone2).text.toString()
        // A blank backup phone becomes null, and otherwise surrounding blanks and spaces are
        // removed, so "13800000000 " becomes "13800000000".
        master_phone2 = if (master_phone2!!.isBlank()) {
            null
        } else {
            master_phone2.trim().replace(" ", "")
        }
        // The arguments are positional, so their order must match AddCustomerReqEntity's
        // constructor. The lone null sits between gender and tag_nums.
        viewModel.addCustomer(
            AddCustomerReqEntity(
                mode,
                addr,
                birthdays,
                min_price,
                max_price,
                visittime,
                datasource,
                city_area_num_ids,
                city_num_ids,
                mCompeteCars,
                name,
                failure_num_id,
                wish_cars,
                carNo,
                intention_level,
                selledCars,
                isSale,
                phone,
                isLineExperience,
                plan_begin_buy_date,
                plan_end_buy_date,
                progress,
                prv_num_ids,
                remind,
                buy_note,
                sale_empe_num_id,
                gender,
                null,
                tag_nums,
                touch_type_num_id,
                note,
                weixin_num,
                isArea,
                orderList,
                pageType,
                master_phone2
            )
        )
    }


    /**
     * Marks the required fields with a red "* " prefix, built with SpanUtils.
     */
    private fun initBaseInfoView() {
        findViewById<TextView>(R.id.tvCustomerType).text =
            SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("客户类型").create()
        findViewById<TextView>(R.id.tvName).text =
            SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("姓名").create()
        findViewById<TextView>(R.id.tPhone).text =
            SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("手机").create()
        findViewById<TextView>(R.id.tvSource).text =
            SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("来源").create()
        findViewById<TextView>(R.id.tvClientSource).setOnClickListener {
            // Each tap asks for the source list again, and the dialog opens only when the
            // getSource reply arrives.
            viewModel.getSource(GeneralQueryReqEntity("SCRM-CLUE-002"))
        }
        // Shows the id-card row for a person or the credit-code row for a company. verifyInfo and
        // addRequest check the same buttons to decide which field to read.
        findViewById<RadioGroup>(R.id.rg_customer_type).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_person -> {
                    this.llIdCard.visibility = View.VISIBLE
                    this.llSCC.visibility = View.GONE
                }
                R.id.rb_company -> {
                    this.llIdCard.visibility = View.GONE
                    this.llSCC.visibility = View.VISIBLE
                }
            }
        }
        // 省市区选择
        tvCountry.setOnClickListener { initAddress() }
        //生日选择
        tvBirthday.setOnClickListener(AddCustomerActivityBirthdayClickListener(this))
    }

    /**
     * Sets up the tag grid, the three selected-car lists, price input, car pickers, buy-time
     * picker and the sell question.
     */
    private fun initDemandView() {
        // 标签
        rvTag.layoutManager = GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false)
        mSelectTagAdapter = SelectTagAdapter(R.layout.tag_item)
        rvTag.adapter = mSelectTagAdapter
        mSelectTagAdapter.setNewData(tags)
        // A separate helper gets this activity to handle taps on the custom-tag chip.
        mSelectTagAdapter.setOnDefineListener(AddCustomerActivityDefineTagDialog(this))

        rvIntentionCar.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mIntentionCarAdapter = SelectedCarAdapter(R.layout.item_add_car)
        rvIntentionCar.adapter = mIntentionCarAdapter
        // Each car list has its own delete handler built around this activity.
        mIntentionCarAdapter.setOnDeleteListener(AddCustomerActivityInterestCarDeleteDialog(this))

        rvCompeteCar.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mCompeteCarAdapter = SelectedCarAdapter(R.layout.item_add_car)
        rvCompeteCar.adapter = mCompeteCarAdapter
        mCompeteCarAdapter.setOnDeleteListener(AddCustomerActivityCompeteCarDeleteDialog(this))

        rvSalesCar.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mSalesCarAdapter = SelectedCarAdapter(R.layout.item_add_car)
        rvSalesCar.adapter = mSalesCarAdapter
        mSalesCarAdapter.setOnDeleteListener(AddCustomerActivitySalesCarDeleteDialog(this))

        // Both budget fields get a MoneyTextWatcher. verifyDemand still checks their format with a
        // regex before the step can pass.
        etMinPrice.addTextChangedListener(MoneyTextWatcher(etMinPrice))
        etMaxPrice.addTextChangedListener(MoneyTextWatcher(etMaxPrice))

        //添加意向车型
        cvAddInterestCar.setOnClickListener {
            // Each car list uses its own request code, so onActivityResult can tell which list the
            // returned styles belong to.
            AnkoInternals.internalStartActivityForResult(
                this, FilterCarActivity::class.java,
                REQUEST_INTENTION_CAR, arrayOf("EXTRA_CAR_TYPE" to "EXTRA_TYPE_FAVORITE")
            )
        }
        //添加竞品车型
        cvAddCompeteCar.setOnClickListener {
            AnkoInternals.internalStartActivityForResult(
                this, FilterCarActivity::class.java,
                REQUEST_COMPETE_CAR, arrayOf("EXTRA_CAR_TYPE" to "EXTRA_TYPE_COMPETING")
            )
        }
        //添加销售车型
        cvAddSalesCar.setOnClickListener {
            AnkoInternals.internalStartActivityForResult(
                this, FilterCarActivity::class.java,
                REQUEST_SALES_CAR, arrayOf("EXTRA_CAR_TYPE" to "EXTRA_TYPE_COMPETING")
            )
        }
        //选择计划购车时间
        tvBuyTime.setOnClickListener(DemandBuyTimeClickListener(this))

        //意向售卖的车型的radiogroup
        rgSell.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbSellY -> {
                    this.llSaleCar.visibility = View.VISIBLE
                }
                else -> {
                    this.llSaleCar.visibility = View.GONE
                }
            }
        }

        // 更多车型
        tvMoreCarType.setOnClickListener {
            // Toggles the tag adapter's isShowAll. This button only appears once tags holds more
            // than 3 entries.
            tvMoreCarType.isSelected = !tvMoreCarType.isSelected
            mSelectTagAdapter.isShowAll = tvMoreCarType.isSelected
            mSelectTagAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Sets up the follow-up panel: the remark counter, required labels, progress choices, order
     * creation, defeat reason and visit-time picker.
     */
    private fun initFollowView() {
        etProgressPs.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length over 100, for example 37 characters gives "37/100". A
                // null sequence counts as 0.
                tvTextCount.text = "${s?.length ?: 0}/100"
            }
        })
        tvContactWay.text =
            SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("沟通方式").create()!!
        tvPS.text =
            SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("跟进备注").create()
        //进度radiogroup
        rgProgress.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbLose -> {
                    this.llDefeatReason.visibility = View.VISIBLE
                    this.llCreateOrder.visibility = View.GONE
                    enableLevel(false)
                }
                R.id.rbOrder -> {
                    this.llDefeatReason.visibility = View.GONE
                    this.llCreateOrder.visibility = View.VISIBLE
                    enableLevel(false)
                }
                R.id.rbSuccess -> {
                    this.llDefeatReason.visibility = View.GONE
                    this.llCreateOrder.visibility = View.GONE
                    enableLevel(false)
                }
                -1 -> {
                    this.llDefeatReason.visibility = View.GONE
                    this.llCreateOrder.visibility = View.GONE
                    enableLevel(true)
                }
            }
        }
        //创建订单
        tvCreateOrder.setOnClickListener {
            // The current orders go to CreateOrderActivity as JSON, so that screen starts from the
            // list already built.
            AnkoInternals.internalStartActivityForResult(
                this,
                CreateOrderActivity::class.java,
                REQUEST_CREATE_ORDER,
                arrayOf("data" to Gson().toJson(orders))
            )
        }

        //战败原因
        tvDefeatReason.setOnClickListener {
            // Like the source, the defeat-reason list is fetched on every tap and shown when the
            // reply arrives.
            viewModel.getDefeatReason(GeneralQueryReqEntity("SCRM-CLUE-005"))
        }
        // 选择回访提醒时间
        val beginDate = Calendar.getInstance()

        // Month 0 is January, so if the current year is Y, the picker runs from now to January 1
        // of Y+5.
        val endDate = Calendar.getInstance()
        endDate.set(endDate.get(Calendar.YEAR) + 5, 0, 1)
        tvTime.setOnClickListener(FollowVisitTimeClickListener(this, beginDate, endDate))
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        // The custom tag is inserted at index 1, right after the "自定义" chip, and is pre-selected.
        viewModel.defineTag.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<DefineTagResEntity>(this, false) {
            // Does nothing on a null reply. Otherwise it records the new id and adds it to the
            // adapter's selected ids, so the new tag counts as picked without a tap.
            override fun onSuccess(t: DefineTagResEntity?) {
                if (t != null) {//自定义标签
                    defineTag.tag_num_id = t.tag_num_id
                    tags.add(1, defineTag)
                    mSelectTagAdapter.mSelectedIds.add(t.tag_num_id)
                    mSelectTagAdapter.notifyDataSetChanged()
                    // With the custom chip, one custom tag and two server tags, size is 4, so the
                    // show-more button appears.
                    if (tags.size > 3) {
                        tvMoreCarType.visibility = View.VISIBLE
                    }
                }
            }
        })
        viewModel.getSource.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<CustomerSourceResEntity>(this, false) {
            // The list is cached before the dialog opens, so the index picked in the dialog lines
            // up with mCustomerSource.
            override fun onSuccess(t: CustomerSourceResEntity?) {
                if (t != null) {
                    mCustomerSource = t.results
                    val items = t.results.map { it.type_name }
                    showCustomerSourceDialog(items)
                }
            }
        })
        viewModel.getDefeatReason.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<DefeatReasonResEntity>(this, false) {
            override fun onSuccess(t: DefeatReasonResEntity?) {
                if (t != null) {
                    mDefeatReason = t.results
                    val items = t.results.map { it.type_name }
                    showDefeatReasonDialog(items)
                }
            }
        })
        viewModel.getTags.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<TagResEntity>(this, false) {
            override fun onSuccess(t: TagResEntity?) {
                if (t != null) {
                    // Server tags are appended after the custom chip and after any custom tags
                    // already inserted.
                    tags.addAll(t.results)
                    mSelectTagAdapter.notifyDataSetChanged()
                    if (tags.size > 3) {
                        tvMoreCarType.visibility = View.VISIBLE
                    }
                }
            }
        })
        viewModel.addCustomer.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<AddCustomerResEntity>(this, false) {
            // This runs whatever the reply body is: it sends the success event, shows the toast
            // and closes the screen.
            override fun onSuccess(t: AddCustomerResEntity?) {
                YKEventManager.sendAddCustomerSucceed()
                val toast = Toast.makeText(this@AddCustomerActivity, "新增客户成功！", Toast.LENGTH_SHORT)
                toast.show()

                finish()
            }
        })
        viewModel.mobileIsRegested.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<MobileIsRegestedResEntity>(this, false) {
            override fun onSuccess(t: MobileIsRegestedResEntity?) {
                if (t != null) {
                    // exist_sign 1 keeps the user on the first step. Any other value advances to
                    // the demand tab, and a null reply does nothing.
                    if (t.exist_sign == 1) {
                        var toast = Toast.makeText(this@AddCustomerActivity, "该手机号已注册！", Toast.LENGTH_SHORT)
                        toast.show()
                    } else {
                        rg_title.check(R.id.rbDemand)
                    }
                }

            }
        })
    }

    /**
     * Only the tag list is fetched up front. Sources and defeat reasons load when their fields are
     * tapped.
     */
    private fun loadData() {
        viewModel.getTags(GeneralQueryReqEntity("SCRM-CLUE-007"))
    }

    /**
     * 客户来源
     */
    private fun showCustomerSourceDialog(items: List<String>) {
        // The item at index which matches mCustomerSource[which], because both come from the same
        // reply in the same order. The chosen type_num_id is converted with toInt().
        val array = items.toTypedArray()
        QMUIDialog.CheckableDialogBuilder(this)
            .setCheckedIndex(mCustomerSourceIndex)
            .addItems(array) { dialog, which ->
                mCustomerSourceIndex = which
                mChannelNumId = mCustomerSource?.get(which)?.type_num_id?.toInt()
                tvClientSource!!.setText(array[which])
                dialog.dismiss()
            }
            .create()
            .show()
    }
    /**
     * 战败原因
     */
    private fun showDefeatReasonDialog(items: List<String>) {
        // Stores the index for the next time the dialog opens and the type_num_id that
        // verifyFollowInfo needs whenever rbLose is checked.
        val array = items.toTypedArray()
        QMUIDialog.CheckableDialogBuilder(this)
            .setCheckedIndex(mDefeatReasonIndex)
            .addItems(array) { dialog, which ->
                mDefeatReasonIndex = which
                defeat_reason_type = mDefeatReason?.get(which)?.type_num_id
                tvDefeatReason!!.text = array[which]
                dialog.dismiss()
            }
            .create()
            .show()
    }
    /**
     * 省市区选择
     */
    private fun initAddress() {

        // Bottom-anchored dialog at full width and 300dp high, with the decor padding zeroed so
        // the selector fills it edge to edge.
        val dialog = Dialog(this, R.style.MyDialogNoCorners)
        val addressSelector = AddressSelector(this)
        dialog.setContentView(addressSelector.view)

        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.BOTTOM   //此处可以设置dialog显示的位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT  //宽度
        lp.height = DensityUtil.dp2px(this, 300F)
        dialog.window!!.attributes = lp
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)

        // A separate provider built with this activity and the dialog supplies the address data to
        // the selector.
        addressSelector.setAddressProvider(AddCustomerActivityInitAddress(this, dialog))
        addressSelector.setOnAddressSelectedListener(object : OnAddressSelectedListener {
            override fun onAddressSelected(province: Province, city: City, county: County, street: Street?) {
                // The label joins province, city and county with spaces, and any street value is
                // ignored. The dialog is dismissed only if it is still showing.
                findViewById<TextView>(R.id.tvCountry)!!.text = province.name + " " + city.name + " " + county.name
                this@AddCustomerActivity.prv_num_id = province.id
                this@AddCustomerActivity.city_num_id = city.id
                this@AddCustomerActivity.city_area_num_id = county.id
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        })

        dialog.show()
    }
    /**
     * 验证基础信息输入
     */
    private fun verifyInfo(): Boolean {
        if (findViewById<EditText>(R.id.etName).text.toString().trim().isBlank()) {
            ToastUtils.showShortToast("请输入姓名！")
            return false
        }
        if (findViewById<EditText>(R.id.etName).text.toString().trim().length > 20) {
            ToastUtils.showShortToast("姓名不能超过20位！")
            return false
        }
        // At least one of phone or WeChat is needed.
        if (findViewById<EditText>(R.id.tvPhone).text.toString().trim().isBlank() && findViewById<EditText>(R.id.etWeChat).text.toString().trim().isBlank()) {
            ToastUtils.showShortToast("请输入手机号或微信号！")
            return false
        }
        if (!(findViewById<EditText>(R.id.tvPhone).text.toString().trim().isBlank())) {
            // Accepts exactly 11 digits starting with 1: "13800000000" passes, while a 10-digit
            // number or one starting with 2 fails.
            if (!RegexUtils.isMatch("^[1]\\d{10}$", findViewById<EditText>(R.id.tvPhone).text.toString().trim())) {
                ToastUtils.showShortToast("手机号格式不正确！")
                return false
            }
        }
        if (!(findViewById<EditText>(R.id.tvPhone2).text.toString().trim().isBlank())) {
            if (!RegexUtils.isMatch("^[1]\\d{10}$", findViewById<EditText>(R.id.tvPhone2).text.toString().trim())) {
                ToastUtils.showShortToast("备用手机号格式不正确！")
                return false
            }
        }
        // The credit code is checked only for a company customer with a non-blank code.
        if (findViewById<RadioButton>(R.id.rb_company).isChecked) {
            if (!findViewById<EditText>(R.id.etSCC).text.toString().trim().isBlank()) {
                if (!RegexUtils.isMatch("^([0-9a-zA-Z]{15})|[0-9a-zA-Z]{18}\$", findViewById<EditText>(R.id.etSCC).text.toString().trim())) {
                    ToastUtils.showShortToast("社会信用代码格式不正确！")
                    return false
                }
            }
        }
        if (mChannelNumId == null) {
            ToastUtils.showShortToast("请选择来源！")
            return false
        }
        if (findViewById<RadioButton>(R.id.rb_person).isChecked) {
            if (!findViewById<EditText>(R.id.etCartId).text.toString().trim().isBlank()) {
                // Accepts 17 digits followed by a digit, X or x, or exactly 15 digits. A 16-digit
                // value fails both patterns.
                if (!RegexUtils.isMatch("^\\d{17}[0-9Xx]$", findViewById<EditText>(R.id.etCartId).text.toString().trim()) && !RegexUtils.isMatch("^\\d{15}$", findViewById<EditText>(R.id.etCartId).text.toString().trim())
                ) {
                    ToastUtils.showShortToast("身份证格式不正确！")
                    return false
                }
            }
        }
        //性别
        mGenderId = when (findViewById<RadioGroup>(R.id.rg_gender).checkedRadioButtonId) {
            R.id.rb_man -> 1
            R.id.rb_woman -> 2
            else -> 0
        }
        return true
    }
    /**
     * 验证商机需求
     */
    private fun verifyDemand(): Boolean {
        if (!(findViewById<EditText>(R.id.etMinPrice).text.toString().isBlank())) {
            // Accepts a positive integer without a leading zero or a decimal with one or two
            // places: "12", "12.5" and "0.5" pass, while "0", "012" and "1.234" fail.
            if (!RegexUtils.isMatch("^(([1-9][0-9]*)|(([0]\\.\\d{1,2}|[1-9][0-9]*\\.\\d{1,2})))\$", findViewById<EditText>(R.id.etMinPrice).text.toString())) {
                val toast = Toast.makeText(this, "最低价格格式不正确！", Toast.LENGTH_SHORT)
                toast.show()
                return false
            }
        }
        if (!(findViewById<EditText>(R.id.etMaxPrice).text.toString().isBlank())) {
            if (!RegexUtils.isMatch("^(([1-9][0-9]*)|(([0]\\.\\d{1,2}|[1-9][0-9]*\\.\\d{1,2})))\$", findViewById<EditText>(R.id.etMaxPrice).text.toString())) {
                val toast = Toast.makeText(this, "最高价格格式不正确！", Toast.LENGTH_SHORT)
                toast.show()
                return false
            }
        }
        // Both budgets are compared as numbers, so a minimum of 20 with a maximum of 15 is
        // rejected.
        if (!(findViewById<EditText>(R.id.etMinPrice).text.toString().isBlank()) && !(findViewById<EditText>(R.id.etMaxPrice).text.toString().isBlank()) && findViewById<EditText>(R.id.etMinPrice).text.toString().toDouble() > findViewById<EditText>(R.id.etMaxPrice).text.toString().toDouble()) {
            val toast = Toast.makeText(this, "最低预算大于最高预算！", Toast.LENGTH_SHORT)
            toast.show()
            return false
        } else {
            // Each radio answer maps to 1 for yes, 0 for no, and null when nothing is checked.
            isLineExperience = when (findViewById<RadioGroup>(R.id.rgLineExperience).checkedRadioButtonId) {
                R.id.rbLineExperienceY -> 1
                R.id.rbLineExperienceN -> 0
                else -> null
            }
        }
        isArea = when (findViewById<RadioGroup>(R.id.rgArea).checkedRadioButtonId) {
            R.id.rbAreaY -> 1
            R.id.rbAreaN -> 0
            else -> null
        }
        isSale = when (findViewById<RadioGroup>(R.id.rgSell).checkedRadioButtonId) {
            R.id.rbSellY -> 1
            R.id.rbSellN -> 0
            else -> null
        }
        // Answering yes to selling requires at least one sales car.
        if (isSale == 1 && mSalesCarList.size == 0) {
            val toast = Toast.makeText(this, "请选择意向卖车车型！", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        return true
    }

    /**
     * 验证跟进信息
     */
    private fun verifyFollowInfo(): Boolean {
        mTouchType = when (findViewById<RadioGroup>(R.id.rgContactWay).checkedRadioButtonId) {
            R.id.rbPhone -> 1
            R.id.rbMessage -> 9
            R.id.rbWeChat -> 4
            R.id.rbStore -> 8
            else -> null
        }
        if (mTouchType == null) {
            ToastUtils.showShortToast("请选择沟通方式！")
            return false
        }
        // Level is optional. It is null while disabled, because enableLevel(false) clears the
        // group.
        level = when (findViewById<RadioGroup>(R.id.rgLevel).checkedRadioButtonId) {
            R.id.rbA -> 1
            R.id.rbB -> 2
            R.id.rbC -> 3
            R.id.rbD -> 4
            else -> null
        }
        // Any text in tvTime turns the reminder on (1), and the chosen time must then not be
        // earlier than now.
        visitRemind = if (findViewById<TextView>(R.id.tvTime).text.isNullOrBlank()) null else 1
        if (findViewById<TextView>(R.id.tvTime).text.isNullOrBlank() == false) { //下次回访时间
            if (visitTimeMs < System.currentTimeMillis()) {
                ToastUtils.showShortToast("回访时间不能小于当前时间！")
                return false
            }
        }
        // rbLose maps to 90, rbOrder to 30 and rbSuccess to 40, and each brings its own
        // requirement below.
        progress = when (findViewById<RadioGroup>(R.id.rgProgress).checkedRadioButtonId) {
            R.id.rbLose -> 90
            R.id.rbOrder -> 30
            R.id.rbSuccess -> 40
            else -> null
        }
        if (progress == 30) {
            if (orders.isEmpty()) {
                val toast = Toast.makeText(this, "请填写订单！", Toast.LENGTH_SHORT)
                toast.show()
                return false
            }

        }
        if (progress == 90 && defeat_reason_type == null) {
            ToastUtils.showShortToast("请选择战败原因！")
            return false
        }
        // A follow-up remark is always required.
        if (findViewById<EditText>(R.id.etProgressPs).text.isNullOrBlank()) {
            ToastUtils.showShortToast("请输入跟进备注！")
            return false
        }

        return true
    }
    // 结果处理
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }
        var extra = data?.getStringExtra("data")
        when (requestCode) {
            REQUEST_INTENTION_CAR -> {
                // Returned styles are parsed from JSON and added unless an equal entry is already
                // in the list, and then the whole list is handed back to the adapter.
                val competingStyle: List<CompetingStyle> = Gson().fromJson(extra, CompetingStyleListTypeToken().type)
                for (style in competingStyle) {
                    if (!mIntentionCarList.contains(style)) {
                        mIntentionCarList.add(style)
                    }
                }
                mIntentionCarAdapter.setNewData(mIntentionCarList)
            }
            REQUEST_COMPETE_CAR -> {
                val competingStyle: List<CompetingStyle> = Gson().fromJson(extra, CompetingStyleListTypeToken().type)
                for (style in competingStyle) {
                    if (!mCompeteCarList.contains(style)) {
                        mCompeteCarList.add(style)
                    }
                }
                mCompeteCarAdapter.setNewData(mCompeteCarList)
            }
            REQUEST_SALES_CAR -> {
                val competingStyle: List<CompetingStyle> = Gson().fromJson(extra, CompetingStyleListTypeToken().type)
                for (style in competingStyle) {
                    if (!mSalesCarList.contains(style)) {
                        mSalesCarList.add(style)
                    }
                }
                mSalesCarAdapter.setNewData(mSalesCarList)
            }
            REQUEST_SELECT_SALE -> {
                // The extra is the chosen salesperson id. A null extra means no request is sent.
                extra?.apply { addRequest(2, this) }
            }
            REQUEST_CREATE_ORDER -> {
                // The returned list replaces orders entirely. The label shows the count, for
                // example 2 orders give "已创建2笔", and is cleared when the list is empty.
                orders = Gson().fromJson(extra, OrderReqListTypeToken().type)
                Log.d("OKHttp", "requestCode" + extra)
                if (orders.isEmpty()) {
                    tvCreateOrder.text = ""
                } else {
                    tvCreateOrder.text = "已创建${orders.size}笔"
                }


            }
        }
    }

    /**
     * Turning the level buttons off also clears the group, so verifyFollowInfo then reads level as
     * null.
     */
    private fun enableLevel(enable: Boolean) {
        if (enable) {
            rbA.isEnabled = true
            rbB.isEnabled = true
            rbC.isEnabled = true
            rbD.isEnabled = true
        } else {
            rgLevel.clearCheck()
            rbA.isEnabled = false
            rbB.isEnabled = false
            rbC.isEnabled = false
            rbD.isEnabled = false
        }
    }

    /**
     * Each code is distinct, so onActivityResult can route each result to its handler.
     */
    companion object {
        const val REQUEST_INTENTION_CAR = 1001
        const val REQUEST_COMPETE_CAR = 1002
        const val REQUEST_SALES_CAR = 1003
        const val REQUEST_SELECT_SALE = 1004
        const val REQUEST_CREATE_ORDER = 1005
    }

}
