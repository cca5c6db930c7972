package com.jd.osgj.entity.response

/**
 * 客户
 */
data class CountCustomer(
    val channel_name: String,
    val channel_num_id: Int,
    val clue_num_id: Int,
    val customer_name: String,
    val intention_grade: Int?,
    val intention_grade_name: String,
    val last_trace_dtme: String, // 最近跟进时间
    val mobile_phone: String,
    val process_type: Int, // 处理状态
    val process_type_name: String,
    val sale_empe_name: String,
    val sale_empe_num_id: Int,
    val sub_channel_name: String,
    val trace_content: String, // 最近跟进内容
)
