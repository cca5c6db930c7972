/*
 * Maps a competing brand and its list of lines and styles from JSON that may use either naming
 * scheme for its keys.
 */
package com.jd.osgj.entity.response

import com.google.gson.annotations.SerializedName
import com.jd.osgj.entity.CompetingLineAndStyle

import java.util.ArrayList

/**
 * Gson fills each property from its primary key or from the listed alternate key.
 */
data class CompetingBrandLineStyles(
    @SerializedName(value = "competing_brand_num_id", alternate = ["brand_num_id"])
    val competing_brand_num_id: Int,
    @SerializedName(value = "competing_brand_name", alternate = ["brand_name"])
    val competing_brand_name: String?,
    @SerializedName(value = "competing_line_and_styles", alternate = ["favorite_line_and_styles"])
    var competing_line_and_styles: ArrayList<CompetingLineAndStyle>
)
