/*
 * Login response fields; it calls HttpResult() with no arguments, so code and message keep their
 * defaults.
 */
package com.jd.osgj.entity.response

data class LoginResEntity(
    val empe_name: String,
    val full_message: Any,
    val physical_storages: Any,
    val salt: String,
    val sid: String,
    val sub_unit_name: String,
    val sub_unit_num_id: String,
    val work_nums: String
) : HttpResult()
