/*
 * Describes a paged query for customers awaiting a revisit, filtered by remind_type and query_day,
 * where sort_type may be left null.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * 待回访客户请求实体类
 */
data class WaitVisitCustomerReqEntity(
    val page: Int,
    val page_size: Int,
    val remind_type: Int,
    /**
     * 1 倒序 | 2 正序
     */
    val sort_type: Int? = null,
    /**
     * 0 过去 | 1 今天 | 2 未来
     */
    val query_day: Int,
    /**
     * 默认为7
     */
    val config_day: Int = 7
) : BaseReqEntity(), Verifiable {
    /**
     * No field is checked, so every combination passes.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }

}
