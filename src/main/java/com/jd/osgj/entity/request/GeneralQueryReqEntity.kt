/*
 * Generic query request made of a statement id plus optional string key-value parameters, which
 * are null when none are given.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * Description: 通用查询请求实体类
 */
data class GeneralQueryReqEntity(
    /**
     * 查询语句id
     */
    val sql_id: String,
    /**
     * K-V 查询参数
     */
    val input_param: Map<String, String>? = null
) : BaseReqEntity(), Verifiable {
    /**
     * Passes without checking the id.
     */
    override fun verify(): VerificationResult = VerificationResult.success()
}
