/*
 * Request listing the names of the photos to delete.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * Description: 删除照片请求实体类
 */
data class DeletePhotoReqEntity(
    /**
     * 需删除的照片名称列表
     */
    val image_names: List<String>
) : BaseReqEntity(), Verifiable {
    /**
     * Passes even for an empty list or blank names.
     */
    override fun verify(): VerificationResult = VerificationResult.success()
}
