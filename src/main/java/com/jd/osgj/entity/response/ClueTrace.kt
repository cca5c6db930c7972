/*
 * Holds one trace entry of a clue, recording intention grade and process type both before and
 * after the trace, each as a code with its display name.
 */
package com.jd.osgj.entity.response

/**
 * Only empe_num_id is declared non-nullable; every other field accepts null, and the _dtme fields
 * are kept as plain strings.
 */
data class ClueTrace(
    val after_intention_grade: Int?,
    val after_intention_grade_name: String?,
    val after_process_type: String?,
    val after_process_type_name: String?,
    val before_intention_grade: Int?,
    val before_intention_grade_name: String?,
    val before_process_type: String?,
    val before_process_type_name: String?,
    val empe_name: String?,
    val empe_num_id: String,
    val expect_visit_shop_dtme: String?,
    val remind_dtme: String?,
    val remind_type: String?,
    val remind_type_name: String?,
    val sub_unit_name: String?,
    val sub_unit_num_id: String?,
    val touch_type_name: String?,
    val touch_type_num_id: String?,
    val trace_content: String?,
    val trace_dtme: String?,
    val role_type: String?,
    val trace_num_id: String?
)
