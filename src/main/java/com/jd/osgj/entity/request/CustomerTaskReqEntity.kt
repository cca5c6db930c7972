/*
 * Immutable request holding the page number, page size, search mode and sort type for fetching
 * customer tasks.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * Description: 获取客户任务请求实体类
 */
data class CustomerTaskReqEntity(
    /**
     * 页码
     */
    val page: Int,
    /**
     * 每页纪录条数
     */
    val page_size: Int,
    /**
     * 搜索模式
     */
    val mode: Int,
    /**
     * 排序方式
     */
    val sort_type: Int
) : BaseReqEntity(), Verifiable {
    /**
     * Returns success without inspecting any field.
     */
    override fun verify(): VerificationResult = VerificationResult.success()
}
