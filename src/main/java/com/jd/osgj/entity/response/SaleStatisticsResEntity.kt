/*
 * HttpResult response with two nullable count strings, both null when left out.
 */
package com.jd.osgj.entity.response

data class SaleStatisticsResEntity(
    val full_message: String,
    val count_new_clue: String? = null,/** 总新线索 */
    val count_new_trace: String? = null/** 总跟进线索 */
) : HttpResult()
