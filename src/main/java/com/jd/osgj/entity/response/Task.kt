package com.jd.osgj.entity.response

/**
 * 任务的实体类
 */

data class Task(
    val allocate_dtme: String,//分配日期
    val channel_name: String,
    val channel_num_id: Int,
    val clue_num_id: String,
    val customer_name: String,
    val defeat_reason_type: Int,
    val intention_grade: Int,
    val intention_grade_name: String,
    val last_trace_dtme: String,
    val mobile_phone: Long,
    val release_reason_name: String,
    val release_style_name: String,
    val release_style_num_id: String,
    val sub_channel_name: String,
    val visit_shop_count: Int,
    val trace_content: String,//最后追踪备注
    val task_num_id: String
)
