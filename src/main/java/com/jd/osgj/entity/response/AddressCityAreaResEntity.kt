/*
 * A paged HttpResult response whose results list holds AddressCityAreaResult rows, alongside
 * page_count and record_count totals.
 */
package com.jd.osgj.entity.response

data class AddressCityAreaResEntity(
    val full_message: Any,
    val page_count: Int,
    val record_count: Int,
    val results: List<AddressCityAreaResult>,
    val sql_flag: String,
    val sql_name: String
) : HttpResult()
