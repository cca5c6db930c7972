/*
 * Paged list of TagResult items, shaped like StoresResEntity, with string counts.
 */
package com.jd.osgj.entity.response

data class TagResEntity(
        val page_count: String,
        val record_count: String,
        val results: List<TagResult>,
        val sql_flag: String,
        val sql_name: String
): HttpResult()
