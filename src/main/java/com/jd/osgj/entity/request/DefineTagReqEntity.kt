/*
 * Custom tag request made of a mode flag, a required name and an optional tag number that defaults
 * to null.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * Description: 自定义标签请求实体类
 */
data class DefineTagReqEntity(
    /**
     * 标志位
     */
    val mode: Int,
    /**
     * 标签编号
     */
    val tag_num_id: String? = null,
    /**
     * 标签名称
     */
    val tag_name: String
) : BaseReqEntity(), Verifiable {
    /**
     * Passes even when tag_num_id is null.
     */
    override fun verify(): VerificationResult = VerificationResult.success()
}
