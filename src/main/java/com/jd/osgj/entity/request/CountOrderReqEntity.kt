/*
 * Paged order-count request: page and page_size are required, and every other filter is nullable
 * and defaults to null, so a caller sets only the filters it needs and leaves the rest unset.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class CountOrderReqEntity(
    val page: Int,
    val page_size: Int,
    val begin_create_dtme: String? = null,
    val begin_deal_dtme: String? = null,
    val clue_num_id: String? = null,
    val create_dtme_type: Long? = null,
    val customer_name: String? = null,
    val deal_dtme_type: Long? = null,
    val end_create_dtme: String? = null,
    val end_deal_dtme: String? = null,
    val sale_empe_num_ids: List<Long>? = null,
    val sort_type: String? = null,
    val status_num_id: String? = null,
    val status_num_ids: List<Long>? = null,
    val year_month: String? = null,
    val sub_unit_num_ids: List<Long>? = null
) : BaseReqEntity(), Verifiable {
    /**
     * Returns success without looking at any field, so zero or negative page values and empty
     * filter lists pass.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
