/*
 * Cancels an order from a form. It reads an OrderDetail from the "data" intent extra as JSON and
 * shows its item name and the time the screen opened. The user picks a contact way, a progress
 * option, an optional grade, an optional visit time, a defeat reason when needed, and writes a
 * note. The progress group controls which sections show and whether the grade buttons work. Save
 * runs verifyFollowInfo, which turns the radio choices into numeric codes in fields; those fields
 * then fill a CancelOrderReqEntity sent through the view model, whose success closes the screen.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.CancelOrderReqEntity
import com.jd.osgj.entity.request.GeneralQueryReqEntity
import com.jd.osgj.entity.response.DefeatReason
import com.jd.osgj.entity.response.DefeatReasonResEntity
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.entity.response.OrderDetail
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import kotlinx.android.synthetic.main.activity_cancel_order.*

import java.util.Calendar

class CancelOrderActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    override val toolbar: RelativeLayout by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

    /**
     * Like mTouchType and progress, this is set only by verifyFollowInfo just before a request is
     * built, and is null until Save is tapped.
     */
    private var level: Int? = null
    private var visitRemind: Int? = null
    private var mTouchType: Int? = null
    private var progress: Int? = null
    /**
     * Set by a pick in the reason dialog and kept even after the progress option changes, so the
     * save step decides whether to send it.
     */
    private var defeat_reason_type: Int? = null
    /**
     * -1 means no item is checked; keeping the last pick lets a reopened dialog mark it.
     */
    private var mDefeatReasonIndex = -1
    /**
     * Holds the latest fetched reasons; dialog indexes point into this list.
     */
    private var mDefeatReason: List<DefeatReason>? = null
    private var mOrder: OrderDetail? = null
    /**
     * Epoch milliseconds of the picked visit time, 0 until one is picked; compared with the clock
     * in verifyFollowInfo.
     */
    var visitTimeMs: Long = 0
    var visitTime: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_order)

        // With no extra, Gson returns null for a null string, and the order-derived request fields
        // then fall back to "".
        mOrder = Gson().fromJson(intent.getStringExtra("data"), OrderDetail::class.java)

        // mOrder must be parsed before initView reads it, and the streams are subscribed once here
        // before any request can fire.
        initToolbar()
        initView()
        initViewModel()
        loadData()
    }

    private fun initToolbar() {
        enableHomeAsUp { finish() }
        toolbarTitle = "取消订单"
    }

    private fun initView() {
        // Grades start disabled and unchecked, so level stays null unless the first progress
        // option is chosen.
        enableLevel(false)

        tvCarName.text = mOrder?.item_name
        // The cancel time is fixed when the screen opens and is sent as cancel_dtme.
        tvCancelTime.text = TimeUtils.getNowString()

        etProgressPs.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the length, e.g. 37 typed chars gives "37/100"; this listener does not
                // itself limit input.
                tvTextCount.text = "${s?.length ?: 0}/100"
            }
        })

        tvContactWay.text =
            SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
                .append("沟通方式").create()
        tvPS.text = SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red))
            .append("跟进备注").create()

        // -1 arrives when the check is cleared and restores the default layout.
        rgProgress.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbQ -> {
                    llDefeatReason.visibility = View.GONE
                    llFollowTime.visibility = View.VISIBLE
                    // Only this option lets a grade be picked; the other branches clear any grade
                    // already checked.
                    enableLevel(true)
                }
                // defeated option
                R.id.rbDefeat -> {
                    llDefeatReason.visibility = View.VISIBLE
                    llFollowTime.visibility = View.GONE
                    enableLevel(false)
                }
                -1 -> {
                    llDefeatReason.visibility = View.GONE
                    llFollowTime.visibility = View.VISIBLE
                    enableLevel(false)
                }
            }
        }

        tvDefeatReason.setOnClickListener {
            // Each tap fetches the list again, and the dialog opens only when the response
            // arrives.
            viewModel.getDefeatReason(GeneralQueryReqEntity("SCRM-CLUE-005"))
        }

        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Month 0 is January, so the picker range ends on January 1st five years after the current
        // year.
        endDate.set(endDate.get(Calendar.YEAR) + 5, 0, 1)

        tvTime.setOnClickListener {
            TimePickerBuilder(
                this
            ) { date, v ->
                visitTimeMs = date.time
                // tvTime's text, not visitTimeMs, is what Save sends as callback_dtme, with blank
                // sent as null.
                visitTime = TimeUtils.date2String(date)
                tvTime.text = visitTime
            }
                .setType(booleanArrayOf(true, true, true, true, true, true))
                .setRangDate(startDate, endDate)
                .build().show()
        }

        tvSave.setOnClickListener {
            if (verifyFollowInfo()) {
                // Every coded field used here was just refreshed by verifyFollowInfo above.
                viewModel.cancelOrder(
                    CancelOrderReqEntity(
                        clue_num_id = mOrder?.clue_num_id ?: "",
                        intention_grade = level?.toString(),
                        callback_dtme = tvTime.text.toString().ifBlank { null },
                        cancel_dtme = tvCancelTime.text.toString(),
                        process_type = progress?.toString(),
                        cancel_reason = "#取消原因#${etProgressPs.text}",
                        // A defeat reason picked before switching away from the defeated option is not sent.
                        defeat_reason_type = if (progress == 90) defeat_reason_type?.toString() else null,
                        order_num_id = mOrder?.tml_num_id ?: "",
                        touch_type_num_id = mTouchType?.toString() ?: ""
                    )
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.cancelOrder.bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<NullResEntity>(this) {
                override fun onSuccess(t: NullResEntity?) {
                    // Only a non-null body counts as success.
                    t?.let {
                        // 发送取消订单成功事件
                        YKEventManager.sendCancelSuccessed()
                        Toast.makeText(this@CancelOrderActivity, "取消订单成功", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            })

        viewModel.getDefeatReason.bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<DefeatReasonResEntity>(this) {
                override fun onSuccess(t: DefeatReasonResEntity?) {
                    t?.let {
                        // Stored before the dialog opens so a clicked index maps to the same list
                        // the names came from.
                        mDefeatReason = it.results
                        showDefeatReasonDialog(it.results.map { it.type_name })
                    }
                }
            })
    }

    private fun loadData() {

    }

    private fun enableLevel(b: Boolean) {
        if (b) {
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

    private fun showDefeatReasonDialog(list: List<String>) {
        // Kept in the array so the click handler can show the chosen name.
        var items = list.toTypedArray()
        QMUIDialog.CheckableDialogBuilder(this)
            .setCheckedIndex(mDefeatReasonIndex)
            .addItems(items) { dialog, which ->
                mDefeatReasonIndex = which
                // which is the position in both items and mDefeatReason, since items was mapped
                // from that list.
                this.defeat_reason_type = mDefeatReason?.get(which)?.type_num_id
                tvDefeatReason.text = items[which]
                dialog.dismiss()
            }
            .create().show()
    }

    private fun verifyFollowInfo(): Boolean {
        // Maps contact buttons to codes 1, 4, 8 and 9; no choice stops the save with a toast.
        mTouchType = when (rgContactWay.checkedRadioButtonId) {
            R.id.rbPhone -> 1
            R.id.rbWeChat -> 4
            R.id.rbStore -> 8
            R.id.rbMessage -> 9
            else -> null
        }
        if (mTouchType == null) {
            Toast.makeText(this, "请选择沟通方式！", Toast.LENGTH_SHORT).show()
            return false
        }
        // A grade is not required, and it is null whenever the grade buttons are disabled.
        level = when (rgLevel.checkedRadioButtonId) {
            R.id.rbA -> 1
            R.id.rbB -> 2
            R.id.rbC -> 3
            R.id.rbD -> 4
            else -> null
        }
        visitRemind = if (tvTime.text.isNullOrBlank()) null else 1
        // The time is only checked when one was picked; a time that has passed since it was picked
        // is rejected.
        if (tvTime.text.isNullOrBlank()) {
        } else if (visitTimeMs < System.currentTimeMillis()) {
            Toast.makeText(this, "回访时间不能小于当前时间！", Toast.LENGTH_SHORT).show()
            return false
        }

        // 20 for the first option and 90 for defeated; no choice gives null and does not block
        // saving.
        progress = when (rgProgress.checkedRadioButtonId) {
            R.id.rbQ -> 20
            R.id.rbDefeat -> 90
            else -> null
        }
        // A defeat reason is required only for the defeated option.
        if (progress == 90) {
            if (defeat_reason_type == null) {
                Toast.makeText(this, "请选择战败原因！", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // A note is required; a blank or all-space note stops the save.
        if (etProgressPs.text.isNullOrBlank()) {
            Toast.makeText(this, "请输入跟进备注！", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }
}
