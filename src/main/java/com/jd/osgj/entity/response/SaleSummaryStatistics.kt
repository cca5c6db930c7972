package com.jd.osgj.entity.response

/**
 * statistics_count is a String, so sorting by it is lexical unless parsed.
 */
data class SaleSummaryStatistics(
    val empe_name: String,/** 职员名称 */
    val empe_num_id: String,/** 职员编号 */
    val mobile_phone: String,/** 手机号码 */
    val statistics_count: String,/** 统计数量 */
    val sub_unit_name: String,/** 所属销售区域 */
    val sub_unit_num_id: String/** 销售区域ID */
)
