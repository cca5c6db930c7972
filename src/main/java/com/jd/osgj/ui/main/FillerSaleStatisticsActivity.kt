/*
 * A filter screen for sale statistics, built from a store grid, a time-range grid and two custom
 * date fields. The chosen values become a SaleStatisticsListReqEntity. Every store pick, time
 * pick, date pick or reset runs updateData, which validates the inputs and broadcasts the entity
 * as JSON through YKEventManager. Confirm runs the same validation, then returns that JSON under
 * "data" with RESULT_OK and finishes. onCreate builds the adapters before initViewModel and
 * loadData, because the store-list subscription and the time options both write into them, and the
 * subscription is registered before loadData issues the store request.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.FilterItem
import com.jd.osgj.entity.request.NoParamsReqEntity
import com.jd.osgj.entity.request.SaleStatisticsListReqEntity
import com.jd.osgj.entity.response.StoreListResEntity
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.FilterInfoAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.PublicCache
import com.jd.osgj.util.StatusBarHelper
import com.jd.osgj.util.YKUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FillerSaleStatisticsActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    override val toolbar: RelativeLayout by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

    /**
     * Each adapter's mSelectedId holds the selected FilterItem ids as Longs, and
     * getFilterSaleEntity reads it directly.
     */
    private lateinit var mStoreAdapter: FilterInfoAdapter
    private lateinit var mTimeAdapter: FilterInfoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fillter_sale_statistics)
        initToolbar()
        initView()
        initViewModel()
        loadData()
    }

    private fun initToolbar() {
        enableHomeAsUp(R.mipmap.icon_x_black) { finish() }
        setBackground("#ffffffff")
        toolbarTitle = "筛选"
        StatusBarHelper.setColor(this)
        setTitleBlackColor()
    }

    private fun initView() {
        initAdapter()
        findViewById<TextView>(R.id.tvReset).setOnClickListener {
            // Reset selects id 0 in both grids. For stores, id 0 is the "全部" entry, which maps to
            // no store filter. For time, no option has id 0, so query_dtme_type becomes null.
            mStoreAdapter.mSelectedId.clear()
            mStoreAdapter.mSelectedId.add(0)
            mStoreAdapter.notifyDataSetChanged()

            mTimeAdapter.mSelectedId.clear()
            mTimeAdapter.mSelectedId.add(0)
            mTimeAdapter.notifyDataSetChanged()
            // Clearing the texts makes the begin and end dates null and makes verifyInfo skip its
            // order check.
            findViewById<TextView>(R.id.tvMinTime).text = ""
            findViewById<TextView>(R.id.tvMaxTime).text = ""
            updateData()
        }

        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            if (!verifyInfo()) {
                return@setOnClickListener
            }
            // The result carries the same JSON that updateData broadcasts, so the caller can parse
            // it back into a SaleStatisticsListReqEntity.
            var entity = getFilterSaleEntity()
            val intent = Intent()
            intent.putExtra("data", Gson().toJson(entity))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Each picked date is written as yyyy/MM/dd text, and getFilterSaleEntity and verifyInfo
        // later parse that text back through YKUtils.getDateYMDHMS.
        findViewById<TextView>(R.id.tvMinTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                TimePickerBuilder(this@FillerSaleStatisticsActivity, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, view: View) {
                        findViewById<TextView>(R.id.tvMinTime).text =
                            TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
                        updateData()
                    }
                }).build().show()
            }
        })
        findViewById<TextView>(R.id.tvMaxTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                TimePickerBuilder(this@FillerSaleStatisticsActivity, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, view: View) {
                        findViewById<TextView>(R.id.tvMaxTime).text =
                            TimeUtils.date2String(date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
                        updateData()
                    }
                }).build().show()
            }
        })
    }

    private fun initAdapter() {
        // Both grids show three items per row.
        val manager = GridLayoutManager(this, 3)
        manager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.rvStore).layoutManager = manager
        mStoreAdapter = FilterInfoAdapter(R.layout.item_org_s)
        findViewById<RecyclerView>(R.id.rvStore).adapter = mStoreAdapter
        mStoreAdapter.setOnSelectListener {
            updateData()
        }

        val manager1 = GridLayoutManager(this, 3)
        manager1.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.rvTime).layoutManager = manager1
        mTimeAdapter = FilterInfoAdapter(R.layout.item_org_s)
        // With single selection, mSelectedId holds one id, which is why getFilterSaleEntity reads
        // only index 0.
        mTimeAdapter.isSingleSelect = true
        findViewById<RecyclerView>(R.id.rvTime).adapter = mTimeAdapter
        mTimeAdapter.setOnSelectListener {
            // id 5 is the custom time range, which needs the date inputs
            if (mTimeAdapter.mSelectedId.contains(5)) {
                findViewById<LinearLayout>(R.id.llDefinedTime).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.llDefinedTime).visibility = View.GONE
                // Choosing the custom range sends nothing yet; the broadcast waits until a date is
                // picked.
                updateData()
            }
        }

    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.getStoreList.bindLifecycleAndAutoSwitchThread(this).subscribe(object :
            ConsumerWithLoadingDialog<StoreListResEntity?>(this) {
            override fun onSuccess(t: StoreListResEntity?) {
                val list = arrayListOf<FilterItem>()
                // Id 0 stands for all stores, and getFilterSaleEntity turns a selection containing
                // it into a null sub_unit_num_ids.
                list.add(FilterItem(0, "全部"))
                // A null response leaves the store grid unchanged. A response without sub_units
                // still fills the grid with the lone "全部" entry.
                if (t != null) {
                    t.sub_units?.run {
                        for (item in this) {
                            list.add(FilterItem(item.sub_unit_num_id, item.sub_unit_name))
                        }
                    }
                    mStoreAdapter.setNewData(list)
                }
            }
        })
    }

    private fun loadData() {
        val list = arrayListOf<FilterItem>()
        list.add(FilterItem(1, "当月"))
        list.add(FilterItem(2, "近七天"))
        list.add(FilterItem(3, "近30天"))
        list.add(FilterItem(4, "近半年"))
        list.add(FilterItem(5, "自定义"))
        mTimeAdapter.setNewData(list)

        // Only role types 30 and 40 see the store section and trigger the store request; other
        // roles leave the store grid empty.
        if (PublicCache.roleType == 30 || PublicCache.roleType == 40) {
            findViewById<LinearLayout>(R.id.llStore).visibility = View.VISIBLE
            viewModel.getStoreList(NoParamsReqEntity(""))
        }
    }

    /**
     * Runs after every change, so listeners receive the current filter at once rather than only on
     * confirm.
     */
    fun updateData() {
        if (!verifyInfo()) {
            return
        }
        val entity = getFilterSaleEntity()
        YKEventManager.sendFilterSale(Gson().toJson(entity))
    }

    private fun verifyInfo(): Boolean {
        // The order check applies only when the custom range (id 5) is selected and both dates are
        // filled. If either date is blank, or another range is chosen, the check passes.
        if (mTimeAdapter.mSelectedId.contains(5)) {
            if (findViewById<TextView>(R.id.tvMinTime).text.toString().isNotBlank() && findViewById<TextView>(R.id.tvMaxTime).text.toString().isNotBlank()) {
                val minTime = YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMinTime).text.toString())
                val maxTime = YKUtils.getDateYMDHMS(findViewById<TextView>(R.id.tvMaxTime).text.toString())
                // When YKUtils.compareDate returns false, a toast warns that the start is after
                // the end. Returning false then blocks both the broadcast and the confirm result.
                if (!YKUtils.compareDate(minTime!!, maxTime!!)) {
                    Toast.makeText(this, "自定义统计开始时间大于结束时间！", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        return true
    }

    private fun getFilterSaleEntity(): SaleStatisticsListReqEntity {
        val entity = SaleStatisticsListReqEntity()
        // If the selection includes 0, the value is null, even alongside specific stores;
        // otherwise the adapter's id list itself is assigned.
        entity.sub_unit_num_ids = if (mStoreAdapter.mSelectedId.contains(0)) null else mStoreAdapter.mSelectedId
        // The selected time id passes through unchanged, so "近七天" sends 2 and the reset value 0
        // sends null.
        entity.query_dtme_type = if (mTimeAdapter.mSelectedId[0] == 0L) null else mTimeAdapter.mSelectedId[0]
        // A filled date text is parsed and sent whichever time range is selected; a blank text
        // sends null.
        entity.begin_query_dtme =
            if (findViewById<TextView>(R.id.tvMinTime).text.toString().isBlank()) null else YKUtils.getDateYMDHMS(
                findViewById<TextView>(R.id.tvMinTime).text.toString()
            )
        entity.end_query_dtme =
            if (findViewById<TextView>(R.id.tvMaxTime).text.toString().isBlank()) null else YKUtils.getDateYMDHMS(
                findViewById<TextView>(R.id.tvMaxTime).text.toString()
            )

        entity.sub_unit_num_ids = if (mStoreAdapter.mSelectedId.contains(0)) null else mStoreAdapter.mSelectedId
        return entity
    }
}
