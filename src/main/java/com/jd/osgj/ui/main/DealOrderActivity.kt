/*
 * Collects and checks the customer and vehicle details for delivering one order, then submits them
 * through the view model. onCreate parses the order from the intent's "data" JSON and fills the
 * form from it. It then subscribes to two view-model streams and requests the customer's base
 * info, whose reply sets the customer type and the backup phone. The save button runs verifyInfo
 * and, only if it passes, builds a DealOrderReqEntity from the current field values; a successful
 * reply shows a toast, sends a deal event and closes the screen. mCustomerType is shared by the
 * radio group, the base-info reply, validation and the request.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.CustomerBaseInfoReqEntity
import com.jd.osgj.entity.request.DealOrderReqEntity
import com.jd.osgj.entity.response.CustomerBaseInfoResEntity
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.entity.response.OrderDetail
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.util.TransInformation
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.jd.osgj.widget.ProvinceCodeDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class DealOrderActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {
    override val toolbar: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.toolbar) }

    /**
     * Null when the "data" extra is absent, since Gson returns null for a null string; every read
     * uses ?., so the form then starts empty and the clue and order ids are sent as null.
     */
    private var mOrder: OrderDetail? = null

    /**
     * 客户类型 0-身份证 1社会信用代码
     */
    private var mCustomerType: Int = 0

    /**
     * Items for showProvincesDialog, which reads and writes mProvinceIndex, the position of the
     * last pick (0, the first entry, at start).
     */
    val provinces = arrayOf(
        "京",
        "津", "冀", "晋", "蒙", "辽", "吉", "黑",
        "沪", "苏", "浙", "皖", "闽", "赣", "鲁",
        "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川",
        "黔", "滇", "藏", "陕", "甘", "青", "宁", "新",
        "台", "港", "澳"
    )
    var mProvinceIndex = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deal_order)

        // Must run before initView and loadData, which both read mOrder.
        mOrder = Gson().fromJson<OrderDetail>(intent.getStringExtra("data"), OrderDetail::class.java)

        initToolbar()
        initView()
        // The subscriptions are set up here, before loadData starts the base-info request.
        initViewModel()
        loadData()
    }

    private fun initToolbar() {
        enableHomeAsUp { finish() }
        toolbarTitle = "订单交车"
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Missing order fields become empty text through ?: "" rather than the text "null".
        findViewById<EditText>(R.id.etName).setText("${mOrder?.customer_name ?: ""}")
        findViewById<EditText>(R.id.etPhone).setText("${mOrder?.mobile_phone ?: ""}")
        findViewById<EditText>(R.id.etCartId).setText("${mOrder?.identity ?: ""}")
        findViewById<EditText>(R.id.etCarVIN).transformationMethod =
            TransInformation()
        findViewById<EditText>(R.id.etCarNum).transformationMethod =
            TransInformation()

        // Each required label gets the same red "* " prefix; toolbar.context is used only to look
        // up the colour.
        findViewById<TextView>(R.id.tvName).text =
            SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("客户姓名")
                .create()

        findViewById<TextView>(R.id.tvPhone).text =
            SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("手机号码")
                .create()

        findViewById<TextView>(R.id.tvCardId).text =
            SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("身份证号码")
                .create()

        findViewById<TextView>(R.id.tvSCC).text =
            SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("社会信用代码")
                .create()

        findViewById<TextView>(R.id.tvDealDateHint).text =
            SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("实际交车时间")
                .create()

        findViewById<TextView>(R.id.tvCarVIN).text =
                SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                    .append("VIN码")
                    .create()

        // Prefills the delivery time with the current time from TimeUtils in its default format;
        // this text is sent unchanged as deal_dtme.
        findViewById<TextView>(R.id.tvDealDate).text = "${TimeUtils.getNowString()}"

        // Each tap builds a new ProvinceCodeDialog preselected with the current prefix text; the
        // pick replaces that text and later prefixes the plate number.
        findViewById<TextView>(R.id.tvCountry).setOnClickListener {
            val dialog = ProvinceCodeDialog(this)
            dialog.selected = findViewById<TextView>(R.id.tvCountry).text.toString()
            dialog.setOnSelectListener {
                findViewById<TextView>(R.id.tvCountry).setText(it)

                dialog.selected = it
            }
            dialog.show()
        }


        // Shows only the identity input that matches the chosen type and records that type;
        // verifyInfo and the request then read only the matching field.
        findViewById<RadioGroup>(R.id.rg_customer_type).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbtn_person -> {
                    findViewById<LinearLayout>(R.id.llIdCard).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.llSCC).visibility = View.GONE
                    mCustomerType = 0
                }

                R.id.rbtn_car -> {
                    findViewById<LinearLayout>(R.id.llIdCard).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llSCC).visibility = View.VISIBLE
                    mCustomerType = 1
                }
            }
        }

        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            // verifyInfo shows its own toast on failure, so nothing is sent and nothing else is
            // shown here.
            if (!verifyInfo()) return@setOnClickListener

            viewModel.dealOrder(
                DealOrderReqEntity(
                    clue_type = mCustomerType,
                    clue_num_id = mOrder?.clue_num_id,
                    deal_dtme = findViewById<TextView>(R.id.tvDealDate).text.toString(),
                    identity_id = if (mCustomerType == 0) {
                        findViewById<EditText>(R.id.etCartId).text.toString()
                    } else {
                        findViewById<EditText>(R.id.etSCC).text.toString()
                    },
                    license_plate_number = if(findViewById<EditText>(R.id.etCarNum).text.isNullOrBlank()){
                        null
                    }else{
                        "${findViewById<TextView>(R.id.tvCountry).text.toString()}${findViewById<EditText>(R.id.etCarNum).text.toString()}"
                    },
                    mobile_phone = findViewById<EditText>(R.id.etPhone).text.toString().trim(),
                    order_num_id = mOrder?.tml_num_id,
                    usr_name = findViewById<EditText>(R.id.etName).text.toString(),
                    vin = if(findViewById<EditText>(R.id.etCarVIN).text.toString().isBlank()){
                        null
                    }else{
                        findViewById<EditText>(R.id.etCarVIN).text.toString()
                    },
                    backup_mobile_phone = if(findViewById<EditText>(R.id.tvPhone2).text.toString().isBlank()){
                        null
                    }else{
                        // Both phones are sent trimmed, as they were checked.
                        findViewById<EditText>(R.id.tvPhone2).text.toString().trim()
                    }
                )
            )
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast naming that
     * field, so one problem is shown at a time: name, phone, phone format, identity by type,
     * backup phone format, credit-code format, ID format, date, VIN.
     */
    private fun verifyInfo(): Boolean {
        if (findViewById<EditText>(R.id.etName).text.isNullOrBlank()) {
            Toast.makeText(this, "请输入客户姓名", Toast.LENGTH_SHORT).show()
            return false
        }
        if (findViewById<EditText>(R.id.etPhone).text.isNullOrBlank()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
            return false
        }

        // Needs 1 followed by ten digits, eleven in all, after trimming; " 13812345678 " passes,
        // while "23812345678" and "1381234567" fail.
        if (!RegexUtils.isMatch("^[1]\\d{10}$", "${findViewById<EditText>(R.id.etPhone).text.toString()}".trim())) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show()
            return false
        }

        if (mCustomerType == 0) {
            if (findViewById<EditText>(R.id.etCartId).text.isNullOrBlank()) {
                Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (mCustomerType == 1) {
            if (findViewById<EditText>(R.id.etSCC).text.isNullOrBlank()) {
                Toast.makeText(this, "请输入社会信用代码", Toast.LENGTH_SHORT).show()
                return false
            }
        }

        // Only a non-blank backup phone is checked, with the same eleven-digit rule as the main
        // phone.
        if (!"${findViewById<EditText>(R.id.tvPhone2).text.toString()}".trim().isBlank()) {
            if (!RegexUtils.isMatch("^[1]\\d{10}$", "${findViewById<EditText>(R.id.tvPhone2).text.toString()}".trim())) {
                Toast.makeText(this, "备用手机号格式不正确！", Toast.LENGTH_SHORT).show()
                return false
            }
        }

        if (mCustomerType == 1) {
            // RegexUtils.isMatch matches the whole input, so this accepts 15 or 18 letters or
            // digits; an 18-character code passes and a 16-character one fails.
            if (!RegexUtils.isMatch("^([0-9a-zA-Z]{15})|[0-9a-zA-Z]{18}$", "${findViewById<EditText>(R.id.etSCC).text.toString()}".trim())) {
                Toast.makeText(this, "社会信用代码格式不正确！", Toast.LENGTH_SHORT).show()
                return false
            }

        }

        if (mCustomerType == 0) {
            // Passes 17 digits plus a digit, X or x, or exactly 15 digits; "11010519491231002X"
            // passes, while a 16-digit string fails both.
            if (!RegexUtils.isMatch("^\\d{17}[0-9Xx]$", "${findViewById<EditText>(R.id.etCartId).text.toString()}".trim())
                && !RegexUtils.isMatch("^\\d{15}$", "${findViewById<EditText>(R.id.etCartId).text.toString()}".trim())
            ) {
                Toast.makeText(this, "身份证格式不正确！", Toast.LENGTH_SHORT).show()
                return false
            }
        }


        // The date is prefilled in initView with the current time.
        if (findViewById<TextView>(R.id.tvDealDate).text.isNullOrBlank()) {
            Toast.makeText(this, "请选择实际交车时间", Toast.LENGTH_SHORT).show()
            return false
        }

        // VIN is required.
        if (findViewById<EditText>(R.id.etCarVIN).text.isNullOrBlank()) {
            Toast.makeText(this, "请输入VIN码", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.getCustomerBaseInfo.bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<CustomerBaseInfoResEntity>(this) {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(t: CustomerBaseInfoResEntity?) {
                    t?.let {
                        // The server's clue_type replaces the default 0; any value other than 0
                        // shows the credit-code layout. check() fires the radio listener when the
                        // selection changes, which then sets mCustomerType to 0 or 1 again.
                        mCustomerType = it.clue_type
                        if (it.clue_type == 0) {
                            findViewById<LinearLayout>(R.id.llIdCard).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.llSCC).visibility = View.GONE
                            findViewById<RadioGroup>(R.id.rg_customer_type).check(R.id.rbtn_person)
                        } else {
                            findViewById<LinearLayout>(R.id.llIdCard).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.llSCC).visibility = View.VISIBLE
                            findViewById<RadioGroup>(R.id.rg_customer_type).check(R.id.rbtn_car)
                        }
                        // A null backup phone from the server leaves the field empty.
                        findViewById<EditText>(R.id.tvPhone2).setText("${it.backup_mobile_phone ?: ""}")
                    }
                }
            })

        viewModel.dealOrder.bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<NullResEntity>(this) {
                override fun onSuccess(t: NullResEntity?) {
                    // Success is handled only for a non-null body; the event is sent before finish
                    // closes the screen.
                    t?.let {
                        Toast.makeText(this@DealOrderActivity, "交车成功", Toast.LENGTH_SHORT).show()
                        YKEventManager.sendDealSuccessed()
                        finish()
                    }
                }
            })
    }

    private fun loadData() {
        // Without an order, the request carries an empty clue id.
        viewModel.getCustomerBaseInfo(CustomerBaseInfoReqEntity(mOrder?.clue_num_id ?: ""))
    }

    private fun showProvincesDialog() {
        // Opens with the last pick checked; choosing stores its index, writes that province into
        // tvCountry and closes the dialog.
        QMUIDialog.CheckableDialogBuilder(this).setCheckedIndex(mProvinceIndex)
            .addItems(provinces) { dialog, which ->
                mProvinceIndex = which
                findViewById<TextView>(R.id.tvCountry).setText(provinces[which])
                dialog.dismiss()
            }
            .create().show()
    }
}
