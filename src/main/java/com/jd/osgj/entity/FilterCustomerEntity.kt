/*
 * Holds one mutable set of optional customer filter criteria: range bounds as strings, lists of
 * numeric ids, and Long type codes. Every property defaults to null, so an instance built with no
 * arguments has every criterion unset.
 */
package com.jd.osgj.entity

/**
 * As a data class, equals, hashCode, toString and copy use all 23 properties. Because they are
 * vars, changing one after the object is put in a hash-based collection changes its hash.
 */
data class FilterCustomerEntity(
    var begin_last_trace_dtme: String? = null,
    var budget_lower_limit: String? = null,
    var budget_upper_limit: String? = null,
    var channel_num_ids: List<Long>? = null,
    var end_last_trace_dtme: String? = null,
    var favorite_brand_num_ids: List<Long>? = null,
    var favorite_line_num_ids: List<Long>? = null,
    var intention_grade_list: List<Long>? = null,
    var last_trace_dtme_type: Long? = null,
    var process_type_list: List<Long>? = null,
    var visit_shop_count_type: Long? = null,
    var release_dtme_start: String? = null,
    var release_dtme_end: String? = null,
    var release_dtme_type: Long? = null,
    var defeat_reason_type_list: List<Long>? = null,
    var sale_empe_num_id_list: List<Long>? = null,
    var create_dtme_type: Long? = null,
    var begin_create_dtme: String? = null,
    var end_create_dtme: String? = null,
    var scheduled_trace_dtme_type: Long? = null,
    var begin_scheduled_trace_dtme: String? = null,
    var end_scheduled_trace_dtme: String? = null,
    var sub_unit_num_ids: List<Long>? = null
)
