/*
 * Request body for saving a trace on a clue, with the required clue_num_id and trace_content plus
 * optional grade, callback time, order and defeat-reason details.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class SaveTraceReqEntity(
    val callback_dtme: String?,
    val clue_num_id: String,
    val intention_grade: String?,
    val process_type: String?,
    val remind_type: String? = null,
    val touch_type_num_id: String?,
    val trace_content: String,
    val trace_num_id: String? = null,
    val order_infos: List<OrderReq>? = null,
    val defeat_reason_type: String? = null
): BaseReqEntity(), Verifiable {

    /**
     * Returns success unconditionally, whatever the field values are.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
