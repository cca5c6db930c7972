/*
 * Holds one competing car entry that Gson fills from JSON, pairing style, line and brand ids with
 * their names.
 */
package com.jd.osgj.entity.response

import com.google.gson.annotations.SerializedName

/**
 * The line id and name also accept the shorter competing_line_* JSON keys.
 */
data class CompetingCar(
    val competing_style_num_id: String,
    val competing_style_name: String,
    //竞品编号
    @SerializedName(value = "competing_style_line_num_id", alternate = ["competing_line_num_id"])
    val competing_style_line_num_id: String,
    //竞品名称
    @SerializedName(value = "competing_style_line_name", alternate = ["competing_line_name"])
    val competing_style_line_name: String,
    val show_competing_product:String,
    val competing_brand_num_id:String,
    val competing_brand_name:String
)
