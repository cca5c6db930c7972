/*
 * Holds a customer's purchase requirements from a response, on top of the shared HttpResult base.
 * It carries budget bounds kept as strings, a planned purchase window, the favorite and competing
 * car lists, tags, and several integer sign fields.
 */
package com.jd.osgj.entity.response

/**
 * Only the on-hand product list, the sign fields and the plan dates may be null; every other field
 * must be supplied at construction.
 */
data class CustomerRequirementInfoResEntity(
    /**
     * 客户预算下限
     */
    val budget_lower_limit: String,
    /**
     * 客户预算上限
     */
    val budget_upper_limit: String,
    /**
     * 线索ID
     */
    val clue_num_id: Int,
    /**
     * 竞品车列表
     */
    val competing_products: List<CompetingCar>,
    /**
     * 意向车列表
     */
    val favorite_products: List<Car>,
    val full_message: Any,
    /**
     * 竞品车是为现售车
     */
    val intention_sale_onhand_products: List<CompetingCar>?,
    /**
     * 是否是经销商现售车0不是1是
     */
    val intention_sale_onhand_product_sign: Int?,
    /**
     * 0:未到店，1:已到店
     */
    val offline_experience_sign: Int?,
    /**
     * 计划最早购车时间
     */
    val plan_begin_buy_date: String?,
    /**
     * 计划最晚购车时间
     */
    val plan_end_buy_date: String?,
    /**
     * 需求备注
     */
    val requirement_remark: String,
    /**
     * 标签列表
     */
    val tags: List<TagResult>,
    /**
     * 是否属于经销商区域
     */
    val within_sale_territory_sign: Int?,
) : HttpResult() {
}
