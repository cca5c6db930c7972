package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * 请求渠道装修单 - 照片列表接口实体类
 *
 * @param clue_num_id 线索id
 * @param image_name 图片名称
 *
 * @property process 处理方式
 */
data class PhotoListReqEntity(
    val clue_num_id: String? = null,
    val image_name: String? = null,
    val process: String = "image/resize,l_150",
):BaseReqEntity() , Verifiable{
    /**
     * Always reports success, so every field combination passes verification, including both ids
     * left null.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
