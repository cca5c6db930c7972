/*
 * HttpResult subtype that holds a page of Brand results, with page and record counts and two sql
 * strings.
 */
package com.jd.osgj.entity.response

import com.jd.osgj.entity.Brand

data class FavoriteBrandResEntity(
    val page_count: Int,
    val record_count: Int,
    val results: List<Brand>,
    val sql_flag: String,
    val sql_name: String
):HttpResult()
