/*
 * Carries an optional tml_num_id for an order detail request.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class OrderDetailReqEntity(
        val tml_num_id: String? = null
) : BaseReqEntity(), Verifiable {
    /**
     * Always succeeds, so a null or empty tml_num_id is accepted.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
