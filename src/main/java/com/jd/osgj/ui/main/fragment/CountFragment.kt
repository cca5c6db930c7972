/*
 * Shows a monthly statistics screen: a horizontal tab strip holding the current month and the five
 * before it, two groups of counters filled from the view model, and counters that open detail
 * screens when tapped. loadData builds the month list and requests both statistics for the newest
 * month. The tab click listener, onResume and onHiddenChanged request them again for a chosen
 * month. currentDate holds the selected month as a year-plus-two-digit-month string, used both in
 * the requests and in the extras passed to the detail screens.
 */
package com.jd.osgj.ui.main.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.jd.osgj.R
import com.jd.osgj.base.BaseAacFragment
import com.jd.osgj.base.BaseActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.OrderOverviewReqEntity
import com.jd.osgj.entity.request.SaleStatisticsReqEntity
import com.jd.osgj.entity.response.OrderOverviewResEntity
import com.jd.osgj.entity.response.SaleStatisticsResEntity
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.OrderOverviewActivity
import com.jd.osgj.ui.main.SalesOverviewActivity
import com.jd.osgj.ui.main.adapter.CountTabAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.StatusBarHelper
import com.jd.osgj.widget.ConsumerWithLoadingDialog

import java.util.Calendar

import kotlinx.android.synthetic.main.main_fragment_count.*
import org.jetbrains.anko.support.v4.startActivity

/*
* 基础统计
* */
class CountFragment : BaseAacFragment<MainViewModel>(), ToolbarManager {

    /**
     * Looked up lazily from the fragment's view, so the first access must come after onCreateView;
     * before that the view is null and the cast throws.
     */
    override val toolbar: RelativeLayout by lazy { view?.findViewById<View>(R.id.toolbar) as RelativeLayout }

    /**
     * Assigned only in initView; onHiddenChanged and onResume read it, so they depend on initView
     * having run first.
     */
    private lateinit var mCountTapAdapter: CountTabAdapter

