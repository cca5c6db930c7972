/*
 * Screen where the user types an intended car's brand, series and type. On confirm, each field is
 * checked in order. The first blank one stops the flow with a toast. Otherwise the fields are
 * packed into a CompetingStyle, serialized to JSON and returned to the caller as an OK result.
 */
package com.jd.osgj.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.response.CompetingStyle
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.StatusBarHelper

/**
 * 添加意向车型
 */
class AddFavoriteCarActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {

    /**
     * Lazy, so the lookup runs only after setContentView has inflated the layout.
     */
    override val toolbar: RelativeLayout by lazy {
        findViewById<View>(R.id.toolbar) as RelativeLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_favorite_car)
        // The toolbar setup must follow setContentView, because it reads views from the inflated
        // layout.
        initToolbar()
        initView()
    }

    private fun initToolbar(){
        // The close icon finishes without setting a result.
        enableHomeAsUp(R.mipmap.icon_x_black) { finish() }
        toolbarTitle = "填写意向信息"
        StatusBarHelper.setColor(this)
        setBackground("#ffffff")
        setTitleBlackColor()
    }

    private fun initView(){
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The safe call yields null if the text is null, and isNullOrBlank below treats
                // null and whitespace-only input the same.
                val brandName = findViewById<EditText>(R.id.etBrand).text?.trim()
                if (brandName.isNullOrBlank()) {
                    Toast.makeText(this@AddFavoriteCarActivity, "请输入品牌！", Toast.LENGTH_SHORT).show()
                    return
                }
                val carSeries = findViewById<EditText>(R.id.etSeries).text?.trim()
                if (carSeries.isNullOrBlank()){
                    Toast.makeText(this@AddFavoriteCarActivity, "请输入车系！", Toast.LENGTH_SHORT).show()
                    return
                }
                val carType = findViewById<EditText>(R.id.etType).text?.trim()
                if (carType.isNullOrBlank()){
                    Toast.makeText(this@AddFavoriteCarActivity, "请输入车型！", Toast.LENGTH_SHORT).show()
                    return
                }
                // The series input goes to line_name and the type input goes to style_name.
                val car = CompetingStyle(
                    line_name = carSeries.trim().toString(),
                    brand_name = brandName.trim().toString(),
                    style_name = carType.trim().toString()
                )
                // The caller reads the JSON string under the "data" key and must deserialize it
                // back into a CompetingStyle.
                val intent = Intent()
                intent.putExtra("data",Gson().toJson(car))
                setResult(Activity.RESULT_OK,intent)
                finish()
            }

        })
    }
}
