/*
 * Lets each request entity report its own validation result through verify.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * 请求实体类校验接口
 */
interface Verifiable {
    fun verify(): VerificationResult
}
