/*
 * HttpResult subtype that holds a page of DefeatReason results, with page and record counts and
 * two sql strings.
 */
package com.jd.osgj.entity.response

data class DefeatReasonResEntity(
    val page_count: Int,
    val record_count: Int,
    val results: List<DefeatReason>,
    val sql_flag: String,
    val sql_name: String
):HttpResult()
