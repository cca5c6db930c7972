/*
 * Shows a centred, non-cancelable permissions consent dialog with three buttons. Refusing ends the
 * process. Agreeing records the choice in PublicCache and closes the dialog. Viewing details opens
 * PermissionsActivity while the dialog stays up, so the user returns to the same three choices.
 */
package com.jd.osgj.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jd.osgj.R
import com.jd.osgj.ui.PermissionsActivity
import com.jd.osgj.util.DensityUtil
import com.jd.osgj.util.PublicCache

import org.jetbrains.anko.startActivity

import kotlin.system.exitProcess

class PermissionsHintDialog(context: Context) : Dialog(context, R.style.HomeAdDialog) {
    lateinit var view: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_permissions, null)
        setContentView(view)
        initView()
    }


    private fun initView() {
        val win = window!!
        val lp = win.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT                                   //宽度填满全屏
        lp.height = DensityUtil.dp2px(context, 300.toFloat())
        // The 20dp side padding on the decor view keeps the full-width window away from both
        // screen edges.
        val padding = DensityUtil.dp2px(context, 20.toFloat())
        win.decorView.setPadding(padding, 0, padding, 0)
        win.attributes = lp


        // Neither back press nor an outside tap can close it, so the user has to press one of the
        // buttons.
        setCancelable(false)

        view.findViewById<TextView>(R.id.tvGotoDetail).setOnClickListener {
            context.startActivity<PermissionsActivity>()
        }

        view.findViewById<TextView>(R.id.tvUnAgree).setOnClickListener {
            // Refusing ends the whole process with exit status 0, not just the dialog.
            exitProcess(0)
        }

        view.findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            PublicCache.setIsAgreePermissions(true)
            dismiss()
        }
    }
}
