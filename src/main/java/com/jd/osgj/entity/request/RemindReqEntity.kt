/*
 * Carries non-null page, page_size and sort_type integers; verify accepts any values, even
 * negatives.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class RemindReqEntity(
    val page: Int,
    val page_size: Int,
    val sort_type: Int
) : BaseReqEntity(), Verifiable {
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
