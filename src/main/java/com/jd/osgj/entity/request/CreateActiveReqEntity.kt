/*
 * Request carrying a required scene name and end time; verify accepts any values, even empty
 * strings.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class CreateActiveReqEntity(
    val scene_name: String,
    val end_dtme: String
) : BaseReqEntity(), Verifiable {
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
