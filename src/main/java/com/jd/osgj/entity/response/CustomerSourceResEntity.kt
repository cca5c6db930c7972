/*
 * Holds a page of customer source types with page and record counts, extending HttpResult.
 */
package com.jd.osgj.entity.response

data class CustomerSourceResEntity(
    val full_message: Any,
    val page_count: Int,
    val record_count: Int,
    val results: List<CustomerSourceResult>,
    val sql_flag: String,
    val sql_name: String
): HttpResult() {
}
