/*
 * Paged HttpResult response whose count and total page count are strings, plus a list of
 * SaleSummaryStatistics rows.
 */
package com.jd.osgj.entity.response

data class SalesOverviewResEntity(
    val count: String,/** 总数 */
    val full_message: Any,
    val sale_summary_statistics_list: List<SaleSummaryStatistics>,/** 销售汇总统计列表 */
    val total_page: String/** 总页数 */
) : HttpResult()
