/*
 * Shows a bottom dialog listing 31 one-character entries in an eight-column grid and passes the
 * tapped entry to the caller. onCreate finds the RecyclerView, then initView sizes the window and
 * creates the adapter. It routes the adapter's selection callback to the stored block and then
 * dismisses. selected is copied into the adapter only once, in initView, so it must be set before
 * the dialog is first shown.
 */
package com.jd.osgj.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.jd.osgj.R
import com.jd.osgj.ui.main.adapter.ProvinceCodeAdapter
import com.jd.osgj.util.DensityUtil

class ProvinceCodeDialog(context: Context) : Dialog(context, R.style.HomeAdDialog) {

    lateinit var rvData: RecyclerView

    private lateinit var codeAdapter: ProvinceCodeAdapter
    var selected = ""
    /**
     * Null until setOnSelectListener is called; a tap with no listener still dismisses the dialog.
     * The block is read at tap time, so it can be set before or after showing.
     */
    private var block: ((String) -> Unit)? = null

    val provinces = arrayListOf(
        "京",
        "沪",
        "浙",
        "苏",
        "粤",
        "鲁",
        "冀",
        "豫",
        "川",
        "渝",
        "辽",
        "吉",
        "黑",
        "皖",
        "鄂",
        "湘",
        "赣",
        "闽",
        "陕",
        "甘",
        "宁",
        "蒙",
        "津",
        "贵",
        "云",
        "桂",
        "琼",
        "青",
        "新",
        "晋",
        "藏"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LayoutInflater.from(context).inflate(R.layout.dialog_province_code, null)
        rvData = content.findViewById(R.id.rvData)
        setContentView(content)
        initView()
    }

    private fun initView() {
        val win = window!!
        val lp = win.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT                                   //宽度填满全屏
        lp.height = DensityUtil.dp2px(context, 230.toFloat())
        win.attributes = lp

        // Eight columns over 31 entries give four rows: three full rows and a last row of seven.
        val mGridLayoutManager = GridLayoutManager(context, 8)
        mGridLayoutManager.orientation = OrientationHelper.VERTICAL
        rvData.layoutManager = mGridLayoutManager
        codeAdapter = ProvinceCodeAdapter(R.layout.item_province_code)

        codeAdapter.setOnSelectListener {
            block?.invoke(it)
            dismiss()
        }
        rvData.adapter = codeAdapter
        codeAdapter.selected = selected
        codeAdapter.setNewData(provinces)

    }

    fun setOnSelectListener(block: ((String) -> Unit)) {
        this.block = block
    }
}
