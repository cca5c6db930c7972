/*
 * Carries optional filters plus a required page, page size and sort type as a BaseReqEntity;
 * verify always reports success, so no field is checked here.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * Filters default to null and visit_shop_type to 0, so callers need supply only page, page_size
 * and sort_type; the last two lists are var and can be reassigned after construction.
 */
data class PublicCustomerReqEntity(
    val budget_lower_limit: String? = null,
    val sid: String?=null,
    val budget_upper_limit: String?=null,
    val channel_num_ids: List<Long>?=null,
    val favorite_brand_num_ids: List<Long>?=null,
    val page: Int,
    val page_size: Int,
    val release_dtme: String?=null,
    val release_dtme_start: String?=null,
    val release_dtme_end: String?=null,
    val release_dtme_type: Long?=null,
    val sort_type: Int,
    val style_num_id: String?=null,
    val sub_unit_num_id: String?=null,
    val visit_shop_type: Int = 0,
    val intention_grade_list: List<Long>?=null,
    val process_type_list: List<Long>?=null,
    val visit_shop_count_type: Long?=null,
    val last_trace_dtme_type: Long?=null,
    val favorite_line_num_ids: List<Long>?=null,
    val defeat_reason_type_list:List<Long>?=null,
    var sale_empe_num_id_list:List<Long>?=null,
    var sub_unit_num_ids:List<Long>?=null,
) : BaseReqEntity(), Verifiable {

    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
