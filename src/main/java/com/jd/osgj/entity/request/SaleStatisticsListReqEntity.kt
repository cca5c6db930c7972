/*
 * Holds optional paging, date-range, sub-unit id, query, process and sort parameters for a
 * request, all defaulting to null.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class SaleStatisticsListReqEntity(
    val page: Int? = null,
    val page_size: Int? = null,
    val year_month: String? = null,
    var query_dtme_type: Long? = null,
    var begin_query_dtme: String? = null,
    var end_query_dtme: String? = null,
    var sub_unit_num_ids: List<Long>? = null,
    val query_type: Int? = null,
    val process_type: Int? = null,
    val sort_type: Int? = null
) : BaseReqEntity(), Verifiable {

    /**
     * Always succeeds, so fields left null still pass verification.
     */
    override fun verify(): VerificationResult = VerificationResult.success()
}
