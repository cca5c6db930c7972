/*
 * Lets the user edit a list of order requests and hands the finished list back to the screen that
 * opened it. onCreate reads the list as JSON from the "data" extra, and initView binds it to a
 * list view whose footer row adds new orders. The adapter's callbacks handle deleting an order and
 * choosing a car model for one; choosing a car starts FilterCarActivity and the answer comes back
 * through onActivityResult. The next button and the add footer both call verifyOrder first, and
 * the next button returns the adapter's data under the same "data" key.
 */
package com.jd.osgj.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.OrderReq
import com.jd.osgj.entity.response.CompetingStyle
import com.jd.osgj.ui.main.adapter.CreateOrderAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.util.StatusBarHelper

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import kotlinx.android.synthetic.main.activity_create_order.*
import kotlinx.android.synthetic.main.item_create_order_foot.view.*

import org.jetbrains.anko.startActivityForResult

class CreateOrderActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {
    override val toolbar: RelativeLayout by lazy { findViewById(R.id.toolbar) as RelativeLayout }

    lateinit var mOrderAdapter : CreateOrderAdapter

    /**
     * The list parsed from the intent and given to the adapter; verifyOrder checks the entries in
     * this list.
     */
    var orders= arrayListOf<OrderReq>()
    /**
     * Position of the order that is waiting for a car model, set before FilterCarActivity starts
     * and read when its result arrives; -1 until a car is first picked.
     */
    var mCurrentId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_order)

        val data = intent.getStringExtra("data")
        val types = object : TypeToken<ArrayList<OrderReq>>() {}.type
        orders = Gson().fromJson(data, types)
        // Makes sure the screen always opens with at least one blank order to fill in.
        if (orders.size == 0) {
            orders.add(OrderReq())
        }
        Log.d("OKHttp", "Intent" + data)
        initToolbar()
        initView()
        initViewModel()
    }

    private fun initToolbar() {
        enableHomeAsUp(R.mipmap.icon_back_black) {
            finish()
        }
        setTitleBlackColor()
        StatusBarHelper.setColor(this)
        setBackground("#ffffffff")
        // Title text followed by the order count in parentheses, for example "(3)" for three
        // orders; it is rebuilt after each add and delete.
        val title = SpanUtils().append("创建订单").append("(${orders.size})")
           .setFontSize(12, true).create()
        toolbarTitle = title
    }

    private fun initView() {
        tvNext.setOnClickListener {
            // 确定订单  要进行相应校验，全部通过才能跳转到 下一个页面
            if (!verifyOrder())return@setOnClickListener

            // The result is JSON under the key "data", the same key onCreate reads, so the caller
            // can pass the list back in again later.
            val intent = Intent().apply {
                putExtra("data",Gson().toJson(mOrderAdapter.data))
            }
            setResult(Activity.RESULT_OK,intent)
            finish()
        }

        //添加脚布局
        val footView = View.inflate(this,R.layout.item_create_order_foot,null)
        footView.tv.text = SpanUtils().append("+ ").append("添加订单").setForegroundColor(ContextCompat.getColor(this,R.color.black_222)).create()
        footView.tv.setOnClickListener {
            if (!verifyOrder())return@setOnClickListener
            // 添加订单之前先校验，校验全部通过 才能添加
            mOrderAdapter.data.add(OrderReq())
            mOrderAdapter.notifyDataSetChanged()
            // Caps the list at 20 orders; INVISIBLE hides the add row but keeps its space in the
            // layout.
            if (mOrderAdapter.data.size >= 20) footView.tv.visibility = View.INVISIBLE
            val title = SpanUtils().append("创建订单").append("(${orders.size})").setFontSize(12,true).create()
            toolbarTitle = title
        }

        val lManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvData.layoutManager = lManager
        //设置适配器
        mOrderAdapter = CreateOrderAdapter(R.layout.item_order_create)
        mOrderAdapter.addFooterView(footView)
        rvData.adapter = mOrderAdapter
        mOrderAdapter.setNewData(orders)
        if (mOrderAdapter.data.size >= 20) footView.tv.visibility = View.INVISIBLE

        // it is the adapter position to delete, and it is removed only if the user confirms in the
        // dialog.
        mOrderAdapter.setOnDeleteListener {
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("确认删除?")
                .addAction("否"){dialog, _ ->
                    dialog.dismiss() }
                .addAction(0,"是",0){dialog, _ ->
                    mOrderAdapter.data.removeAt(it)
                    // After a delete drops the count below 20, the add row shows again, undoing
                    // the cap set on add or at startup.
                    if (mOrderAdapter.data.size < 20) footView.tv.visibility = View.VISIBLE
                    val title = SpanUtils().append("创建订单").append("(${orders.size})").setFontSize(12,true).create()
                    toolbarTitle = title
                    mOrderAdapter.notifyDataSetChanged()
                    dialog.dismiss()
                }
                .create().show()
        }
        mOrderAdapter.setOnSelectCarListener {
            mCurrentId = it
            startActivityForResult<FilterCarActivity>(1001,"EXTRA_CAR_TYPE" to "EXTRA_TYPE_ORDER")
        }
    }

    /**
     * Checks each order in list order and stops at the first missing field, showing one toast for
     * it. The car model is checked first, then the order amount. The loan amount and loan months
     * are required only when loan_sign is "1", and the insurance fee only when insure_sign is "1".
     */
    private fun verifyOrder() : Boolean{
        for (order in orders){
            if (order.item_num_id.isNullOrBlank()){
                Toast.makeText(this,"请选择车型！",Toast.LENGTH_SHORT).show()
                return false
            }
            if (order.standard_price.isNullOrBlank()){
                Toast.makeText(this,"请填写下单金额！",Toast.LENGTH_SHORT).show()
                return false
            }
            if (order.loan_sign == "1") {
                if (order.loan_amount.isNullOrBlank()) {
                    Toast.makeText(this,"请填写贷款金额！",Toast.LENGTH_SHORT).show()
                    return false
                }
                if (order.loan_month_period.isNullOrBlank()) {
                    Toast.makeText(this,"请填写分期月数！",Toast.LENGTH_SHORT).show()
                    return false
                }
            }
            if (order.insure_sign == "1") {
                if (order.insure_amount.isNullOrBlank()) {
                    Toast.makeText(this,"请填写保险费用！",Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled car pick leaves the order unchanged.
        if (resultCode != Activity.RESULT_OK) return
        val selData = data?.getStringExtra("data")
        when(requestCode){
            1001 -> {
                val itemsData = Gson().fromJson(selData, CompetingStyle::class.java)
                itemsData?.let {
                    // Joins line and style names with a space and turns nulls into empty text, so
                    // a null line name with style "X" gives " X".
                    mOrderAdapter.data[mCurrentId].car_name = "${it.line_name ?: ""} ${it.style_name ?: ""}"
                    mOrderAdapter.data[mCurrentId].item_num_id = it.style_num_id ?: ""
                    mOrderAdapter.notifyDataSetChanged()
                }
            }
        }
    }
    private fun initViewModel() {

    }
}
