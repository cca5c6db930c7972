/*
 * Builds a customer filter screen from grids of selectable chips, two budget fields and custom
 * date ranges, and turns the current choices into a FilterCustomerEntity. onCreate sets up the
 * views and adapters, subscribes to the view model's result streams, then fills the fixed chip
 * lists and requests the server-backed ones. Every change to a selection, budget or date ends in
 * updateData, which validates the input and posts the entity as JSON through YKEventManager; a
 * count event that arrives later relabels the confirm button. Confirm validates again and returns
 * the same JSON to the caller under the "data" extra with RESULT_OK. In getFilterCustomerEntity, a
 * selected id of 0 in any adapter maps that field to null.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.FilterCustomerEntity
import com.jd.osgj.entity.FilterItem
import com.jd.osgj.entity.request.GeneralQueryReqEntity
import com.jd.osgj.entity.request.GetBrandReqEntity
import com.jd.osgj.entity.request.NoParamsReqEntity
import com.jd.osgj.entity.request.OrgsInfoReqEntity
import com.jd.osgj.entity.response.CarResEntity
import com.jd.osgj.entity.response.CustomerSourceResEntity
import com.jd.osgj.entity.response.DefeatReasonResEntity
import com.jd.osgj.entity.response.FavoriteBrandResEntity
import com.jd.osgj.entity.response.OrgsInfoResEntity
import com.jd.osgj.entity.response.StoreListResEntity
import com.jd.osgj.event.MessageEvent
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.FilterInfoAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.PublicCache
import com.jd.osgj.util.StatusBarHelper
import com.jd.osgj.util.YKUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.jd.osgj.widget.MoneyTextWatcher


/**
 * The viewModel inherited from BaseAacActivity is typed MainViewModel, and every request and
 * result stream used here goes through it. onEventMainThread is overridden to receive MessageEvent
 * posts.
 */
class FilterCustomerActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    /**
     * Resolved lazily, so it must not be read before setContentView in onCreate; the cast fails if
     * the layout's toolbar view is not a RelativeLayout.
     */
    override val toolbar: RelativeLayout by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

    /**
     * There is one adapter per chip section, and each keeps its chosen ids in mSelectedId. The
     * single-select ones (into sea, last update, count, create time, follow) are read only at
     * index 0, and the rest are read as whole lists. All are assigned in initAdapter, so touching
     * any of them before initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mFollowAdapter: FilterInfoAdapter
    private lateinit var mCreateTimeAdapter: FilterInfoAdapter
    private lateinit var mSaleAdapter: FilterInfoAdapter
    private lateinit var mDefeatReasonAdapter: FilterInfoAdapter
    private lateinit var mCarTypeAdapter: FilterInfoAdapter
    private lateinit var mCountAdapter: FilterInfoAdapter
    private lateinit var mLastTimeAdapter: FilterInfoAdapter
    private lateinit var mFromAdapter: FilterInfoAdapter
    private lateinit var mBrandAdapter: FilterInfoAdapter
    private lateinit var mProgressAdapter: FilterInfoAdapter
    private lateinit var mLevelAdapter: FilterInfoAdapter
    private lateinit var mIntoSeaAdapter: FilterInfoAdapter
    private lateinit var mStoreAdapter: FilterInfoAdapter

    /**
     * These are the backing lists for the chip adapters. loadData fills level, progress, last time
     * and count store, and mSaleList is assigned only when the org response carries employees.
     * Being lateinit, reading one before it is assigned throws.
     */
    private lateinit var mSaleList: ArrayList<FilterItem>
    private lateinit var mCarTypeList: ArrayList<FilterItem>
    private lateinit var mCountStoreList: ArrayList<FilterItem>
    private lateinit var mLastTimeList: ArrayList<FilterItem>
    private lateinit var mFromList: ArrayList<FilterItem>
    private lateinit var mBrandList: ArrayList<FilterItem>
    private lateinit var mProgressList: ArrayList<FilterItem>
    private lateinit var mLevelList: ArrayList<FilterItem>

    /**
     * The order matters. initView runs initAdapter, which assigns the lateinit adapters that
     * loadData later feeds. initViewModel attaches the result subscribers before loadData issues
     * the requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_customer)
        initToolbar()
        initView()
        initViewModel()
        loadData()
    }

    private fun initToolbar() {
        // The close icon finishes without calling setResult, so the caller receives
        // RESULT_CANCELED and no data.
        enableHomeAsUp(R.mipmap.icon_x_black) {
            finish()
        }
        setBackground("#ffffffff")
        toolbarTitle = "筛选"
        StatusBarHelper.setColor(this)
        setTitleBlackColor()
    }

    /**
     * The EXTRA_FROM string decides which optional sections are shown. A missing or unrecognised
     * value matches no branch and leaves every section at the layout's own visibility. After that,
     * the method wires the budget fields, adapters, "more" toggles, reset, confirm and the eight
     * date pickers.
     */
    private fun initView() {
        when (intent.getStringExtra(EXTRA_FROM)) {
            EXTRA_FROM_PUBLIC -> {
                findViewById<LinearLayout>(R.id.llIntoSea).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llDefeatReason).visibility = View.VISIBLE
            }
            // ME and PROGRESS show the same sections, except the progress section, which only ME
            // adds.
            EXTRA_FROM_ME -> {
                findViewById<LinearLayout>(R.id.llLastUpdateTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llCreateTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llFollowTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llLevel).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llProgress).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llToStoreCount).visibility = View.VISIBLE
            }
            EXTRA_FROM_PROGRESS -> {
                findViewById<LinearLayout>(R.id.llLastUpdateTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llCreateTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llFollowTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llLevel).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llToStoreCount).visibility = View.VISIBLE
            }

        }
        // In either budget field, Enter or the SEND/DONE IME action triggers updateData. The
        // lambda returns false, so the event is not consumed and the keyboard keeps its default
        // handling. Only the ACTION_DOWN of ENTER counts, so one key press does not send twice.
        findViewById<EditText>(R.id.etMinPrice).addTextChangedListener(MoneyTextWatcher(findViewById<EditText>(R.id.etMinPrice)))
        findViewById<EditText>(R.id.etMinPrice).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
                updateData()
            }
            false
        }
        findViewById<EditText>(R.id.etMaxPrice).addTextChangedListener(MoneyTextWatcher(findViewById<EditText>(R.id.etMaxPrice)))
        // Handled the same way as the minimum field.
        findViewById<EditText>(R.id.etMaxPrice).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
                updateData()
            }
            false
        }
        initAdapter()
        // Each "more" toggle flips its own selected state and copies it into the adapter's
        // isShowAll, so the text view's look and the adapter flag change together.
        // notifyDataSetChanged then redraws the grid.
        findViewById<TextView>(R.id.tvMoreBrand).setOnClickListener {
            findViewById<TextView>(R.id.tvMoreBrand).isSelected = !findViewById<TextView>(R.id.tvMoreBrand).isSelected
            mBrandAdapter.isShowAll = findViewById<TextView>(R.id.tvMoreBrand).isSelected
            mBrandAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tvMoreFrom).setOnClickListener {
            findViewById<TextView>(R.id.tvMoreFrom).isSelected = !findViewById<TextView>(R.id.tvMoreFrom).isSelected
            mFromAdapter.isShowAll = findViewById<TextView>(R.id.tvMoreFrom).isSelected
            mFromAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tvMoreCarType).setOnClickListener {
            findViewById<TextView>(R.id.tvMoreCarType).isSelected = !findViewById<TextView>(R.id.tvMoreCarType).isSelected
            mCarTypeAdapter.isShowAll = findViewById<TextView>(R.id.tvMoreCarType).isSelected
            mCarTypeAdapter.notifyDataSetChanged()
        }
        // tvDefeatReason and tvSale work as the "more" toggles for their sections, just like the
        // tvMore views above.
        findViewById<TextView>(R.id.tvDefeatReason).setOnClickListener {
            findViewById<TextView>(R.id.tvDefeatReason).isSelected = !findViewById<TextView>(R.id.tvDefeatReason).isSelected
            mDefeatReasonAdapter.isShowAll = findViewById<TextView>(R.id.tvDefeatReason).isSelected
            mDefeatReasonAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tvSale).setOnClickListener {
            findViewById<TextView>(R.id.tvSale).isSelected = !findViewById<TextView>(R.id.tvSale).isSelected
            mSaleAdapter.isShowAll = findViewById<TextView>(R.id.tvSale).isSelected
            mSaleAdapter.notifyDataSetChanged()
        }
        // Reset puts every adapter back to the single id 0. getFilterCustomerEntity reads that as
        // no filter, and it also keeps index 0 present for the single-select reads. The handler
        // then hides the car-type row, blanks the eight date text views and calls updateData, so
        // the count follows the cleared filter.
        findViewById<TextView>(R.id.tvReset).setOnClickListener {
            mIntoSeaAdapter.mSelectedId.clear()
            mIntoSeaAdapter.mSelectedId.add(0)
            mIntoSeaAdapter.notifyDataSetChanged()
            mLevelAdapter.mSelectedId.clear()
            mLevelAdapter.mSelectedId.add(0)
            mLevelAdapter.notifyDataSetChanged()
            mProgressAdapter.mSelectedId.clear()
            mProgressAdapter.mSelectedId.add(0)
            mProgressAdapter.notifyDataSetChanged()
            mBrandAdapter.mSelectedId.clear()
            mBrandAdapter.mSelectedId.add(0)
            mBrandAdapter.notifyDataSetChanged()
            mFromAdapter.mSelectedId.clear()
            mFromAdapter.mSelectedId.add(0)
            mFromAdapter.notifyDataSetChanged()
            mLastTimeAdapter.mSelectedId.clear()
            mLastTimeAdapter.mSelectedId.add(0)
            mLastTimeAdapter.notifyDataSetChanged()
            mCountAdapter.mSelectedId.clear()
            mCountAdapter.mSelectedId.add(0)
            mCountAdapter.notifyDataSetChanged()
            mCarTypeAdapter.mSelectedId.clear()
            mCarTypeAdapter.mSelectedId.add(0)
            mCarTypeAdapter.notifyDataSetChanged()
            mCreateTimeAdapter.mSelectedId.clear()
            mCreateTimeAdapter.mSelectedId.add(0)
            mCreateTimeAdapter.notifyDataSetChanged()
            mFollowAdapter.mSelectedId.clear()
            mFollowAdapter.mSelectedId.add(0)
            mFollowAdapter.notifyDataSetChanged()
            mStoreAdapter.mSelectedId.clear()
            mStoreAdapter.mSelectedId.add(0)
            mStoreAdapter.notifyDataSetChanged()
            mSaleAdapter.mSelectedId.clear()
            mSaleAdapter.mSelectedId.add(0)
            mSaleAdapter.notifyDataSetChanged()
            mDefeatReasonAdapter.mSelectedId.clear()
            mDefeatReasonAdapter.mSelectedId.add(0)
            mDefeatReasonAdapter.notifyDataSetChanged()
            // Car types depend on the chosen brand, and the brand is now back to id 0, so the row
            // is hidden, as the brand listener does in that case.
            findViewById<LinearLayout>(R.id.llCarType).visibility = View.GONE
            findViewById<TextView>(R.id.tvMinTimeSea).text = ""
            findViewById<TextView>(R.id.tvMaxTimeSea).text = ""
            findViewById<TextView>(R.id.tvMinTimeUpdate).text = ""
            findViewById<TextView>(R.id.tvMaxTimeUpdate).text = ""
            findViewById<TextView>(R.id.tvMinTimeCreate).text = ""
            findViewById<TextView>(R.id.tvMaxTimeCreate).text = ""
            findViewById<TextView>(R.id.tvMinTimeFollow).text = ""
            findViewById<TextView>(R.id.tvMaxTimeFollow).text = ""
            updateData()
        }
        // Confirm runs verifyInfo again instead of trusting the last updateData, so an inverted
        // range shows its toast and blocks finishing.
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            if (verifyInfo()) {
                val entity = getFilterCustomerEntity()
                val intent = Intent()
                // The caller receives the filter as a Gson JSON string under the "data" key, in
                // the same shape that updateData broadcasts.
                intent.putExtra("data", Gson().toJson(entity))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        // Each date text view gets its own listener object, which receives this activity.
        findViewById<TextView>(R.id.tvMinTimeSea).setOnClickListener(FilterCustomerActivityMinTimeSeaClickListener(this))
        findViewById<TextView>(R.id.tvMaxTimeSea).setOnClickListener(FilterCustomerActivityMaxTimeSeaClickListener(this))
        findViewById<TextView>(R.id.tvMinTimeUpdate).setOnClickListener(FilterCustomerActivityMinTimeUpdateClickListener(this))
        findViewById<TextView>(R.id.tvMaxTimeUpdate).setOnClickListener(FilterCustomerActivityMaxTimeUpdateClickListener(this))
        findViewById<TextView>(R.id.tvMinTimeCreate).setOnClickListener(FilterCustomerActivityMinTimeCreateClickListener(this))
        findViewById<TextView>(R.id.tvMaxTimeCreate).setOnClickListener(FilterCustomerActivityMaxTimeCreateClickListener(this))
        findViewById<TextView>(R.id.tvMinTimeFollow).setOnClickListener(FilterCustomerActivityMinTimeFollowClickListener(this))
        findViewById<TextView>(R.id.tvMaxTimeFollow).setOnClickListener(FilterCustomerActivityMaxTimeFollowClickListener(this))
    }

    /**
     * Returns false and shows a toast for the first inverted range it finds, checking in this
     * order: budget, into sea, last update, create, follow. A range is checked only when both ends
     * are filled, and a date range only when its section has the custom id 5 selected. Example:
     * min "5000" and max "3000" give 5000.0 > 3000.0, so the budget toast shows and the date
     * checks are skipped.
     */
    private fun verifyInfo(): Boolean {
        // If one end is blank the range is treated as open and passes.
        if (!findViewById<EditText>(R.id.etMinPrice).text.toString().isBlank() && !findViewById<EditText>(R.id.etMaxPrice).text.toString().isBlank()) {
            // The values are compared as doubles, so "100" and "100.00" count as equal and pass.
            if (findViewById<EditText>(R.id.etMinPrice).text.toString().toDouble() > findViewById<EditText>(R.id.etMaxPrice).text.toString().toDouble()) {
                Toast.makeText(this, "最低预算大于最高预算！", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // Id 5 is the custom entry of the shared time list built in loadData, and it is the same
        // id whose date row the select listeners reveal.
        if (mIntoSeaAdapter.mSelectedId.contains(5)) {
            if (!findViewById<TextView>(R.id.tvMinTimeSea).text.toString().isBlank() && !findViewById<TextView>(R.id.tvMaxTimeSea).text.toString().isBlank()) {
                val startTime = YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMinTimeSea).text.toString())!!
                val endTime = YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMaxTimeSea).text.toString())!!
                // When compareDate returns false, the start is taken to be later than the end and
                // the range is rejected.
                if (!YKUtils.compareDate(startTime, endTime)) {
                    Toast.makeText(this, "进入公海开始时间大于结束时间！", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        // Same rule, applied to the last-update date pair.
        if (mLastTimeAdapter.mSelectedId.contains(5)) {
            if (!findViewById<TextView>(R.id.tvMinTimeUpdate).text.toString().isBlank() && !findViewById<TextView>(R.id.tvMaxTimeUpdate).text.toString().isBlank()) {
                val startTime = YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMinTimeUpdate).text.toString())!!
                val endTime = YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMaxTimeUpdate).text.toString())!!
                if (!YKUtils.compareDate(startTime, endTime)) {
                    Toast.makeText(this, "最后更新开始时间大于结束时间！", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        // Same rule, applied to the create-time date pair.
        if (mCreateTimeAdapter.mSelectedId.contains(5)) {
            if (!findViewById<TextView>(R.id.tvMinTimeCreate).text.toString().isBlank() && !findViewById<TextView>(R.id.tvMaxTimeCreate).text.toString().isBlank()) {
                val startTime = YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMinTimeCreate).text.toString())!!
                val endTime = YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMaxTimeCreate).text.toString())!!
                if (!YKUtils.compareDate(startTime, endTime)) {
                    Toast.makeText(this, "创建开始时间大于结束时间！", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        // Same rule, applied to the planned-follow date pair.
        if (mFollowAdapter.mSelectedId.contains(5)) {
            if (!findViewById<TextView>(R.id.tvMinTimeFollow).text.toString().isBlank() && !findViewById<TextView>(R.id.tvMaxTimeFollow).text.toString().isBlank()) {
                val startTime = YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMinTimeFollow).text.toString())!!
                val endTime = YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMaxTimeFollow).text.toString())!!
                if (!YKUtils.compareDate(startTime, endTime)) {
                    Toast.makeText(this, "计划跟进开始时间大于结束时间！", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        return true
    }

    /**
     * Builds a fresh entity from the current UI state on each call. A multi-select section gives
     * its whole id list, or null when that list contains 0. A single-select section gives the id
     * at index 0, or null when that id is 0. Example: level ids [1, 3] become intention_grade_list
     * [1, 3], while [0, 2] become null because 0 is present. Budget text is passed as the raw
     * string, and a blank field becomes null.
     */
    private fun getFilterCustomerEntity(): FilterCustomerEntity {
        val entity = FilterCustomerEntity()
        entity.intention_grade_list = if (mLevelAdapter.mSelectedId.contains(0)) null else mLevelAdapter.mSelectedId
        entity.process_type_list = if (mProgressAdapter.mSelectedId.contains(0)) null else mProgressAdapter.mSelectedId
        // Reading index 0 needs mSelectedId to hold at least one id; reset always leaves one
        // there.
        entity.last_trace_dtme_type = if (mLastTimeAdapter.mSelectedId[0] == 0L) null else mLastTimeAdapter.mSelectedId[0]
        entity.favorite_brand_num_ids = if (mBrandAdapter.mSelectedId.contains(0)) null else mBrandAdapter.mSelectedId
        entity.channel_num_ids = if (mFromAdapter.mSelectedId.contains(0)) null else mFromAdapter.mSelectedId
        entity.visit_shop_count_type = if (mCountAdapter.mSelectedId[0] == 0L) null else mCountAdapter.mSelectedId[0]
        entity.favorite_line_num_ids = if (mCarTypeAdapter.mSelectedId.contains(0)) null else mCarTypeAdapter.mSelectedId
        entity.release_dtme_type = if (mIntoSeaAdapter.mSelectedId[0] == 0L) null else mIntoSeaAdapter.mSelectedId[0]
        entity.budget_lower_limit = if (findViewById<EditText>(R.id.etMinPrice).text.toString().isBlank()) null else findViewById<EditText>(R.id.etMinPrice).text.toString()
        entity.budget_upper_limit = if (findViewById<EditText>(R.id.etMaxPrice).text.toString().isBlank()) null else findViewById<EditText>(R.id.etMaxPrice).text.toString()
        entity.defeat_reason_type_list = if (mDefeatReasonAdapter.mSelectedId.contains(0)) null else mDefeatReasonAdapter.mSelectedId
        // Dates are parsed from the text views with getDateYMDHMS whatever time option is
        // selected. Only reset blanks these views.
        entity.release_dtme_start = if (findViewById<TextView>(R.id.tvMinTimeSea).text.toString().isBlank()) null else YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMinTimeSea).text.toString())
        entity.release_dtme_end = if (findViewById<TextView>(R.id.tvMaxTimeSea).text.toString().isBlank()) null else YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMaxTimeSea).text.toString())
        entity.begin_last_trace_dtme = if (findViewById<TextView>(R.id.tvMinTimeUpdate).text.toString().isBlank()) null else YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMinTimeUpdate).text.toString())
        entity.end_last_trace_dtme = if (findViewById<TextView>(R.id.tvMaxTimeUpdate).text.toString().isBlank()) null else YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMaxTimeUpdate).text.toString())
        entity.sale_empe_num_id_list = if (mSaleAdapter.mSelectedId.contains(0)) null else mSaleAdapter.mSelectedId
        entity.create_dtme_type = if (mCreateTimeAdapter.mSelectedId[0] == 0L) null else mCreateTimeAdapter.mSelectedId[0]
        entity.begin_create_dtme = if (findViewById<TextView>(R.id.tvMinTimeCreate).text.toString().isBlank()) null else YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMinTimeCreate).text.toString())
        entity.end_create_dtme = if (findViewById<TextView>(R.id.tvMaxTimeCreate).text.toString().isBlank()) null else YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMaxTimeCreate).text.toString())
        entity.scheduled_trace_dtme_type = if (mFollowAdapter.mSelectedId[0] == 0L) null else mFollowAdapter.mSelectedId[0]
        entity.begin_scheduled_trace_dtme = if (findViewById<TextView>(R.id.tvMinTimeFollow).text.toString().isBlank()) null else YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMinTimeFollow).text.toString())
        entity.end_scheduled_trace_dtme = if (findViewById<TextView>(R.id.tvMaxTimeFollow).text.toString().isBlank()) null else YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMaxTimeFollow).text.toString())
        // Store ids are sent only when a store other than the id-0 entry is chosen.
        entity.sub_unit_num_ids = if (mStoreAdapter.mSelectedId.contains(0)) null else mStoreAdapter.mSelectedId
        return entity
    }

    /**
     * Every section gets a three-column vertical grid using the item_org_s item layout.
     * isSingleSelect is set on the five time and count sections, and isShowAll is set to false on
     * the five sections that have a "more" toggle. Most select listeners just call updateData.
     */
    private fun initAdapter() {
        mLevelAdapter = FilterInfoAdapter(R.layout.item_org_s)
        val levelLayoutManager = GridLayoutManager(this, 3)
        levelLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvLevel).layoutManager = levelLayoutManager
        findViewById<RecyclerView>(R.id.rvLevel).adapter = mLevelAdapter
        mLevelAdapter.setOnSelectListener {
            updateData()
        }

        mIntoSeaAdapter = FilterInfoAdapter(R.layout.item_org_s)
        mIntoSeaAdapter.isSingleSelect = true
        val intoSeaLayoutManager = GridLayoutManager(this, 3)
        intoSeaLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvIntoSea).layoutManager = intoSeaLayoutManager
        findViewById<RecyclerView>(R.id.rvIntoSea).adapter = mIntoSeaAdapter
        // Choosing custom (id 5) only reveals the date row. The update is sent later, once a date
        // is picked, because the date pickers call updateData. Any other choice hides the row and updates
        // immediately.
        mIntoSeaAdapter.setOnSelectListener {
            if (mIntoSeaAdapter.mSelectedId.contains(5)) {
                findViewById<LinearLayout>(R.id.llIntoSeaTime).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.llIntoSeaTime).visibility = View.GONE
                updateData()
            }
        }

        mProgressAdapter = FilterInfoAdapter(R.layout.item_org_s)
        val progressLayoutManager = GridLayoutManager(this, 3)
        progressLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvProgress).layoutManager = progressLayoutManager
        findViewById<RecyclerView>(R.id.rvProgress).adapter = mProgressAdapter
        mProgressAdapter.setOnSelectListener {
            updateData()
        }

        mBrandAdapter = FilterInfoAdapter(R.layout.item_org_s)
        // The grid starts collapsed; tvMoreBrand flips isShowAll.
        mBrandAdapter.isShowAll = false
        val brandLayoutManager = GridLayoutManager(this, 3)
        brandLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvBrand).layoutManager = brandLayoutManager
        findViewById<RecyclerView>(R.id.rvBrand).adapter = mBrandAdapter
        // Changing brands invalidates any car-type choice, so the car selection goes back to [0]
        // first. With all brands (id 0) the row hides; otherwise the cars for the chosen brand ids
        // are requested, and the getFavoriteCar subscriber refills the row and shows it. Example:
        // brands [7, 9] send GetBrandReqEntity([7, 9]). updateData runs at once, with the car-type
        // selection already cleared.
        mBrandAdapter.setOnSelectListener {
            mCarTypeAdapter.mSelectedId = arrayListOf(0)
            if (mBrandAdapter.mSelectedId.contains(0)) {
                findViewById<LinearLayout>(R.id.llCarType).visibility = View.GONE
            } else {
                viewModel.getFavoriteCar(GetBrandReqEntity(mBrandAdapter.mSelectedId))
            }
            updateData()
        }

        mFromAdapter = FilterInfoAdapter(R.layout.item_org_s)
        mFromAdapter.isShowAll = false
        val fromLayoutManager = GridLayoutManager(this, 3)
        fromLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvFrom).layoutManager = fromLayoutManager
        findViewById<RecyclerView>(R.id.rvFrom).adapter = mFromAdapter
        mFromAdapter.setOnSelectListener {
            updateData()
        }

        mLastTimeAdapter = FilterInfoAdapter(R.layout.item_org_s)
        mLastTimeAdapter.isSingleSelect = true
        val lastTimeLayoutManager = GridLayoutManager(this, 3)
        lastTimeLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvLastTime).layoutManager = lastTimeLayoutManager
        findViewById<RecyclerView>(R.id.rvLastTime).adapter = mLastTimeAdapter
        // Same custom-id-5 rule as the into-sea listener, applied to the last-update date row.
        mLastTimeAdapter.setOnSelectListener {
            if (mLastTimeAdapter.mSelectedId.contains(5)) {
                findViewById<LinearLayout>(R.id.llUpdateTime).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.llUpdateTime).visibility = View.GONE
                updateData()
            }
        }

        mCountAdapter = FilterInfoAdapter(R.layout.item_org_s)
        mCountAdapter.isSingleSelect = true
        val countStoreLayoutManager = GridLayoutManager(this, 3)
        countStoreLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvCountStore).layoutManager = countStoreLayoutManager
        findViewById<RecyclerView>(R.id.rvCountStore).adapter = mCountAdapter
        mCountAdapter.setOnSelectListener {
            updateData()
        }

        mCarTypeAdapter = FilterInfoAdapter(R.layout.item_org_s)
        mCarTypeAdapter.isShowAll = false
        val carTypeLayoutManager = GridLayoutManager(this, 3)
        carTypeLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvCarType).layoutManager = carTypeLayoutManager
        findViewById<RecyclerView>(R.id.rvCarType).adapter = mCarTypeAdapter
        mCarTypeAdapter.setOnSelectListener {
            updateData()
        }

        mDefeatReasonAdapter = FilterInfoAdapter(R.layout.item_org_s)
        mDefeatReasonAdapter.isShowAll = false
        val defeatReasonLayoutManager = GridLayoutManager(this, 3)
        defeatReasonLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvDefeatReason).layoutManager = defeatReasonLayoutManager
        findViewById<RecyclerView>(R.id.rvDefeatReason).adapter = mDefeatReasonAdapter
        mDefeatReasonAdapter.setOnSelectListener {
            updateData()
        }

        mSaleAdapter = FilterInfoAdapter(R.layout.item_org_s)
        mSaleAdapter.isShowAll = false
        val saleLayoutManager = GridLayoutManager(this, 3)
        saleLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvSale).layoutManager = saleLayoutManager
        findViewById<RecyclerView>(R.id.rvSale).adapter = mSaleAdapter
        mSaleAdapter.setOnSelectListener {
            updateData()
        }

        mCreateTimeAdapter = FilterInfoAdapter(R.layout.item_org_s)
        mCreateTimeAdapter.isSingleSelect = true
        val createTimeLayoutManager = GridLayoutManager(this, 3)
        createTimeLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvCreateTime).layoutManager = createTimeLayoutManager
        findViewById<RecyclerView>(R.id.rvCreateTime).adapter = mCreateTimeAdapter
        // Same rule, applied to the custom create-time row.
        mCreateTimeAdapter.setOnSelectListener {
            if (mCreateTimeAdapter.mSelectedId.contains(5)) {
                findViewById<LinearLayout>(R.id.llDefinedCreateTime).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.llDefinedCreateTime).visibility = View.GONE
                updateData()
            }
        }

        mFollowAdapter = FilterInfoAdapter(R.layout.item_org_s)
        mFollowAdapter.isSingleSelect = true
        val followTimeLayoutManager = GridLayoutManager(this, 3)
        followTimeLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvFollowTime).layoutManager = followTimeLayoutManager
        findViewById<RecyclerView>(R.id.rvFollowTime).adapter = mFollowAdapter
        // Same rule, applied to the custom follow-time row.
        mFollowAdapter.setOnSelectListener {
            if (mFollowAdapter.mSelectedId.contains(5)) {
                findViewById<LinearLayout>(R.id.llDefinedFollowTime).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.llDefinedFollowTime).visibility = View.GONE
                updateData()
            }
        }

        // Store chips are filled only for role types 30 and 40 in loadData, and the list starts
        // with an id-0 entry.
        mStoreAdapter = FilterInfoAdapter(R.layout.item_org_s)
        val storeLayoutManager = GridLayoutManager(this, 3)
        storeLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvStore).layoutManager = storeLayoutManager
        findViewById<RecyclerView>(R.id.rvStore).adapter = mStoreAdapter
        mStoreAdapter.setOnSelectListener {
            updateData()
        }
    }

    /**
     * Sends nothing when verifyInfo fails, so an inverted range leaves the last broadcast in
     * place, and the toast is the only feedback. The method is not private, so the date listener
     * objects that receive this activity can reach it.
     */
    fun updateData() {
        if (verifyInfo()) {
            YKEventManager.sendFilterCustomer(Gson().toJson(getFilterCustomerEntity()))
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by each subscribe is dropped. Each
     * of the six subscribers fills one adapter on success, and each does nothing when the response
     * is null.
     */
    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.getFavoriteCar
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<CarResEntity>(this) {
                    override fun onSuccess(t: CarResEntity?) {
                        // Flattens the brand-to-line nesting into one chip per line id and name.
                        // Unlike the store list, no id-0 entry is added here.
                        val items = ArrayList<FilterItem>()
                        if (t != null) {
                            t.competing_brand_and_line_and_styles?.forEach {
                                it.competing_line_and_styles?.forEach { s ->
                                    items.add(FilterItem(s.competing_line_num_id.toLong(), s.competing_line_name))
                                }
                            }
                            // The "more" toggle appears only when there are more than three car
                            // lines, and a later, shorter result hides it again.
                            if (items.size > 3) {
                                findViewById<TextView>(R.id.tvMoreCarType).visibility = View.VISIBLE
                            } else {
                                findViewById<TextView>(R.id.tvMoreCarType).visibility = View.GONE
                            }
                            // The selection is cleared before the new data arrives, so an id from
                            // the previous brand cannot stay selected.
                            mCarTypeAdapter.mSelectedId = arrayListOf(0)
                            mCarTypeAdapter.setNewData(items)
                            if (items.isEmpty()) {
                                findViewById<LinearLayout>(R.id.llCarType).visibility = View.GONE
                            } else {
                                // The row becomes visible only while the brand selection lacks 0.
                                // If the brand selection holds 0 when loadData's initial request
                                // returns, the chips are filled but the row stays hidden.
                                if (!mBrandAdapter.mSelectedId.contains(0)) {
                                    findViewById<LinearLayout>(R.id.llCarType).visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                })
        viewModel.getStoreList
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<StoreListResEntity>(this) {
                    override fun onSuccess(t: StoreListResEntity?) {
                        val items = ArrayList<FilterItem>()
                        // The list starts with id 0, which getFilterCustomerEntity treats as no
                        // store filter. A null response leaves the adapter unchanged.
                        items.add(FilterItem(0, "全部"))
                        if (t != null) {
                            t.sub_units?.forEach {
                                items.add(FilterItem(it.sub_unit_num_id, it.sub_unit_name))
                            }
                            mStoreAdapter.setNewData(items)
                        }
                    }
                })
        viewModel.getOrgsInfo
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<OrgsInfoResEntity>(this) {
                    override fun onSuccess(t: OrgsInfoResEntity?) {
                        // Only the first sub org's employees become sales chips. A missing or
                        // empty list leaves both the adapter and mSaleList untouched. The toggle
                        // is shown above three employees but is never hidden again here.
                        if (t?.sub_orgs?.isNotEmpty() == true) {
                            if (t.sub_orgs[0].empes?.isNotEmpty() == true) {
                                mSaleList = ArrayList()
                                t.sub_orgs[0].empes?.forEach {
                                    mSaleList.add(FilterItem(it.empe_num_id.toLong(), it.empe_name))
                                }
                                if (mSaleList.size > 3) {
                                    findViewById<TextView>(R.id.tvSale).visibility = View.VISIBLE
                                }
                                mSaleAdapter.setNewData(mSaleList)
                            }
                        }
                    }
                })
        viewModel.getFavoriteBrand
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<FavoriteBrandResEntity>(this) {
                    override fun onSuccess(t: FavoriteBrandResEntity?) {
                        // Brand chips come straight from results, with no id-0 entry added, and a
                        // null or empty response changes nothing. Source and defeat reason below
                        // follow the same pattern.
                        if (t?.results?.isEmpty() == false) {
                            if (t.results.size > 3) {
                                findViewById<TextView>(R.id.tvMoreBrand).visibility = View.VISIBLE
                            }
                            val items = ArrayList<FilterItem>()
                            t.results.forEach {
                                items.add(FilterItem(it.brand_num_id, it.brand_name))
                            }
                            mBrandAdapter.setNewData(items)
                        }
                    }
                })
        viewModel.getSource
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<CustomerSourceResEntity>(this) {
                    override fun onSuccess(t: CustomerSourceResEntity?) {
                        if (t?.results?.isEmpty() == false) {
                            if (t.results.size > 3) {
                                findViewById<TextView>(R.id.tvMoreFrom).visibility = View.VISIBLE
                            }
                            val items = ArrayList<FilterItem>()
                            t.results.forEach {
                                items.add(FilterItem(it.type_num_id, it.type_name))
                            }
                            mFromAdapter.setNewData(items)
                        }
                    }
                })
        viewModel.getDefeatReason
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<DefeatReasonResEntity>(this) {
                    override fun onSuccess(t: DefeatReasonResEntity?) {
                        if (t?.results?.isEmpty() == false) {
                            if (t.results.size > 3) {
                                findViewById<TextView>(R.id.tvDefeatReason).visibility = View.VISIBLE
                            }
                            val items = ArrayList<FilterItem>()
                            t.results.forEach {
                                items.add(FilterItem(it.type_num_id.toLong(), it.type_name))
                            }
                            mDefeatReasonAdapter.setNewData(items)
                        }
                    }
                })
    }

    /**
     * Issues the server requests first, then fills the fixed chip lists. The sales section and the
     * org request happen only for role type 20, and the store section and store request only for
     * 30 or 40. Any other role shows neither section.
     */
    private fun loadData() {
        viewModel.getFavoriteBrand(GeneralQueryReqEntity("SCRM-CLUE-001"))
        // Requests car types with a default GetBrandReqEntity before any brand has been chosen.
        viewModel.getFavoriteCar(GetBrandReqEntity())
        viewModel.getSource(GeneralQueryReqEntity("SCRM-CLUE-002"))
        viewModel.getDefeatReason(GeneralQueryReqEntity("SCRM-CLUE-005"))
        // The chips for this section come from the getOrgsInfo subscriber.
        if (PublicCache.roleType == 20) {
            findViewById<LinearLayout>(R.id.llSale).visibility = View.VISIBLE
            viewModel.getOrgsInfo(OrgsInfoReqEntity(""))
        }
        if (PublicCache.roleType == 30 || PublicCache.roleType == 40) {
            findViewById<LinearLayout>(R.id.llStore).visibility = View.VISIBLE
            viewModel.getStoreList(NoParamsReqEntity(""))
        }

        mLevelList = ArrayList()
        mProgressList = ArrayList()
        mBrandList = ArrayList()
        mFromList = ArrayList()
        mLastTimeList = ArrayList()
        mCountStoreList = ArrayList()
        mCarTypeList = ArrayList()
        // The ids here are what the entity sends, and 0 is the all entry in each list.
        mLevelList.add(FilterItem(0, "全部"))
        mLevelList.add(FilterItem(1, "A级"))
        mLevelList.add(FilterItem(2, "B级"))
        mLevelList.add(FilterItem(3, "C级"))
        mLevelList.add(FilterItem(4, "D级"))
        mLevelAdapter.setNewData(mLevelList)

        // Progress ids are not contiguous: 2, 10, 20, 30 and 40 follow the 0 entry.
        mProgressList.add(FilterItem(0, "全部"))
        mProgressList.add(FilterItem(2, "待分配"))
        mProgressList.add(FilterItem(10, "待跟进"))
        mProgressList.add(FilterItem(20, "潜客"))
        mProgressList.add(FilterItem(30, "已下单"))
        mProgressList.add(FilterItem(40, "已成交"))
        mProgressAdapter.setNewData(mProgressList)

        // One list instance backs four single-select adapters: last update, into sea, create and
        // follow. Id 5 is the custom entry that the select listeners and verifyInfo look for, so
        // changing its id means changing those checks too.
        mLastTimeList.add(FilterItem(0, "全部"))
        mLastTimeList.add(FilterItem(1, "今天"))
        mLastTimeList.add(FilterItem(2, "昨天"))
        mLastTimeList.add(FilterItem(3, "本周"))
        mLastTimeList.add(FilterItem(4, "本月"))
        mLastTimeList.add(FilterItem(5, "自定义"))
        mLastTimeAdapter.setNewData(mLastTimeList)
        mIntoSeaAdapter.setNewData(mLastTimeList)
        mCreateTimeAdapter.setNewData(mLastTimeList)
        mFollowAdapter.setNewData(mLastTimeList)

        // Single-select in initAdapter, so only the id at index 0 reaches visit_shop_count_type.
        mCountStoreList.add(FilterItem(0, "全部"))
        mCountStoreList.add(FilterItem(1, "首次"))
        mCountStoreList.add(FilterItem(2, "非首次"))
        mCountStoreList.add(FilterItem(3, "未到店"))
        mCountAdapter.setNewData(mCountStoreList)
    }

    /**
     * Only EVENT_FILTER_CUSTOMER_COUNT is handled. It rewrites the confirm label with the count,
     * using "0" when eventData is null. Example: eventData 12 gives "确认(12)".
     */
    override fun onEventMainThread(event: MessageEvent) {
        if (event.eventName == MessageEvent.EVENT_FILTER_CUSTOMER_COUNT) {
            findViewById<TextView>(R.id.tvConfirm).text = "确认(${event.eventData ?: "0"})"
        }
    }

    /**
     * EXTRA_FROM is the intent key that initView reads, and the three EXTRA_FROM_ values choose
     * which optional sections are shown.
     */
    companion object {
        const val EXTRA_FROM = "EXTRA_FROM"
        const val EXTRA_FROM_PUBLIC = "EXTRA_FROM_PUBLIC"
        const val EXTRA_FROM_ME = "EXTRA_FROM_ME"
        const val EXTRA_FROM_PROGRESS = "EXTRA_FROM_PROGRESS"
    }

}
