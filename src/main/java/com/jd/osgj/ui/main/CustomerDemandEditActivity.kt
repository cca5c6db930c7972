/*
 * Edits a customer's purchase requirement for one sales clue: budget range, liked, competing and
 * to-be-sold car styles, three yes/no answers, a planned buying window, a remark and tags.
 * onCreate sets up the views, then subscribes to the view model's four result streams, then starts
 * the load requests, so responses find adapters and listeners already in place. Loaded data is
 * copied into the activity's car lists and tag selection, and cars chosen in FilterCarActivity
 * come back through onActivityResult into the same lists. The next button checks the dates and
 * runs verifyDemand, which also fills the three sign fields, before a single save request is built
 * from this shared state; a successful save sends an event and closes the screen.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.TimeUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.DefineTagReqEntity
import com.jd.osgj.entity.request.GeneralQueryReqEntity
import com.jd.osgj.entity.request.SaveRequirementInfoReqEntity
import com.jd.osgj.entity.response.CompetingStyle
import com.jd.osgj.entity.response.CustomerRequirementInfoResEntity
import com.jd.osgj.entity.response.DefineTagResEntity
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.entity.response.TagResEntity
import com.jd.osgj.entity.response.TagResult
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.SelectTagAdapter
import com.jd.osgj.ui.main.adapter.SelectedCarAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.YKUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.jd.osgj.widget.MoneyTextWatcher
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_customer_demand_edit.*
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivityForResult

class CustomerDemandEditActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    /**
     * Resolved on first access, so it must not be read before setContentView has inflated the
     * layout in onCreate.
     */
    override val toolbar by lazy { find<RelativeLayout>(R.id.toolbar) }
    /**
     * Planned window start as sent on save: either the raw value loaded from the server or a date
     * formatted by TimeUtils.date2String's default pattern; the _s fields hold the yyyy/MM/dd text
     * used only for display.
     */
    var plan_begin_buy_date: String? = null
    var plan_begin_buy_date_s: String? = null
    var plan_end_buy_date: String? = null
    var plan_end_buy_date_s: String? = null
    /**
     * Yes/no answers as 1, 0, or null when no radio button is checked; only verifyDemand writes
     * them, so they reflect the screen only right after it runs.
     */
    private var isLineExperience: Int? = null
    private var isArea: Int? = null
    private var isSale: Int? = null

    private fun initToolbar() {
        enableHomeAsUp { finish() }
        toolbarTitle = "客户需求详情"
    }

    /**
     * Order matters: initView creates the lateinit adapters, initViewModel subscribes callbacks
     * that use them, and only then does loadData start requests whose results reach those
     * callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_demand_edit)
        initToolbar()
        initView()
        initViewModel()
        loadData()
    }

    private fun initView() {
        initDemandView()

        tvNext.setOnClickListener {
            // The order check runs only when both ends are set; if YKUtils.compareDate returns
            // false for the pair, the save is stopped with a toast.
            if (plan_begin_buy_date != null && plan_end_buy_date != null && !YKUtils.compareDate(plan_begin_buy_date!!, plan_end_buy_date!!)) {
                Toast.makeText(this, "计划购车开始时间不能大于结束时间！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // verifyDemand must run before the entity is built, because it sets isSale,
            // isLineExperience and isArea, which are read below.
            if (verifyDemand()) {
                viewModel.saveCustomerRequirementInfo(
                        SaveRequirementInfoReqEntity(
                                budget_lower_limit = etMinPrice.text.toString(),
                                budget_upper_limit = etMaxPrice.text.toString(),
                                clue_num_id = intent.getStringExtra(EXTRA_CLUE_NUM_ID),
                                competing_products = mCompeteCarList,
                                favorite_products = mIntentionCarList.mapNotNull {
                                    // Liked cars are sent as ids only, and entries whose
                                    // style_num_id is null are dropped; competing and sale cars
                                    // are sent as whole objects.
                                    it.style_num_id
                                },
                                intention_sale_onhand_products = mSalesCarList,
                                intention_sale_onhand_product_sign = isSale,
                                offline_experience_sign = isLineExperience,
                                plan_begin_buy_date = plan_begin_buy_date,
                                plan_end_buy_date = plan_end_buy_date,
                                requirement_remark = etPs.text.toString(),
                                tag_num_ids = mSelectTagAdapter.mSelectedIds,
                                within_sale_territory_sign = isArea
                        )
                )

            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        // Fills the form from the stored requirement; a null response leaves every field as it is.
        viewModel.getCustomerRequirementInfo.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(
                        object : ConsumerWithLoadingDialog<CustomerRequirementInfoResEntity>(
                                this
                        ) {
                            override fun onSuccess(t: CustomerRequirementInfoResEntity?) {
                                if (t != null) {
                                    etMinPrice.setText(t.budget_lower_limit ?: "")
                                    etMaxPrice.setText(t.budget_upper_limit ?: "")

                                    // The liked and competing lists are replaced only when the
                                    // response holds a non-empty list, so an empty or missing one
                                    // keeps whatever the screen already shows.
                                    if (!t.favorite_products.isNullOrEmpty()) {
                                        mIntentionCarList.clear()
                                        mIntentionCarList.addAll(t.favorite_products.map {
                                            CompetingStyle(
                                                    it.style_name, it.style_num_id, line_name = it.line_name
                                            )
                                        })

                                        mIntentionCarAdapter.notifyDataSetChanged()
                                    }

                                    if (!t.competing_products.isNullOrEmpty()) {
                                        mCompeteCarList.clear()
                                        mCompeteCarList.addAll(t.competing_products.map {
                                            // A competing style id of "0" becomes null, so such an
                                            // entry carries only names.
                                            CompetingStyle(
                                                    it.competing_style_name,
                                                    if (it.competing_style_num_id == "0") null else it.competing_style_num_id,
                                                    it.competing_brand_name,
                                                    it.competing_style_line_name
                                            )
                                        })
                                        mCompeteCarAdapter.notifyDataSetChanged()
                                    }

                                    // Unlike the two lists above, this one is cleared whenever the
                                    // field is non-null, even if the list is empty.
                                    t.intention_sale_onhand_products?.let {
                                        mSalesCarList.clear()
                                        it.forEach { sold ->
                                            mSalesCarList.add(
                                                    CompetingStyle(
                                                            sold.competing_style_name,
                                                            if (sold.competing_style_num_id == "0") null else sold.competing_style_num_id,
                                                            sold.competing_brand_name,
                                                            sold.competing_style_line_name
                                                    )
                                            )
                                        }
                                        mSalesCarAdapter.notifyDataSetChanged()
                                    }

                                    // 1 checks yes and 0 checks no; any other value, null
                                    // included, leaves the group unchanged, and verifyDemand later
                                    // reads an unchecked group as null.
                                    when (t.offline_experience_sign) {
                                        1 -> rgLineExperience.check(R.id.rbLineExperienceY)
                                        0 -> rgLineExperience.check(R.id.rbLineExperienceN)
                                    }

                                    when (t.within_sale_territory_sign) {
                                        1 -> rgArea.check(R.id.rbAreaY)
                                        0 -> rgArea.check(R.id.rbAreaN)
                                    }

                                    // Here an unknown or missing flag also hides the sale car
                                    // section, matching the rgSell listener, which shows it only
                                    // for the yes button.
                                    when (t.intention_sale_onhand_product_sign) {
                                        1 -> {
                                            rgSell.check(R.id.rbSellY)
                                            llSaleCar.visibility = View.VISIBLE
                                        }
                                        0 -> {
                                            rgSell.check(R.id.rbSellN)
                                            llSaleCar.visibility = View.GONE
                                        }
                                        else -> llSaleCar.visibility = View.GONE
                                    }

                                    etPs.setText(t.requirement_remark ?: "")
                                    // The raw server values are kept so that an unchanged window
                                    // is sent back as loaded.
                                    plan_begin_buy_date = t.plan_begin_buy_date
                                    plan_end_buy_date = t.plan_end_buy_date
                                    // Each end falls back to a single space when getDateYMD gives
                                    // null, so two missing dates show only the dash between
                                    // spaces.
                                    tvBuyTime.text = "${YKUtils.getDateYMD(t.plan_begin_buy_date)
                                            ?: " "} - ${YKUtils.getDateYMD(t.plan_end_buy_date) ?: " "}"

                                    // The ids go into the adapter's selection set, which is kept
                                    // apart from the tags list that getTags fills.
                                    if (t.tags.isNotEmpty()) {
                                        t.tags.forEach {
                                            mSelectTagAdapter.mSelectedIds.add(it.tag_num_id)
                                        }
                                        mSelectTagAdapter.notifyDataSetChanged()
                                    }

                                }
                            }
                        }
                )

        viewModel.getTags.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(
                        object : ConsumerWithLoadingDialog<TagResEntity>(this) {
                            override fun onSuccess(t: TagResEntity?) {
                                if (t != null) {
                                    // Loaded tags are appended after the placeholder that tags
                                    // starts with.
                                    tags.addAll(t.results)
                                    mSelectTagAdapter.notifyDataSetChanged()

                                    // The toggle appears once the list, placeholder included,
                                    // holds more than three entries; for example, the placeholder
                                    // plus three loaded tags makes 4 and shows it.
                                    if (tags.size > 3) {
                                        tvMoreCarType.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                )

        viewModel.defineTag.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(
                        object : ConsumerWithLoadingDialog<DefineTagResEntity>(this) {
                            override fun onSuccess(t: DefineTagResEntity?) {
                                if (t != null) {
                                    // defineTag already holds the typed name from the dialog. The
                                    // id from the response completes it, and it is inserted at
                                    // index 1, right after the placeholder at 0, and selected at
                                    // once.
                                    defineTag.tag_num_id = t.tag_num_id
                                    tags.add(1, defineTag)
                                    mSelectTagAdapter.mSelectedIds.add(t.tag_num_id)
                                    mSelectTagAdapter.notifyDataSetChanged()

                                    if (tags.size > 3) {
                                        tvMoreCarType.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                )

        viewModel.saveCustomerRequirementInfo.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(
                        object : ConsumerWithLoadingDialog<NullResEntity>(this) {
                            override fun onSuccess(t: NullResEntity?) {
                                // The event goes out before finish, so listeners learn of the save
                                // while this screen is closing.
                                YKEventManager.sendDemandSaveSucceed()
                                Toast.makeText(this@CustomerDemandEditActivity, "保存成功！", Toast.LENGTH_SHORT).show()
                                finish()
                            }

                        }
                )
    }

    private fun loadData() {
        // The same clue id from the intent is sent again on save.
        viewModel.getCustomerRequirementInfo(intent.getStringExtra(EXTRA_CLUE_NUM_ID))
        viewModel.getTags(GeneralQueryReqEntity("SCRM-CLUE-007"))
    }

    lateinit var mIntentionCarAdapter: SelectedCarAdapter
    lateinit var mCompeteCarAdapter: SelectedCarAdapter
    lateinit var mSalesCarAdapter: SelectedCarAdapter
    /**
     * Owns the selected tag ids sent on save and whether all tags or only the first rows are
     * shown.
     */
    private lateinit var mSelectTagAdapter: SelectTagAdapter
    /**
     * Holds the custom tag between the dialog's confirm and the defineTag response. Each confirm
     * replaces it with a new object, so a tag already inserted into tags is not changed by a later
     * one.
     */
    var defineTag = TagResult("", "")
    /**
     * Starts with one placeholder entry with an empty id; loaded tags are appended after it and
     * custom tags are inserted at index 1, so it stays first.
     */
    private var tags = arrayListOf(TagResult("自定义", ""))
    /**
     * Backing lists for the three car adapters; they are handed over with setNewData, merged into
     * by onActivityResult and read directly when saving.
     */
    var mIntentionCarList = arrayListOf<CompetingStyle>()
    var mCompeteCarList = arrayListOf<CompetingStyle>()
    private var mSalesCarList = arrayListOf<CompetingStyle>()
    /**
     * Sets up money input on the budget fields, the tag grid with its custom-tag dialog, the three
     * car lists with delete confirmation, the car pickers, the two-step date picker and the sale
     * section toggle.
     */
    private fun initDemandView() {
        etMinPrice.addTextChangedListener(MoneyTextWatcher(etMinPrice))
        etMaxPrice.addTextChangedListener(MoneyTextWatcher(etMaxPrice))

        // Tags are laid out three per row.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        rvTag.layoutManager = layoutManager
        mSelectTagAdapter = SelectTagAdapter(R.layout.tag_item)
        rvTag.adapter = mSelectTagAdapter
        mSelectTagAdapter.setNewData(tags)
        mSelectTagAdapter.setOnDefineListener {
            val builder = QMUIDialog.EditTextDialogBuilder(this)
            builder.setTitle("请输入自定义标签")
                    .addAction("取消", QMUIDialogAction.ActionListener { dialog, _ ->
                        dialog.dismiss()
                    })
                    .addAction(
                            0, "确认", QMUIDialogAction.ACTION_PROP_POSITIVE, QMUIDialogAction.ActionListener { dialog, _ ->
                        if (builder.editText.text.toString().isBlank()) {
                            Toast.makeText(this, "请输入标签！", Toast.LENGTH_SHORT).show()
                        } else {
                            // A new object is used here so the request's response fills this one
                            // and not a tag inserted earlier.
                            defineTag = TagResult("", "")
                            defineTag.tag_name = builder.editText.text.toString()
                            viewModel.defineTag(
                                    DefineTagReqEntity(
                                            1,
                                            tag_name = builder.editText.text.toString()
                                    )
                            )
                        }

                        dialog.dismiss()
                    })
                    .create().show()

        }

        tvMoreCarType.setOnClickListener {
            // The view's selected state doubles as the expand flag, so every tap flips between all
            // tags and the collapsed view.
            tvMoreCarType.isSelected = !tvMoreCarType.isSelected
            mSelectTagAdapter.isShowAll = tvMoreCarType.isSelected
            mSelectTagAdapter.notifyDataSetChanged()
        }

        val rvLayoutManager = LinearLayoutManager(this)
        rvLayoutManager.orientation = RecyclerView.VERTICAL
        rvIntentionCar.layoutManager = rvLayoutManager
        mIntentionCarAdapter = SelectedCarAdapter(R.layout.item_add_car)
        rvIntentionCar.adapter = mIntentionCarAdapter
        // it is the row position. After removal the add card is shown again while
        // mIntentionCarList holds fewer than five entries.
        mIntentionCarAdapter.setOnDeleteListener {
            QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("确认删除?")
                    .addAction(
                            "取消"
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .addAction(
                            0,
                            "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE
                    ) { dialog, _ ->
                        mIntentionCarAdapter.data.removeAt(it)
                        mIntentionCarAdapter.notifyDataSetChanged()
                        if (mIntentionCarList.size < 5) {
                            cvAddInterestCar.visibility = View.VISIBLE
                        }
                        dialog.dismiss()
                    }.create().show()
        }
        mIntentionCarAdapter.setNewData(mIntentionCarList)

        val rvCompeteLayoutManager = LinearLayoutManager(this)
        rvCompeteLayoutManager.orientation = RecyclerView.VERTICAL
        rvCompeteCar.layoutManager = rvCompeteLayoutManager
        mCompeteCarAdapter = SelectedCarAdapter(R.layout.item_add_car)
        rvCompeteCar.adapter = mCompeteCarAdapter
        // Same delete flow as the liked list, with the same five-entry check for its add card.
        mCompeteCarAdapter.setOnDeleteListener {
            QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("确认删除?")
                    .addAction(
                            "取消"
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .addAction(
                            0,
                            "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE
                    ) { dialog, _ ->
                        mCompeteCarAdapter.data.removeAt(it)
                        mCompeteCarAdapter.notifyDataSetChanged()
                        if (mCompeteCarList.size < 5) {
                            cvAddCompeteCar.visibility = View.VISIBLE
                        }
                        dialog.dismiss()
                    }.create().show()
        }
        mCompeteCarAdapter.setNewData(mCompeteCarList)

        val rvSalesCarLayoutManager = LinearLayoutManager(this)
        rvSalesCarLayoutManager.orientation = RecyclerView.VERTICAL
        rvSalesCar.layoutManager = rvSalesCarLayoutManager
        mSalesCarAdapter = SelectedCarAdapter(R.layout.item_add_car)
        rvSalesCar.adapter = mSalesCarAdapter
        mSalesCarAdapter.setOnDeleteListener {
            QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("确认删除?")
                    .addAction("取消") { dialog, _ -> dialog.dismiss() }
                    .addAction(0
                            , "删除",
                            QMUIDialogAction.ACTION_PROP_NEGATIVE
                    ) { dialog, _ ->
                        mSalesCarAdapter.data.removeAt(it)
                        mSalesCarAdapter.notifyDataSetChanged()
                        // Unlike the other two lists, deleting a sale car always shows the add
                        // card again, with no size check.
                        cvAddSalesCar.visibility = View.VISIBLE
                        dialog.dismiss()
                    }.create().show()
        }
        mSalesCarAdapter.setNewData(mSalesCarList)

        cvAddInterestCar.setOnClickListener {
            // Request codes 1001, 1002 and 1003 select the matching branch in onActivityResult.
            startActivityForResult<FilterCarActivity>(
                    1001,
                    "EXTRA_CAR_TYPE" to "EXTRA_TYPE_FAVORITE"
            )
        }

        cvAddCompeteCar.setOnClickListener {
            startActivityForResult<FilterCarActivity>(
                    1002,
                    "EXTRA_CAR_TYPE" to "EXTRA_TYPE_COMPETING"
            )
        }

        cvAddSalesCar.setOnClickListener {
            // This picker uses the same competing type as 1002; only the request code tells its
            // results apart.
            startActivityForResult<FilterCarActivity>(
                    1003,
                    "EXTRA_CAR_TYPE" to "EXTRA_TYPE_COMPETING"
            )
        }

        tvBuyTime.setOnClickListener {
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            // Month 0 is January, so the upper bound is January 1 five years after the current
            // year; the lower bound is the current moment.
            endDate.set(endDate.get(Calendar.YEAR) + 5, 0, 1)

            // Choosing a start opens the end picker from inside the first callback, so the window
            // is always picked start first.
            TimePickerBuilder(
                    this,
                    OnTimeSelectListener { date, v ->
                        plan_begin_buy_date = TimeUtils.date2String(date)
                        // The stored value uses date2String's default pattern, while the label
                        // uses yyyy/MM/dd.
                        plan_begin_buy_date_s =
                                TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
                        tvBuyTime.text = plan_begin_buy_date_s

                        // The end picker gets the same range and does not use the chosen start as
                        // its lower bound, which is why the next button checks the order.
                        TimePickerBuilder(
                                this,
                                OnTimeSelectListener { date, v ->
                                    plan_end_buy_date = TimeUtils.date2String(date)
                                    plan_end_buy_date_s =
                                            TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
                                    // Appends to the start date that the first picker has just
                                    // written into the label.
                                    tvBuyTime.text = "${tvBuyTime.text} - $plan_end_buy_date_s"
                                }
                        ).setRangDate(startDate, endDate)
                                .build()
                                .show()
                    }
            ).setRangDate(startDate, endDate)
                    .build()

                    .show()

        }

        // Only the yes button shows the sale car section; verifyDemand then requires at least one
        // sale car.
        rgSell.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbSellY -> llSaleCar.visibility = View.VISIBLE
                else -> llSaleCar.visibility = View.GONE
            }
        }

    }

    /**
     * Returns false after showing a toast at the first failed check; on success it has also set
     * the three sign fields from the radio groups.
     */
    private fun verifyDemand(): Boolean {
        // Blank is allowed. Otherwise a positive integer without a leading zero or a number with
        // one or two decimals is required: "12", "0.5" and "12.34" pass; "0", "012", "1." and
        // "1.234" fail.
        if (etMinPrice.text.toString().isNotBlank() && !RegexUtils.isMatch(
                        "^(([1-9][0-9]*)|(([0]\\.\\d{1,2}|[1-9][0-9]*\\.\\d{1,2})))$", etMinPrice.text.toString()
                )
        ) {
            Toast.makeText(this, "最低价格格式不正确！", Toast.LENGTH_SHORT).show()
            return false
        }

        if (etMaxPrice.text.toString().isNotBlank() && !RegexUtils.isMatch(
                        "^(([1-9][0-9]*)|(([0]\\.\\d{1,2}|[1-9][0-9]*\\.\\d{1,2})))$", etMaxPrice.text.toString()
                )
        ) {
            Toast.makeText(this, "最高价格格式不正确！", Toast.LENGTH_SHORT).show()
            return false
        }

        if (etMinPrice.text.toString().isNotBlank() && etMaxPrice.text.toString().isNotBlank()) {
            if (etMinPrice.text.toString().toDouble() > etMaxPrice.text.toString().toDouble()) {
                Toast.makeText(this, "最低预算大于最高预算！", Toast.LENGTH_SHORT).show()
                return false
            }
        }

        // An unchecked group has no checked id and falls to null, which is sent as is.
        isLineExperience = when (rgLineExperience.checkedRadioButtonId) {
            R.id.rbLineExperienceY -> 1
            R.id.rbLineExperienceN -> 0
            else -> null
        }

        isArea = when (rgArea.checkedRadioButtonId) {
            R.id.rbAreaY -> 1
            R.id.rbAreaN -> 0
            else -> null
        }

        isSale = when (rgSell.checkedRadioButtonId) {
            R.id.rbSellY -> 1
            R.id.rbSellN -> 0
            else -> null
        }

        // Answering yes to selling requires at least one sale car; no and unanswered need none.
        if (isSale == 1 && mSalesCarList.size == 0) {
            Toast.makeText(this, "请选择卖出意向车型！", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    /**
     * Merges cars chosen in FilterCarActivity into the list matching the request code; cancelled
     * or failed picks change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        // The picker returns its selection as a JSON list of CompetingStyle under the "data"
        // extra.
        val json = data?.getStringExtra("data")
        val list = Gson().fromJson<List<CompetingStyle>>(
                json, object : TypeToken<List<CompetingStyle>>() {}.type
        )

        when (requestCode) {
            1001 -> {
                // Cars loaded from the server differ from picked ones in brand and selection flag, so
                // a style counts as present by its id and name.
                list.forEach {
                    if (mIntentionCarList.none { car -> car.style_num_id == it.style_num_id && car.style_name == it.style_name }) {
                        mIntentionCarList.add(it)
                    }
                }
                mIntentionCarAdapter.setNewData(mIntentionCarList)
            }

            1002 -> {
                list.forEach {
                    // The same id-and-name check as the liked list keeps a competing style from
                    // being added twice.
                    if (mCompeteCarList.none { car -> car.style_num_id == it.style_num_id && car.style_name == it.style_name }) {
                        mCompeteCarList.add(it)
                    }
                }
                mCompeteCarAdapter.setNewData(mCompeteCarList)
            }

            1003 -> {
                list.forEach {
                    // Sale cars are appended without a duplicate check, so picking the same style
                    // twice lists it twice.
                    mSalesCarList.add(it)
                }
                mSalesCarAdapter.setNewData(mSalesCarList)
            }
        }
    }

    companion object {
        /**
         * Intent key for the clue id, read both to load the requirement and to save it.
         */
        const val EXTRA_CLUE_NUM_ID = "EXTRA_CLUE_NUM_ID"
    }
}
