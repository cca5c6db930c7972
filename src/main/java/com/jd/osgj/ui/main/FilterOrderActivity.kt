/*
 * Builds an order filter screen whose choices are encoded as a FilterOrderEntity and sent back as
 * JSON. The choices are status, create and deal date ranges, salesperson and store. Each filter is
 * a three-column grid backed by a FilterInfoAdapter whose mSelectedId list holds the chosen ids,
 * where id 0 means "no restriction". Any change runs updateData, which validates the custom dates
 * and broadcasts the current filter JSON through YKEventManager. A count event arriving in
 * onEventMainThread relabels the confirm button. The role from PublicCache decides which remote
 * lists (org staff, stores) are requested and which sections are shown.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.FilterItem
import com.jd.osgj.entity.FilterOrderEntity
import com.jd.osgj.entity.request.NoParamsReqEntity
import com.jd.osgj.entity.request.OrgsInfoReqEntity
import com.jd.osgj.entity.response.OrgsInfoResEntity
import com.jd.osgj.entity.response.StoreListResEntity
import com.jd.osgj.entity.response.SubOrg
import com.jd.osgj.event.MessageEvent
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.FilterInfoAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.PublicCache
import com.jd.osgj.util.StatusBarHelper
import com.jd.osgj.util.YKUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.android.synthetic.main.activity_filter_order.*

class FilterOrderActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {
    companion object {
        const val EXTRA_FROM = "EXTRA_FROM"
        const val EXTRA_FROM_PUBLIC = "EXTRA_FROM_PUBLIC"
        const val EXTRA_FROM_ME = "EXTRA_FROM_ME"
        const val EXTRA_FROM_PROGRESS = "EXTRA_FROM_PROGRESS"

    }

    // Resolved lazily because the view exists only after setContentView; the ToolbarManager calls
    // in initToolbar work on it.
    override val toolbar: RelativeLayout by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

    private lateinit var mStatusList: ArrayList<FilterItem>
    private lateinit var mSaleList: ArrayList<FilterItem>
    private lateinit var mCreateTimeList: ArrayList<FilterItem>
    private lateinit var mDealTimeList: ArrayList<FilterItem>

    private lateinit var mStatusAdapter: FilterInfoAdapter

    private lateinit var mCreateTimeAdapter: FilterInfoAdapter

    private lateinit var mDealTimeAdapter: FilterInfoAdapter

    private lateinit var mSaleAdapter: FilterInfoAdapter

    private lateinit var mStoreAdapter: FilterInfoAdapter

    // Order matters: initView creates the adapters that loadData fills with setNewData, and
    // initViewModel subscribes to the results before loadData issues the requests.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_filter_order)
        initToolbar()
        initView()
        initViewModel()
        loadData()
    }

    private fun initToolbar() {
        enableHomeAsUp(R.mipmap.icon_x_black){
            finish()
        }

        setBackground("#ffffffff")
        toolbarTitle = "筛选"
        StatusBarHelper.setColor(this)
        setTitleBlackColor()
    }

    private fun initView() {
        // Flips the button's selected state and passes it to the sale adapter as isShowAll, then
        // redraws the grid.
        tvMoreSale.setOnClickListener {
            tvMoreSale.isSelected = !tvMoreSale.isSelected
            mSaleAdapter.isShowAll = tvMoreSale.isSelected
            mSaleAdapter.notifyDataSetChanged()
        }

        // Puts every section back on id 0, which getFilterOrderEntity turns into null, and clears
        // the four custom dates, then sends one update for the whole reset.
        tvReset.setOnClickListener {
            mStatusAdapter.mSelectedId.clear()
            mStatusAdapter.mSelectedId.add(0)
            mStatusAdapter.notifyDataSetChanged()

            mCreateTimeAdapter.mSelectedId.clear()
            mCreateTimeAdapter.mSelectedId.add(0)
            mCreateTimeAdapter.notifyDataSetChanged()

            mDealTimeAdapter.mSelectedId.clear()
            mDealTimeAdapter.mSelectedId.add(0)
            mDealTimeAdapter.notifyDataSetChanged()

            mSaleAdapter.mSelectedId.clear()
            mSaleAdapter.mSelectedId.add(0)
            mSaleAdapter.notifyDataSetChanged()

            mStoreAdapter.mSelectedId.clear()
            mStoreAdapter.mSelectedId.add(0)
            mStoreAdapter.notifyDataSetChanged()

            tvMinCreateTime.text = ""
            tvMaxCreateTime.text = ""

            tvMinDealTime.text = ""
            tvMaxDealTime.text = ""
            updateData()
        }

        // Validation failure leaves the screen open; otherwise the filter goes back to the caller
        // as JSON under the "data" extra with RESULT_OK.
        tvConfirm.setOnClickListener {
            if (!verifyInfo()) return@setOnClickListener

            val entity = getFilterOrderEntity()

            val intent = Intent()
            intent.putExtra("data", Gson().toJson(entity))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        tvMinCreateTime.setOnClickListener {
            // Picked dates are shown as yyyy/MM/dd; that text is what verifyInfo and
            // getFilterOrderEntity later parse, and each pick re-sends the filter.
            TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                tvMinCreateTime.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
                updateData()
            }).build().show()
        }

        tvMaxCreateTime.setOnClickListener {
            TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                tvMaxCreateTime.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
                updateData()
            }).build().show()
        }

        tvMinDealTime.setOnClickListener {
            TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                tvMinDealTime.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
                updateData()
            }).build().show()
        }
        tvMaxDealTime.setOnClickListener {
            TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                tvMaxDealTime.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
                updateData()
            }).build().show()
        }
        // Every filter grid uses three columns laid out vertically.
        GridLayoutManager(this, 3).apply { orientation = GridLayoutManager.VERTICAL }.let {
            rvCreateTime.layoutManager = it
        }
        mCreateTimeAdapter = FilterInfoAdapter(R.layout.item_org_s)
        // Create time, deal time and sale are single-select, so getFilterOrderEntity reads only
        // index 0 for the time types; status and store keep the adapter's default mode.
        mCreateTimeAdapter.isSingleSelect = true
        rvCreateTime.adapter = mCreateTimeAdapter
        mCreateTimeAdapter.setOnSelectListener {
            updateData()
        }

        // Choosing the custom option (id 5) only reveals the date row and sends nothing; the
        // filter then goes out from the date pickers' callbacks. Any preset hides the row and
        // sends at once.
        mCreateTimeAdapter.setOnSelectListener {
            if (mCreateTimeAdapter.mSelectedId.contains(5)) {
                llDefineCreateTime.visibility = View.VISIBLE
            } else {
                llDefineCreateTime.visibility = View.GONE
                updateData()
            }
        }


        GridLayoutManager(this, 3).apply { orientation = GridLayoutManager.VERTICAL }.let {
            rvOrderStatus.layoutManager = it
        }
        mStatusAdapter = FilterInfoAdapter(R.layout.item_org_s)
        rvOrderStatus.adapter = mStatusAdapter
        mStatusAdapter.setOnSelectListener {
            updateData()
        }

        GridLayoutManager(this, 3).apply { orientation = GridLayoutManager.VERTICAL }.let {
            rvDealTime.layoutManager = it
        }
        mDealTimeAdapter = FilterInfoAdapter(R.layout.item_org_s)
        mDealTimeAdapter.isSingleSelect = true
        rvDealTime.adapter = mDealTimeAdapter

        // Same handling as the create-time grid: id 5 reveals the custom deal-date row, and any
        // other choice hides it and sends.
        mDealTimeAdapter.setOnSelectListener {
            if (mDealTimeAdapter.mSelectedId.contains(5)) {
                llDefineDealTime.visibility = View.VISIBLE
            } else {
                llDefineDealTime.visibility = View.GONE
                updateData()
            }
        }

        GridLayoutManager(this, 3).apply { orientation = GridLayoutManager.VERTICAL }.let {
            rvSale.layoutManager = it
        }
        mSaleAdapter = FilterInfoAdapter(R.layout.item_org_s)
        mSaleAdapter.isShowAll = false
        mSaleAdapter.isSingleSelect = true
        rvSale.adapter = mSaleAdapter
        mSaleAdapter.setOnSelectListener {
            updateData()
        }

        GridLayoutManager(this, 3).apply { orientation = GridLayoutManager.VERTICAL }.let {
            rvStore.layoutManager = it
        }
        mStoreAdapter = FilterInfoAdapter(R.layout.item_org_s)
        rvStore.adapter = mStoreAdapter
        mStoreAdapter.setOnSelectListener {
            updateData()
        }
    }

    private fun getFilterOrderEntity(): FilterOrderEntity {
        val entity = FilterOrderEntity()
        // A selection containing 0 sends null, meaning no restriction. For example, a selection of
        // [3, 6] is sent as that list.
        entity.status_num_ids = if (mStatusAdapter.mSelectedId.contains(0)) null else mStatusAdapter.mSelectedId
        entity.sale_empe_num_ids = if (mSaleAdapter.mSelectedId.contains(0)) null else mSaleAdapter.mSelectedId
        // The single selected id is sent as the type, for example 7 for the thirty-day preset; 0
        // becomes null.
        entity.create_dtme_type = if (mCreateTimeAdapter.mSelectedId[0] == 0L) null else mCreateTimeAdapter.mSelectedId[0]
        entity.deal_dtme_type = if (mDealTimeAdapter.mSelectedId[0] == 0L) null else mDealTimeAdapter.mSelectedId[0]
        // The custom dates go out only while the custom option (id 5) is chosen; a preset leaves them hidden and unsent.
        val customCreate = mCreateTimeAdapter.mSelectedId.contains(5)
        val customDeal = mDealTimeAdapter.mSelectedId.contains(5)
        entity.begin_create_dtme = if (!customCreate || tvMinCreateTime.text.toString().isBlank()) null else YKUtils.getDateYMDHMS(tvMinCreateTime.text.toString())
        entity.end_create_dtme = if (!customCreate || tvMaxCreateTime.text.toString().isBlank()) null else YKUtils.getDateYMDHMS(tvMaxCreateTime.text.toString())
        entity.begin_deal_dtme = if (!customDeal || tvMinDealTime.text.toString().isBlank()) null else YKUtils.getDateYMDHMS(tvMinDealTime.text.toString())
        entity.end_deal_dtme = if (!customDeal || tvMaxDealTime.text.toString().isBlank()) null else YKUtils.getDateYMDHMS(tvMaxDealTime.text.toString())
        entity.sub_unit_num_ids = if (mStoreAdapter.mSelectedId.contains(0)) null else mStoreAdapter.mSelectedId
        return entity
    }

    // A date range is checked only when its custom option is chosen and both ends are filled. With
    // one end blank it passes, and that end is sent as null.
    private fun verifyInfo(): Boolean {
        if (mCreateTimeAdapter.mSelectedId.contains(5)) {
            if (!tvMinCreateTime.text.toString().isBlank() && !tvMaxCreateTime.text.toString().isBlank()) {
                // compareDate returning false means the start lies after the end; the toast names
                // the create range and the check stops here.
                if (!YKUtils.compareDate(YKUtils.getDateYMDHMS(tvMinCreateTime.text.toString())!!, YKUtils.getDateYMDHMS(tvMaxCreateTime.text.toString())!!)) {
                    Toast.makeText(this, "创建 开始时间大于结束时间！", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }

        if (mDealTimeAdapter.mSelectedId.contains(5)) {
            if (!tvMinDealTime.text.toString().isBlank() && !tvMaxDealTime.text.toString().isBlank()) {
                if (!YKUtils.compareDate(YKUtils.getDateYMDHMS(tvMinDealTime.text.toString())!!, YKUtils.getDateYMDHMS(tvMaxDealTime.text.toString())!!)) {
                    Toast.makeText(this, "成交 开始时间大于结束时间！", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        return true
    }

    // Runs after every change; an invalid custom range blocks the broadcast, so the last valid
    // filter stays in effect.
    internal fun updateData() {
        if (verifyInfo()) {
            YKEventManager.sendFilterCustomer(Gson().toJson(getFilterOrderEntity()))
        }
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.run {
            // Prepends the "全部" item with id 0, so picking it maps to null in
            // getFilterOrderEntity. A null response leaves the store grid unchanged.
            getStoreList.bindLifecycleAndAutoSwitchThread(this@FilterOrderActivity).subscribe(object : ConsumerWithLoadingDialog<StoreListResEntity>(this@FilterOrderActivity) {
                override fun onSuccess(t: StoreListResEntity?) {
                    val list = arrayListOf(FilterItem(0, "全部"))
                    t?.let {
                        t?.sub_units?.forEach {
                            list.add(FilterItem(it.sub_unit_num_id, it.sub_unit_name))
                        }
                        mStoreAdapter.setNewData(list)
                    }
                }
            })
            // The bare returns below leave onSuccess itself, since let is inline, and keep
            // whatever the sale grid already shows.
            getOrgsInfo.bindLifecycleAndAutoSwitchThread(this@FilterOrderActivity).subscribe(object : ConsumerWithLoadingDialog<OrgsInfoResEntity>(this@FilterOrderActivity) {
                override fun onSuccess(t: OrgsInfoResEntity?) {
                    t?.let {
                        val list = arrayListOf<SubOrg>()

                        // Flattens the chain of first children, top level first; see getOrgsList.
                        getOrgsList(it.sub_orgs, list)
                        if (list.isEmpty()) return
                        // 角色 30 只保留最底下的一级
                        if (PublicCache.getRoleType() == 30) {
                            // Keeps just the element at the last index.
                            val deepest = list.filterIndexed { index, subOrg -> index == list.size -1 }
                            list.clear()
                            list.addAll(deepest)
                        }

                        if (list.isEmpty()) return
                        // No org or no staff at list[0] leaves the sale grid untouched; otherwise
                        // each employee becomes an item keyed by its number.
                        val items = list[0].empes?.takeIf { it.isNotEmpty() }?.map { FilterItem(it.empe_num_id.toLong(), it.empe_name) } ?: return
                        mSaleAdapter.setNewData(items)
                    }
                }
            })
        }
    }

    // Role 20 asks for orgs with an empty id; role 30 uses the user's own sub unit id, or empty
    // when there is no user info. Roles 30 and 40 also load stores. For any other role, these
    // sections keep their layout visibility and no request is made.
    private fun loadData() {
        if (PublicCache.getRoleType() == 20) {
            llSale.visibility = View.VISIBLE
            viewModel.getOrgsInfo(OrgsInfoReqEntity(""))
        } else if (PublicCache.getRoleType() == 30) {
            llSale.visibility = View.VISIBLE
            viewModel.getOrgsInfo(OrgsInfoReqEntity(PublicCache.getUserInfo()?.sub_unit_num_id
                    ?: ""))
        }
        if (PublicCache.getRoleType() == 30 || PublicCache.getRoleType() == 40) {
            llStore.visibility = View.VISIBLE
            viewModel.getStoreList(NoParamsReqEntity(""))
        }

        // Status choices are fixed; 0 is not among them, so a reset leaves no status item marked.
        mStatusList = arrayListOf(FilterItem(3, "待交车"), FilterItem(9, "已取消"), FilterItem(6, "已交车"))
        mStatusAdapter.setNewData(mStatusList)


        // Id 5 is the custom entry that the listeners, verifyInfo and getFilterOrderEntity test
        // for. The deal-time list below repeats the same ids.
        mCreateTimeList = arrayListOf(FilterItem(4, "当月"), FilterItem(6, "近7天"), FilterItem(7, "近30天"), FilterItem(8, "近半年"), FilterItem(5, "自定义"))
        mCreateTimeAdapter.setNewData(mCreateTimeList)

        mDealTimeList = arrayListOf(FilterItem(4, "当月"), FilterItem(6, "近7天"), FilterItem(7, "近30天"), FilterItem(8, "近半年"), FilterItem(5, "自定义"))
        mDealTimeAdapter.setNewData(mDealTimeList)

        mSaleList = arrayListOf()

    }

    override fun onEventMainThread(event: MessageEvent) {
        if (event.eventName == MessageEvent.EVENT_FILTER_CUSTOMER_COUNT) {
            // A null payload shows 0 in the count.
            tvConfirm.text = "确认(${event.eventData ?: "0"})"
        }
    }

    // Follows only the first child at each level, so siblings are skipped. For example, [A, B]
    // where A holds [C] yields [A, C]. It stops at the first empty child list.
    fun getOrgsList(inOrgs: List<SubOrg>, outOrgs: ArrayList<SubOrg>) {
        if (inOrgs.isNotEmpty()) {
            outOrgs.add(inOrgs[0])
            getOrgsList(inOrgs[0].sub_orgs, outOrgs)
        }
    }

}
