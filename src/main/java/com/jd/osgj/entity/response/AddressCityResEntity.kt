package com.jd.osgj.entity.response

/**
 * 城市结果返回
 */

data class AddressCityResEntity(
    val full_message: Any,
    val page_count: Int,
    val record_count: Int,
    val results: List<AddressCityResult>,
    val sql_flag: String,
    val sql_name: String
) : HttpResult()
