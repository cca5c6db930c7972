/*
 * Carries the mobile phone number for a registration check.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class MobileIsRegestedReqEntity(
        val mobile_phone:String
):
        BaseReqEntity(),
        Verifiable {
    /**
     * Passes any number, even an empty one, since no format is checked.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
