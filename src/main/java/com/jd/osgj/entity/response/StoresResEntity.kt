/*
 * Paged list of Store results, with page and record counts held as strings.
 */
package com.jd.osgj.entity.response

data class StoresResEntity(
    val page_count: String,
    val record_count: String,
    val results: List<Store>,
    val sql_flag: String,
    val sql_name: String
) : HttpResult()