    private var mRootView:View?= null
    /**
     * Stays empty until loadData or a tab click fills it.
     */
    var currentDate = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mRootView = inflater.inflate(R.layout.main_fragment_count, container, false)

        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initViewModel subscribes before loadData fires requests, and initView
        // creates the adapter that loadData fills.
        initToolbar()
        initViewModel()
        initView()
        loadData()
    }

    private fun initToolbar() {
        setTitleBlackColor()
        StatusBarHelper.setColor(activity as BaseActivity)
        setBackground("#ffffffff")
        toolbarTitle = "基础统计"
    }

    private fun loadData(){
        //获取6个月 Item Date
        var curDateList = mutableListOf<Date>()
        var cal = Calendar.getInstance()
        // Fills six entries, newest first, so index 0 is always the current month.
        for (i in 0..5){
            var year = cal.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so one is added to get the months 1 to 12.
            var month = cal.get(Calendar.MONTH) + 1
            curDateList.add(Date(year,month))
            // Stepping back from January rolls the calendar to December of the previous year.
            cal.add(Calendar.MONTH, -1)
        }
        mCountTapAdapter.setNewData(curDateList)

        //设置当月时间
        var date = mCountTapAdapter.data[0]
        // Pads single-digit months with a zero so the key always ends in two digits: month 3 gives
        // year + "03", and month 11 gives year + "11".
        currentDate = if (date.month > 9) {
            "${date.year}${date.month}"
        }else{
            "${date.year}0${date.month}"
        }

        // The results do not come back here; they arrive through the streams subscribed in
        // initViewModel.
        viewModel.orderOverView(OrderOverviewReqEntity(currentDate))
        viewModel.getSaleStatistics(SaleStatisticsReqEntity(currentDate))
    }

    @SuppressLint("CheckResult")
    private fun initViewModel(){
        // Bound to the fragment's lifecycle and switched back to the UI thread, so onSuccess can
        // write to views directly.
        viewModel.orderOverView
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<OrderOverviewResEntity>(context!!) {
                    override fun onSuccess(t: OrderOverviewResEntity?) {
                        t?.apply {
                            // Null fields are shown as empty text rather than "null".
                            tvNum1.text = t.customer_count ?: ""
                            tvNum3.text = t.deal_order_count ?: ""
                            tvNum2.text = t.in_process_order_count ?: ""

                        }
                    }

                    // Nothing is updated on error, so the counters keep whatever they showed last.
                    override fun onError(msg: String?) {
                    }
                })

        viewModel.getSaleStatistics
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<SaleStatisticsResEntity>(context!!){
                    override fun onSuccess(t: SaleStatisticsResEntity?) {
                        t?.apply {
                            tvNum1_2.text = count_new_clue ?: ""
                            tvNum2_2.text = count_new_trace ?: ""
                        }
                    }

                    override fun onError(msg: String?) {
                    }
                })
    }

    private fun initView() {
        // currentDate is read when the tile is tapped, so the detail screen opens for whichever
        // tab is selected at that moment.
        ll1.setOnClickListener {
            startActivity<OrderOverviewActivity>("EXTRA_STATUS_TYPE" to "EXTRA_STATUS_TYPE_1","EXTRA_MONTH" to currentDate)
        }
        ll2.setOnClickListener {
            startActivity<OrderOverviewActivity>("EXTRA_STATUS_TYPE" to "EXTRA_STATUS_TYPE_2","EXTRA_MONTH" to currentDate)
        }
        ll3.setOnClickListener {
            startActivity<OrderOverviewActivity>("EXTRA_STATUS_TYPE" to "EXTRA_STATUS_TYPE_3","EXTRA_MONTH" to currentDate)
        }

        ll1_2.setOnClickListener {
            startActivity<SalesOverviewActivity>("EXTRA_STATUS_TYPE" to "EXTRA_STATUS_TYPE_1","EXTRA_MONTH" to currentDate)
        }
        ll2_2.setOnClickListener {
            startActivity<SalesOverviewActivity>("EXTRA_STATUS_TYPE" to "EXTRA_STATUS_TYPE_2","EXTRA_MONTH" to currentDate)
        }


        //选项卡
        var linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        rvTab.layoutManager = linearLayoutManager
        mCountTapAdapter = CountTabAdapter(R.layout.item_count_tab)
        rvTab.adapter = mCountTapAdapter

        // Moves the highlight to the tapped tab, redraws the strip, rebuilds the month key with
        // the same zero-padding as loadData, and requests both statistics again.
        mCountTapAdapter.setOnItemClickListener { adapter, view, position ->
            mCountTapAdapter.selectId = position
            mCountTapAdapter.notifyDataSetChanged()
            var date = adapter.data[position] as Date

            currentDate = if (date.month > 9) {
                "${date.year}${date.month}"
            }else{
                "${date.year}0${date.month}"
            }

            viewModel.orderOverView(OrderOverviewReqEntity(currentDate))
            viewModel.getSaleStatistics(SaleStatisticsReqEntity(currentDate))
        }
    }

    /**
     * When the fragment is shown again, the selection is reset to the newest month and the month
     * list is rebuilt, so a month change while it was hidden is picked up.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            StatusBarHelper.setDarkMode(activity as BaseActivity, R.color.main_color)
        } else {
            StatusBarHelper.setColor(activity as BaseActivity)
            mCountTapAdapter.selectId = 0
            loadData()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only when the fragment is visible; selectId indexes into the six-entry list
        // that loadData built.
        if (!isHidden) {
            var date = mCountTapAdapter.data[mCountTapAdapter.selectId]
            currentDate = if (date.month > 9) {
                "${date.year}${date.month}"
            }else{
                "${date.year}0${date.month}"
            }

            viewModel.orderOverView(OrderOverviewReqEntity(currentDate))
            viewModel.getSaleStatistics(SaleStatisticsReqEntity(currentDate))
        }
    }
}
