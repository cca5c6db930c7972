/*
 * Holds optional order-overview filters: a year-month, create and deal date ranges with type
 * codes, and id lists.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class OrderOverviewReqEntity(
  val year_month: String? = null,
  val begin_create_dtme: String? = null,
  val begin_deal_dtme: String? = null,
  val create_dtme_type: Long? = null,
  val deal_dtme_type: Long? = null,
  val end_create_dtme: String? = null,
  val end_deal_dtme: String? = null,
  val sale_empe_num_ids: List<Long?>? = null,
  val status_num_ids: List<Long?>? = null,
  val sub_unit_num_ids: List<Long?>? = null
) : BaseReqEntity(), Verifiable {
  /**
   * Performs no checks, so any mix of null or empty filters passes.
   */
  override fun verify(): VerificationResult {
    return VerificationResult.success()
  }
}
