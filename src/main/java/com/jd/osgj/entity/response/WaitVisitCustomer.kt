package com.jd.osgj.entity.response

/**
 * Only overdue_str and remind_str may be null. The two Any fields can hold any value type, so
 * check the type before use. Equality and copy() compare every field, including the string
 * timestamps.
 */
data class WaitVisitCustomer(
    val channel_name: String,//渠道名称
    val channel_num_id: Int,//渠道编号
    val clue_num_id: String,//线索编号
    val customer_name: String,//客户姓名
    val defeat_reason_type: Int,//战败原因
    val defeat_reason_type_name: Any,//战败原因名称
    val intention_grade: Int,//意向等级
    val intention_grade_name: String,//意向等级名称
    val mobile_phone: String,//客户电话
    val release_dtme: String,//释放时间
    val release_empe_name: String,//释放经纪人姓名
    val release_empe_num_id: Int,//释放经纪人id
    val release_sub_unit_name: String,//释放门店名称
    val release_sub_unit_num_id: Int,//释放门店id
    val requirement_remark: Any,//购房需求
    val sub_channel_name: String,//二级渠道名称
    val process_type: String,//过程阶段
    val process_type_name: String,//过程阶段名称
    val last_trace_dtme: String,//最近跟客时间
    val trace_content: String,//最近跟客内容
    val sale_empe_num_id: String,//跟客经纪人ID
    val sale_empe_name: String,//跟客经纪人名字
    val remind_dtme: String,//提醒时间
    val overdue_str: String?,//逾期类型
    val overdue: String,//逾期标签
    val remind_str: String?,//提醒类型
    val remind_type: String//提醒类型
)
