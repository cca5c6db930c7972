/*
 * Carries a list of CarSet results with page and record counts; extends HttpResult.
 */
package com.jd.osgj.entity.response

data class CarSetResEntity(
    val page_count: Int,
    val record_count: Int,
    val results: List<CarSet>,
    val sql_flag: String,
    val sql_name: String
) : HttpResult()
