package com.jd.osgj.entity.response

/**
 * 公共客户池 客户数据
 */
data class PublicCustomer(
    val channel_name: String,
    val channel_num_id: Int,
    val clue_num_id: String,
    val customer_name: String,
    val defeat_reason_type: Int,
    val defeat_reason_type_name: String,
    val intention_grade: Int,
    val intention_grade_name: String,
    val mobile_phone: String? = null,
    val release_dtme: String,
    val release_empe_name: String,
    val release_empe_num_id: Int,
    val release_sub_unit_name: String,
    val release_sub_unit_num_id: Int,
    val requirement_remark: String,
    val sub_channel_name: String,
    val trace_content: String,
    val trace_remark: String?
)
