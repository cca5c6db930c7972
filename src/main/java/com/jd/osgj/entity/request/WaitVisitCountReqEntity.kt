/*
 * Requests the total of pending revisits for the given config_day.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

//待回访总数
data class WaitVisitCountReqEntity(
    val config_day: Int
) : BaseReqEntity(), Verifiable {
    /**
     * Accepts any value.
     */
    override fun verify(): VerificationResult = VerificationResult.success()
}
