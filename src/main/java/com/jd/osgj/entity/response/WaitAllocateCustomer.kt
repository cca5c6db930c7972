package com.jd.osgj.entity.response

//待分配客户
data class WaitAllocateCustomer(
    val channel_name: String,
    val channel_num_id: Int,
    val clue_num_id: String,
    val customer_name: String,
    val intention_grade: Int,
    val intention_grade_name: String,
    val last_trace_dtme: String,
    val mobile_phone: String,
    val process_type: String,
    val process_type_name: String,
    val sub_channel_name: String,
    val trace_content: String,
    val visit_shop_count: Int
)
