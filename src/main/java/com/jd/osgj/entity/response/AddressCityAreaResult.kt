package com.jd.osgj.entity.response

/**
 * 区域entity
 */

data class AddressCityAreaResult(
    val city_area_name : String,
    val city_area_num_id : Int
)
