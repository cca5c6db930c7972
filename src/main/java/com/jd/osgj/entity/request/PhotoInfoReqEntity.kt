/*
 * Identifies an image by clue id, name and process; verify accepts any values, blank strings
 * included.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class PhotoInfoReqEntity(
  val clue_num_id: Int,
  val image_name: String,
  val process: String
) : BaseReqEntity(), Verifiable {

  override fun verify(): VerificationResult {
    return VerificationResult.success()
  }
}
