package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

/**
 * Nullable fields may be sent as null.
 */
data class CancelOrderReqEntity(
    val callback_dtme: String?, //	回访时间	string
    val cancel_dtme: String, //	作废时间	string
    val cancel_reason: String, //	作废原因	string
    val clue_num_id: String, //	线索编号ID	string
    val defeat_reason_type: String?, //	战败原因类型,只有在process_type=4的时候是必传	string M
    val intention_grade: String?, //	意向等级	 string
    val order_num_id: String, //	订单编号id	 string
    val process_type: String?, //	跟进状态0 所有 1 待跟进 (新增，未创建任务) 2 跟进中 (已创建任，未开始) 3 已完结 (已下单，战败，战略客户已签约) 4 继续跟进 (任务已开始)
    val touch_type_num_id: String, //	接触类型编号	 string
) : BaseReqEntity(), Verifiable {

    /**
     * Always reports success: no field is checked here, including defeat_reason_type when
     * process_type is 4.
     */
    override fun verify(): VerificationResult = VerificationResult.success()
}
