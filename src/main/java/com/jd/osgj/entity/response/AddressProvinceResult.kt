package com.jd.osgj.entity.response

/**
 * 省份result
 */

data class AddressProvinceResult(
    val prv_name: String,
    val prv_num_id: Int
)
