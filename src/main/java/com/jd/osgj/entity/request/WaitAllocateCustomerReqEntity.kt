/*
 * Describes a paged, sorted request for customers awaiting allocation.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * 待接待/分配客户请求实体类
 */
data class WaitAllocateCustomerReqEntity(
    val page: Int,
    val page_size: Int,
    val sort_type: Int
) : BaseReqEntity(), Verifiable {
    /**
     * No checks are made, so any page, size or sort value passes.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
