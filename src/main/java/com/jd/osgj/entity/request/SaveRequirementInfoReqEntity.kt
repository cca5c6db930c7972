/*
 * Request body for saving a clue's requirement details: budget range, competing, favorite and
 * on-hand products, planned purchase window, remark, tag ids and Int flags. Only clue_num_id is
 * required; every other field defaults to null.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.entity.response.CompetingStyle
import com.jd.osgj.repository.helper.VerificationResult

data class SaveRequirementInfoReqEntity(
    val budget_lower_limit: String? = null,
    val budget_upper_limit: String? = null,
    val clue_num_id: String,
    val competing_products: List<CompetingStyle>? = null,
    val favorite_products: List<String>? = null,
    val intention_sale_onhand_products: List<CompetingStyle>? = null,
    val intention_sale_onhand_product_sign: Int? = null,
    val offline_experience_sign: Int? = null,
    val plan_begin_buy_date: String? = null,
    val plan_end_buy_date: String? = null,
    val requirement_remark: String? = null,
    val tag_num_ids: List<String>? = null,
    val within_sale_territory_sign: Int? = null
): BaseReqEntity(), Verifiable {

    /**
     * Returns success for every instance, including one with every optional field null, so no
     * field is checked here.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
