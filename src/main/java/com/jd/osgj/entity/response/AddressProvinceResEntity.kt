/*
 * Carries one page of province results plus page and record counts as an HttpResult.
 */
package com.jd.osgj.entity.response

data class AddressProvinceResEntity(
    val full_message: Any,
    val page_count: Int,
    val record_count: Int,
    val results: List<AddressProvinceResult>,
    val sql_flag: String,
    val sql_name: String
) : HttpResult()
