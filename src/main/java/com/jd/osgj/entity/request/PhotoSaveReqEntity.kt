package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * 请求渠道装修单 - 照片列表保存接口实体类
 *
 * @param clue_num_id 线索id
 * @param imgs List<Img> 图片列表
 */
data class PhotoSaveReqEntity(
    val clue_num_id: Int,
    val imgs: List<Img>,
):BaseReqEntity() , Verifiable{
    /**
     * Always reports success, so any clue_num_id and an empty imgs list both pass.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
