/*
 * Screen for recording a follow-up on a sales clue: the user picks a contact method, customer
 * level, progress, an optional revisit time, a defeat reason and orders, and writes a note. On
 * save, verifyFollowInfo checks the inputs and turns the selected radio buttons into numeric codes
 * in fields, which the click handler then packs into a SaveTraceReqEntity for viewModel.saveTrace.
 * Responses come back through the streams subscribed in initViewModel: a save success ends the
 * screen, and a defeat-reason list opens a single-choice dialog. Intent extras can prefill the
 * form from a JSON ClueTrace and can lock the progress choices for order processing. Orders are
 * edited in CreateOrderActivity and return as JSON through onActivityResult.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.GeneralQueryReqEntity
import com.jd.osgj.entity.request.OrderReq
import com.jd.osgj.entity.request.SaveTraceReqEntity
import com.jd.osgj.entity.response.ClueTrace
import com.jd.osgj.entity.response.DefeatReason
import com.jd.osgj.entity.response.DefeatReasonResEntity
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_follow.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import java.util.Calendar

class FollowActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    companion object {
        const val EXTRA_CLUE_NUM_ID = "EXTRA_CLUE_NUM_ID"
        const val EXTRA_CLUE_TRACE = "EXTRA_CLUE_TRACE"
        const val EXTRA_CLUE_ORDER_PROCESSING = "EXTRA_CLUE_ORDER_PROCESSING"
    }

    /**
     * Dialog index of the chosen defeat reason, with -1 before any pick; it is passed back to
     * setCheckedIndex so the dialog reopens on the last choice.
     */
    private var mDefeatReasonIndex = -1

    /**
     * Reasons from the latest getDefeatReason response, kept so a dialog index can be mapped to
     * its type_num_id.
     */
    private var mDefeatReason: List<DefeatReason>? = null

    /**
     * These code fields are assigned by verifyFollowInfo just before a save; null means nothing
     * chosen and is sent as null.
     */
    private var visitRemind: Int? = null
    private var visitTime: String? = null
    /**
     * Epoch milliseconds of the picked revisit time; it stays 0 until a time is picked, but it is
     * checked only when tvTime shows text.
     */
    private var visitTimeMs = 0L
    private var progress: Int? = null
    private var defeat_reason_type: Int? = null
    private var mTouchType: Int? = null       //沟通方式
    private var level: Int? = null       //客户级别
    /**
     * Starts empty and is replaced by the list returned from CreateOrderActivity, which may be
     * null if no JSON came back.
     */
    private var orders: ArrayList<OrderReq>? = arrayListOf()

    override val toolbar: RelativeLayout by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

    /**
     * initView runs before prefilling, so the progress listener is already registered. Checking a
     * progress button below therefore runs it, and enableLevel(false) clears the level that was
     * prefilled just above.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow)
        initToolbar()
        initView()
        initViewModel()

        val data = intent.getStringExtra(EXTRA_CLUE_TRACE)
        val orderProcessing = intent.getBooleanExtra(EXTRA_CLUE_ORDER_PROCESSING,false)

        if (!data.isNullOrBlank()) {
            val trace = Gson().fromJson<ClueTrace>(data, ClueTrace::class.java)
            // Codes 1, 4, 8 and 9 are the reverse of the mapping in verifyFollowInfo; an unknown
            // code leaves the group unchecked.
            when (trace.touch_type_num_id) {
                "1" -> rgContactWay.check(R.id.rbPhone)
                "4" -> rgContactWay.check(R.id.rbWeChat)
                "8" -> rgContactWay.check(R.id.rbStore)
                "9" -> rgContactWay.check(R.id.rbMessage)
            }

            // Grades 1 to 4 map to A to D, the same as the level codes sent on save.
            when (trace.after_intention_grade) {
                1 -> rgLevel.check(R.id.rbA)
                2 -> rgLevel.check(R.id.rbB)
                3 -> rgLevel.check(R.id.rbC)
                4 -> rgLevel.check(R.id.rbD)
            }

            trace.after_process_type_name?.let {
                toolbarTitle = SpanUtils().append("跟进客户").append("($it)").setFontSize(12, true).create()
            }

            // In order-processing mode the level group is cleared and disabled, the ordered option
            // is shown but cannot be tapped, and the check-order link replaces the create-order
            // row.
            if(orderProcessing){
                enableLevel(false)
                rbOrdered.visibility = View.VISIBLE
                rbOrdered.isEnabled = false
                rbTraded.visibility = View.GONE
                rbDefeat.visibility = View.GONE
                llCreateOrder.visibility = View.GONE
                tvCheckOrder.visibility = View.VISIBLE

                tvCheckOrder.setOnClickListener {
                    // These literal keys equal the companion constants' values.
                    startActivity<CustomerDetailActivity>("EXTRA_CLUE_NUM_ID" to intent.getStringExtra(EXTRA_CLUE_NUM_ID),
                            "EXTRA_FROM" to "EXTRA_FROM_ME","isOrder" to true)
                }
            } else {
                // Process codes 30, 40 and 90 match those produced in verifyFollowInfo. The traded
                // option stays visible only when the current state is already 40, where defeat is
                // hidden.
                when(trace.after_process_type){
                    "30" -> {
                        rgProgress.check(R.id.rbOrdered)
                        rbTraded.visibility = View.GONE
                    }
                    "40" -> {
                        rgProgress.check(R.id.rbTraded)
                        rbTraded.visibility = View.VISIBLE
                        rbDefeat.visibility = View.GONE
                    }
                    "90" -> {
                        rgProgress.check(R.id.rbDefeat)
                        rbTraded.visibility = View.GONE
                    }
                    else -> rbTraded.visibility = View.GONE
                }
            }
        }

    }

    /**
     * The title set here is replaced in onCreate when the trace carries a process type name.
     */
    private fun initToolbar() {
        enableHomeAsUp { finish() }
        toolbarTitle = SpanUtils().append("跟进客户").create()
    }

    private fun initView() {
        etProgressPs.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length, e.g. 37 characters gives "37/100"; nothing here limits
                // the input.
                tvTextCount.text = "${s?.length ?: 0}/100"
            }
        })

        // The red asterisk marks this field and the note as required, and verifyFollowInfo
        // enforces both.
        tvContactWay.text = SpanUtils().append("* ")
                .setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("沟通方式")
                .create()
        tvPS.text = SpanUtils()
                .append("* ")
                .setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("跟进备注")
                .create()

        // verifyFollowInfo must run first, because it assigns the fields read into the request.
        tvSave.setOnClickListener {
            if (verifyFollowInfo()) {
                viewModel.saveTrace(SaveTraceReqEntity(
                        callback_dtme = visitTime,
                        clue_num_id = intent.getStringExtra(EXTRA_CLUE_NUM_ID),
                        intention_grade = level?.toString(),
                        process_type = progress?.toString(),
                        remind_type = visitRemind?.toString(),
                        touch_type_num_id = mTouchType?.toString(),
                        trace_content = etProgressPs.text.toString(),
                        order_infos = orders,
                        defeat_reason_type = defeat_reason_type?.toString()))
            }
        }
        // A RadioGroup reports -1 when its check is cleared. The level can be chosen only while no
        // progress is checked; any progress choice clears and disables it.
        rgProgress.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbOrdered -> {
                    llDefeatReason.visibility = View.GONE
                    llCreateOrder.visibility = View.VISIBLE
                    enableLevel(false)
                }
                R.id.rbTraded -> {
                    llDefeatReason.visibility = View.GONE
                    llCreateOrder.visibility = View.GONE
                    enableLevel(false)
                }
                R.id.rbDefeat -> {
                    llDefeatReason.visibility = View.VISIBLE
                    llCreateOrder.visibility = View.GONE
                    enableLevel(false)
                }
                -1 -> {
                    llDefeatReason.visibility = View.GONE
                    llCreateOrder.visibility = View.GONE
                    enableLevel(true)
                }
            }
        }
        // Each tap fetches the reasons again, and the dialog opens only when the response arrives
        // in initViewModel.
        tvDefeatReason.setOnClickListener {
            viewModel.getDefeatReason(GeneralQueryReqEntity("SCRM-CLUE-005"))
        }
        // The range runs from when the view was set up to January 1 five years later (month 0 is
        // January), e.g. up to Jan 1 of Y+5 in year Y.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.set(endDate.get(Calendar.YEAR) + 5, 0, 1)
        tvTime.setOnClickListener {
            TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
                visitTimeMs = date.time
                // This string is sent as callback_dtme, and its presence in tvTime turns on the
                // remind flag and the past-time check.
                visitTime = TimeUtils.date2String(date)
                tvTime.text = visitTime
            })
                    .setType(booleanArrayOf(true, true, true, true, true, true))
                    .setRangDate(startDate, endDate)
                    .build()
                    .show()
        }
        tvCreateOrder.setOnClickListener {
            // The current orders go along as JSON so the editor starts from them; request code
            // 1005 is matched in onActivityResult.
            startActivityForResult<CreateOrderActivity>(1005, "data" to Gson().toJson(orders))
        }
    }

    /**
     * Stops at the first failing check with a toast, in the order contact method, revisit time,
     * orders, defeat reason, note. Level and progress are optional.
     */
    private fun verifyFollowInfo(): Boolean {
        val touchTypeId = rgContactWay.checkedRadioButtonId
        mTouchType = when (touchTypeId) {
            R.id.rbStore -> 8
            R.id.rbWeChat -> 4
            R.id.rbPhone -> 1
            R.id.rbMessage -> 9
            else -> null
        }
        if (mTouchType == null) {
            Toast.makeText(this, "请选择沟通方式！", Toast.LENGTH_SHORT).show()
            return false
        }
        val levelId = rgLevel.checkedRadioButtonId
        level = when (levelId) {
            R.id.rbA -> 1
            R.id.rbB -> 2
            R.id.rbC -> 3
            R.id.rbD -> 4
            else -> null
        }
        // 1 when a revisit time is set, otherwise null. It is sent as remind_type.
        visitRemind = if (tvTime.text.isNullOrBlank()) {
            null
        } else {
            1
        }
        // E.g. a time picked as 10:00 and saved at 10:05 is rejected.
        if (!tvTime.text.isNullOrBlank() && visitTimeMs < System.currentTimeMillis()) {
            Toast.makeText(this, "回访时间不能小于当前时间！", Toast.LENGTH_SHORT).show()
            return false
        }
        val progressId = rgProgress.checkedRadioButtonId
        progress = when (progressId) {
            R.id.rbOrdered -> 30
            R.id.rbTraded -> 40
            R.id.rbDefeat -> 90
            else -> null
        }
        if (progress == 30) {
            // True both when orders is null and when it is empty.
            if (orders?.isEmpty() != false) {
                Toast.makeText(this, "请填写订单！", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (progress == 90 && defeat_reason_type == null) {
            Toast.makeText(this, "请选择战败原因！", Toast.LENGTH_SHORT).show()
            return false
        }
        if (etProgressPs.text.isNullOrBlank()) {
            Toast.makeText(this, "请输入跟进备注！", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Items come from mapping mDefeatReason in order, so the tapped index selects the matching
     * reason's type_num_id.
     */
    private fun showDefeatReasonDialog(items: List<String>) {
        QMUIDialog.CheckableDialogBuilder(this)
                .setCheckedIndex(mDefeatReasonIndex)
                .addItems(items.toTypedArray()) { dialog, which ->
                    mDefeatReasonIndex = which
                    defeat_reason_type = mDefeatReason?.get(which)?.type_num_id
                    tvDefeatReason.text = items[which]
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    /**
     * The subscriptions are not kept, hence the suppressed result warning.
     */
    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.saveTrace.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<NullResEntity>(this) {
                    override fun onSuccess(t: NullResEntity?) {
                        // The success event is sent before finish so that other screens can react
                        // to the saved follow-up.
                        YKEventManager.sendFollowSaveSucceed()
                        finish()
                    }
                })
        viewModel.getDefeatReason.bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<DefeatReasonResEntity>(this) {
                    override fun onSuccess(t: DefeatReasonResEntity?) {
                        // A null response is ignored. The list is stored before the dialog is
                        // built, so the dialog's indices line up with it.
                        t?.let { t1 ->
                            mDefeatReason = t1.results
                            showDefeatReasonDialog(t1.results.map {
                                it.type_name
                            })
                        }

                    }
                })
    }

    /**
     * Disabling also clears the check, so level is null at the next save.
     */
    private fun enableLevel(enable: Boolean) {
        if(enable){
            rbA.isEnabled = true
            rbB.isEnabled = true
            rbC.isEnabled = true
            rbD.isEnabled = true
        } else{
            rgLevel.clearCheck()
            rbA.isEnabled = false
            rbB.isEnabled = false
            rbC.isEnabled = false
            rbD.isEnabled = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the previous orders remain.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val dataStr = data?.getStringExtra("data")
        when (requestCode) {
            1005 -> {
                // Gson returns null for a null string, which leaves orders null; the save check
                // then treats it as empty.
                orders =Gson().fromJson<java.util.ArrayList<OrderReq>>(dataStr, object : TypeToken<java.util.ArrayList<OrderReq>>() {}.type)
                if(orders.isNullOrEmpty()){
                    tvCreateOrder.text = ""
                } else{
                    // E.g. two orders show "已创建2笔".
                    tvCreateOrder.text = "已创建${orders?.size?:0}笔"
                }
            }
        }
    }
}
