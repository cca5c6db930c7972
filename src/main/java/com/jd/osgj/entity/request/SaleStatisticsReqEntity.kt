/*
 * Carries one optional year_month string; verification always succeeds, even when it is null.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class SaleStatisticsReqEntity(
    val year_month: String? = null
) : BaseReqEntity(), Verifiable {

    override fun verify(): VerificationResult = VerificationResult.success()
}
