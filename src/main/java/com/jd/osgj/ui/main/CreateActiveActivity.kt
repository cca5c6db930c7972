/*
 * Screen for creating an activity: the user types a name and picks a time, the input is checked,
 * and a create request goes through MainViewModel. The picker on tvTime writes the shared `time`
 * field and the tvTime label, and the tvNext handler reads both. onCreate subscribes to the view
 * model's result once, so every request sent from tvNext lands in the same success handler, which
 * broadcasts an event and closes the screen.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.CreateActiveReqEntity
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.widget.ConsumerWithLoadingDialog

import java.util.Calendar
import java.util.Date

class CreateActiveActivity:BaseAacActivity<MainViewModel>(),ToolbarManager{
    override val toolbar by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

    /**
     * Picked time in epoch milliseconds. It stays 0 until a date is chosen, so the future-time
     * check rejects an unpicked value.
     */
    var time: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_active)
        initToolbar()
        initView()
        initViewModel()
    }

    private fun initToolbar() {
        enableHomeAsUp {
            finish()
        }
        toolbarTitle = "创建活动"
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvTime).setOnClickListener {
            hideSoftInput()
            val selectedDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            // 可选范围：从当前时间到五年后的1月1日
            endDate.set(endDate.get(Calendar.YEAR) + 5, 0, 1)
            //时间选择器
            val pvTime = TimePickerBuilder(this@CreateActiveActivity, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                    // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                    time=date.time
                    // This label text also acts as the "time chosen" flag checked in the tvNext
                    // handler.
                    findViewById<TextView>(R.id.tvTime).text= TimeUtils.date2String(date)
                }
            })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(booleanArrayOf(true, true, true, true, true, true))
                .setRangDate(selectedDate, endDate)
                .build()
            pvTime.show()
        }

        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            if(findViewById<EditText>(R.id.etActiveName).text.isNullOrBlank()){
                Toast.makeText(this@CreateActiveActivity,"请输入活动名称！",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if(findViewById<TextView>(R.id.tvTime).text.isNullOrBlank()){
                Toast.makeText(this@CreateActiveActivity,"请选择创建时间！",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The picker range starts when it is opened, so a chosen time can fall into the past
            // before submit; this check catches that case.
            if(time<System.currentTimeMillis()){
                Toast.makeText(this@CreateActiveActivity,"活动结束时间必须大于当前时间！",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The time is sent as the decimal string of its epoch milliseconds.
            viewModel.createActive(CreateActiveReqEntity(findViewById<EditText>(R.id.etActiveName).text.toString(),time.toString()))
        }
    }

    @SuppressLint("CheckResult")
    private fun initViewModel(){

        // Subscribed once here rather than per click, so repeated taps reuse this single consumer.
        viewModel.createActive.bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object:ConsumerWithLoadingDialog<NullResEntity>(this){
                override fun onSuccess(t: NullResEntity?) {
                    //发送活动创建成功消息
                    YKEventManager.sendCreateActiveSucceed()
                    Toast.makeText(this@CreateActiveActivity,"创建成功！",Toast.LENGTH_SHORT).show()
                    finish()
                }

            })

    }
}
