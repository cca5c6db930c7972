/*
 * Holds only a page number and size; verify accepts any values, including zero or negative ones.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class QRCodeReqEntity(
    val page: Int,
    val page_size: Int
) : BaseReqEntity(), Verifiable {

    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
