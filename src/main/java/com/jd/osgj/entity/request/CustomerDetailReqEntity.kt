/*
 * Request carrying a required clue_num_id and an optional mobile_phone that defaults to null;
 * verify passes any values.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class CustomerDetailReqEntity(
    val clue_num_id: String,
    val mobile_phone: String? = null
) : BaseReqEntity(), Verifiable {
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }

}
