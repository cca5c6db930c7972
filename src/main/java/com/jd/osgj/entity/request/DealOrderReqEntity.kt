/*
 * Mutable deal-confirmation request in which every field has a default, so an empty instance can
 * be built and then filled in field by field; verify places no rule on any of them.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * Description: 成交确认请求实体类
 */
data class DealOrderReqEntity(
    /**
     * 线索类型
     */
    var clue_type: Int = 0,
    /**
     * 线索编号
     */
    var clue_num_id: String? = null,
    /**
     * 成交时间
     */
    var deal_dtme: String? = null,
    /**
     * 证件号
     */
    var identity_id: String? = null,
    /**
     * 车牌号
     */
    var license_plate_number: String? = null,
    /**
     * 手机号
     */
    var mobile_phone: String? = null,
    /**
     * 订单编号
     */
    var order_num_id: String? = null,
    /**
     * 客户姓名
     */
    var usr_name: String? = null,
    /**
     * 车架号
     */
    var vin: String? = null,
    /**
     * 备用手机号码（可为空）
     */
    var backup_mobile_phone: String? = null
) : BaseReqEntity(), Verifiable {
    /**
     * Every field passes, even null or empty ones, so no required-field check happens here.
     */
    override fun verify(): VerificationResult = VerificationResult.success()
}
