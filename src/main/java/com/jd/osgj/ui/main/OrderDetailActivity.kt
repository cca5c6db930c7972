/*
 * Shows the detail screen for one order. The order arrives as Gson JSON in the launching intent
 * and supplies the id that the view model uses to fetch the full detail. The subscribed consumer
 * then fills every field and uses the status code ("3", "6" or "9") to choose the toolbar suffix
 * and which panels are visible. The fetched detail is kept in orderDetail and handed as JSON to
 * the cancel and deal screens. A success event from either of those screens closes this one.
 * onCreate subscribes in initViewModel before loadData issues the request.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.OrderDetailReqEntity
import com.jd.osgj.entity.response.OrderDetail
import com.jd.osgj.entity.response.Order
import com.jd.osgj.entity.response.OrderDetailResEntity
import com.jd.osgj.event.MessageEvent
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.PublicCache
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import kotlinx.android.synthetic.main.activity_order_detail.*
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import java.math.BigDecimal

class OrderDetailActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    companion object {
        /**
         * Intent extra key whose value is the list-level Order serialized with Gson.
         */
        const val EXTRA_ORDER = "EXTRA_ORDER"
    }

    override val toolbar: RelativeLayout by lazy { find<RelativeLayout>(R.id.toolbar) }

    /**
     * Parsed from EXTRA_ORDER in onCreate. When the extra is absent, Gson yields null and loadData
     * sends no request.
     */
    var order: Order? = null
    /**
     * Set only in onSuccess. It is the object both bottom buttons serialize and forward.
     */
    var orderDetail: OrderDetail? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)

        order = Gson().fromJson(intent.getStringExtra(EXTRA_ORDER), Order::class.java)

        // Called first with null so the title has no status suffix. onSuccess calls it again once
        // the status is known.
        initToolbar(null)

        initView()

        initViewModel()
        loadData()

    }

    private fun initToolbar(type: String?) {
        enableHomeAsUp {
            finish()
        }
        // Unrecognised or null status codes fall to null, which drops the parenthesised part
        // entirely.
        val title = when (type) {
            "3" -> {
                "待交车"
            }
            "6" -> {
                "已交车"
            }
            "9" -> {
                "已取消"
            }
            else -> {
                null
            }
        }
        // For status "6" the text becomes the base title followed by "(" + label + ")". For
        // unknown codes an empty string is appended.
        val spannableString = SpanUtils()
                .append("订单详情")
                .append(if (title == null) {
                    ""
                } else {
                    "($title)"
                })
                .setFontSize(12, true)
                .create()
        toolbarTitle = spannableString
    }

    private fun initView() {
        tvCancel.setOnClickListener {
            // The receiving screen reads the detail from the "data" extra as JSON.
            startActivity<CancelOrderActivity>("data" to Gson().toJson(orderDetail))
        }
        tvConfirm.setOnClickListener {
            startActivity<DealOrderActivity>("data" to Gson().toJson(orderDetail))

        }
    }

    private fun loadData() {
        order?.let {
            // Only order_num_id is sent. The response comes back through the orderDetail stream
            // subscribed in initViewModel.
            viewModel.orderDetail(OrderDetailReqEntity(it.order_num_id))
        }
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.orderDetail.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<OrderDetailResEntity>(this) {
                    override fun onSuccess(t: OrderDetailResEntity?) {
                        // A null response or a null order skips all view updates. onError is
                        // empty, so a failure leaves the layout's defaults showing.
                        t?.order?.let {
                            orderDetail = it
                            val status = it.status_num_id
                            initToolbar(status)
                            // Any status other than these three leaves panel visibility as the
                            // layout defines it.
                            when (status) {
                                "9" -> { // 已取消
                                    llCancel.visibility = View.VISIBLE
                                    llDeal.visibility = View.GONE
                                }

                                "6" -> {  // 已交车
                                    llCancel.visibility = View.GONE
                                    llDeal.visibility = View.VISIBLE
                                }

                                "3" -> { // 待交车
                                    llCancel.visibility = View.GONE
                                    llDeal.visibility = View.GONE
                                    // The bottom action bar appears only when roleType is 10 and
                                    // the intent does not carry isPublic set to true.
                                    if (PublicCache.roleType == 10) {
                                        if (intent.hasExtra("isPublic") && intent.getBooleanExtra("isPublic", false)) {
                                            llBottom.visibility = View.GONE
                                        } else {
                                            llBottom.visibility = View.VISIBLE
                                        }
                                    } else {
                                        llBottom.visibility = View.GONE
                                    }
                                }

                            }

                            tvOrderId.text = it.tml_num_id ?: ""

                            // 客户ID
                            tvUserId.text = it.item_num_id ?: ""
                            tvClueId.text = it.clue_num_id ?: ""

                            tvCreateDate.text = it.create_dtme ?: ""

                            // 贷款购车
                            scLoan.isChecked = it.loan_sign == 1
                            scInsure.isChecked = it.insure_sign == 1

                            // 贷款购车
                            llLoan.visibility = if (it.loan_sign == 1) View.VISIBLE else View.GONE
                            // A null amount shows as "0". The string goes through BigDecimal, so
                            // "120000.50" stays "120000.50", and a non-numeric value throws
                            // NumberFormatException.
                            etLoanPrice.setText(BigDecimal(it.loan_amount ?: "0").toString())
                            etMonth.setText(it.loan_month_period
                                    ?: "0")

                            // 保险
                            llInsure.visibility = if (it.insure_sign == 1) View.VISIBLE else View.GONE
                            etInsure.setText(BigDecimal(it.insure_amount ?: "0").toString())

                            // 车辆信息
                            tvCarName.text = it.item_name ?: ""
                            // Example: 150000.0 becomes 1.5E+5 after stripTrailingZeros.
                            // toPlainString turns that into "150000", and the unit is appended.
                            tvCarPrice.text = "${BigDecimal.valueOf(it.standard_price).stripTrailingZeros().toPlainString()}元"

                            // 取消
                            tvCancelDate.text = it.cancel_dtme ?: ""
                            etCancel.setText(it.cancel_reason ?: "")

                            // 交车
                            tvDealDate.text = it.deal_dtme
                            tvCarNum.text = it.license_plate_number ?: ""
                            tvCarVIN.text = it.vin ?: ""
                        }
                    }

                    override fun onError(msg: String?) {

                    }

                })
    }

    /**
     * Closes this screen after a deal or cancel completes, so a stale status is not shown. Other
     * events are ignored.
     */
    override fun onEventMainThread(event: MessageEvent) {
        when (event.eventName) {
            MessageEvent.EVENT_DEAL_SUCCEED, MessageEvent.EVENT_CANCEL_SUCCEED -> {
                finish()
            }
        }
    }
}
