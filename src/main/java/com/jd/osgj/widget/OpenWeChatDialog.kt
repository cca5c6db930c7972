/*
 * Shows a bottom dialog whose single row launches the WeChat app and then closes the dialog.
 * onCreate inflates the layout and finds the row before calling initView, because initView sizes
 * the window and attaches the row's click handler to that field.
 */
package com.jd.osgj.widget

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.blankj.utilcode.util.ActivityUtils
import com.jd.osgj.R
import com.jd.osgj.util.DensityUtil

class OpenWeChatDialog(context: Context) : Dialog(context, R.style.HomeAdDialog) {

    lateinit var mLlWechat: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LayoutInflater.from(context).inflate(R.layout.dialog_open_wechat, null)
        mLlWechat = content.findViewById(R.id.llOpenWeChat)
        setContentView(content)
        initView()
    }

    private fun initView() {
        val win = window!!
        val lp = win.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT                                   //宽度填满全屏
        // Fixed 180dp height, converted to pixels for the current screen density.
        lp.height = DensityUtil.dp2px(context, 180.toFloat())
        win.attributes = lp

        mLlWechat.setOnClickListener {
            openWeChat()
            dismiss()
        }
    }


    /**
     * Builds an explicit launcher intent naming the WeChat package and its launcher activity;
     * NEW_TASK starts it in its own task.
     */
    fun openWeChat() {
        val intent = Intent()
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = cmp
        ActivityUtils.startActivity(intent)
    }

}
