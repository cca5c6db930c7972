/*
 * Wraps a single required sub-unit id as a request body, and its verification always succeeds.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class OrgsInfoReqEntity(
  val sub_unit_num_id: String
) : BaseReqEntity(), Verifiable {

  override fun verify(): VerificationResult {
    return VerificationResult.success()
  }
}
