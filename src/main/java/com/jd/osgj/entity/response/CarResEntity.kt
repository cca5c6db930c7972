package com.jd.osgj.entity.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * 车型品牌返回
 */

data class CarResEntity(
    @SerializedName(value = "competing_brand_and_line_and_styles", alternate = ["favorite_brand_and_line_and_styles"])
    var competing_brand_and_line_and_styles: ArrayList<CompetingBrandLineStyles>,
    val full_message: Any
) : HttpResult()
