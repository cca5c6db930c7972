/*
 * Carries the filter, paging and sort settings for a customer list request, extending
 * BaseReqEntity and implementing Verifiable, whose verify step here accepts every instance.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * Only page, page_size and sort_type must be given; every other filter defaults to null. The last
 * eight properties are var, so callers can fill them after construction. Date bounds are begin and
 * end strings, most with a matching type field.
 */
data class MeCustomerReqEntity(
    val begin_last_trace_dtme: String? = null,
    val begin_last_visit_shop_dtme: String? = null,
    val budget_lower_limit: String? = null,
    val budget_upper_limit: String? = null,
    val channel_num_ids: List<Long>? = null,
    val create_user_name: String? = null,
    val end_last_trace_dtme: String? = null,
    val end_last_visit_shop_dtme: String? = null,
    val favorite_brand_num_ids: List<Long>? = null,
    val favorite_line_num_ids: List<Long>? = null,
    val intention_grade_list: List<Long>? = null,
    val last_trace_dtme_type: Long? = null,
    val last_visit_shop_dtme_type: String? = null,
    val page: Int,
    val page_size: Int,
    val process_type_list: List<Long>? = null,
    val sort_type: Int,
    val style_num_id: String? = null,
    val visit_shop_count_type: Long? = null,
    val visit_shop_type: Int? = null,
    var sale_empe_num_id_list: List<Long>? = null,
    var create_dtme_type: Long? = null,
    var begin_create_dtme: String? = null,
    var end_create_dtme: String? = null,
    var scheduled_trace_dtme_type: Long? = null,
    var begin_scheduled_trace_dtme: String? = null,
    var end_scheduled_trace_dtme: String? = null,
    var sub_unit_num_ids: List<Long>? = null
) : BaseReqEntity(), Verifiable {
    /**
     * Applies no checks: any mix of values passes, including empty lists or a begin date later
     * than its end.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
