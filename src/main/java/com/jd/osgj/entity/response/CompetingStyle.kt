package com.jd.osgj.entity.response

import com.google.gson.annotations.SerializedName

/**
 * 车系
 */
data class CompetingStyle(
    @SerializedName(value = "style_name", alternate = ["competing_style_name"])
    val style_name:String? = null,
    @SerializedName(value = "style_num_id", alternate = ["competing_style_num_id"])
    val style_num_id:String? = null,
    var brand_name:String? = null,
    var line_name:String? = null,
    var isSelector:Boolean = false
)
