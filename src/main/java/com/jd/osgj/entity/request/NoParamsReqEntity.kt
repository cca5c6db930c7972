/*
 * Sends a request whose only field, the user id, may be left null.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * 无请求参数
 */
data class NoParamsReqEntity(
        val user_num_id: String? = null
) : BaseReqEntity(), Verifiable {
    /**
     * Always succeeds, so a null user id is accepted.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
