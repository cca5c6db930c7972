/*
 * Request naming one scene, by its number, whose activity is to be deleted.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * Description: 删除活动请求实体类
 */
data class DeleteActiveReqEntity(
    /**
     * 场景编号
     */
    val scene_num_id: String
) : BaseReqEntity(), Verifiable {
    /**
     * Passes for any scene number.
     */
    override fun verify(): VerificationResult = VerificationResult.success()
}
