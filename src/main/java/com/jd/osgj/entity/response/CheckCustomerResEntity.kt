/*
 * Holds an audit result and remark with task and user ids; sale_empe_num_id is untyped.
 */
package com.jd.osgj.entity.response

data class CheckCustomerResEntity(
    val audit_remark: String,
    val audit_result: Int,
    val sale_empe_num_id: Any,
    val task_num_id: String,
    val user_num_id: Int
) : HttpResult()
