/*
 * Request carrying only clue_num_id; verify returns success without inspecting the field, so even
 * an empty value passes.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class CustomerRequirementInfoReqEntity(
    val clue_num_id: String
) : BaseReqEntity(), Verifiable {
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }

}
