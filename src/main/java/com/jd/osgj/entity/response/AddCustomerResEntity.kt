/*
 * An HttpResult response whose full_message and physical_storages fields are left as untyped Any
 * values.
 */
package com.jd.osgj.entity.response

data class AddCustomerResEntity(
    val empe_name: String,
    val full_message: Any,
    val physical_storages: Any,
    val salt: String,
    val sid: String,
    val sub_unit_name: String,
    val sub_unit_num_id: Int,
    val work_nums: String
): HttpResult()
