package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class CheckCustomerReqEntity(
    val audit_remark: String="", // 审批备注
    val audit_result: Int, // 审批状态0 未提交过审批 1 审批中 2 已通过 3 已拒绝
    val sale_empe_num_id: String?=null, // 员工id
    val task_num_id: String, // 任务编号id
) : BaseReqEntity(), Verifiable {

    /**
     * Always reports success; the 0–3 range of audit_result is not checked.
     */
    override fun verify(): VerificationResult = VerificationResult.success()
}
