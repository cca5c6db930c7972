package com.jd.osgj.entity.response

/**
 * 城市entity
 */

data class AddressCityResult(
    val city_name: String,
    val city_num_id: Int
)
