package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * 线索池抢单 - 线索池列表接口实体类
 *
 * @param sale_empe_num_id 销售员工编号
 * @param clue_num_id 线索id
 * @param clue_num_ids 线索id列表
 */

data class PickCustomerReqEntity(
    val sale_empe_num_id: String? = null,
    val clue_num_id: String? = null,
    val clue_num_ids: ArrayList<String>? = null
):BaseReqEntity() , Verifiable{
    /**
     * Always reports success, even when all three fields are null or clue_num_ids is empty.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
