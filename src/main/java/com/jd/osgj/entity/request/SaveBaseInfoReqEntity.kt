/*
 * Request payload of a customer's base profile where only adr and clue_num_id are required and all
 * other fields default to null.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class SaveBaseInfoReqEntity(
    val customer_name: String? = null,
    val adr: String,
    val alipay_no: String? = null,
    val birthday: String? = null,
    val city_area_num_id: Int? = null,
    val city_num_id: Int? = null,
    val clue_num_id: String,
    val identity_id: String? = null,
    val prv_num_id: Int? = null,
    val sex_id: String? = null,
    val mobile_phone: String? = null,
    val weixin: String? = null,
    val clue_type: Int? = null,
    val backup_mobile_phone: String? = null,
) : BaseReqEntity(), Verifiable {

    /**
     * Returns success for every instance without checking any field.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
