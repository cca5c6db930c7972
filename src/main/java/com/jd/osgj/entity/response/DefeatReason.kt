/*
 * Immutable pair of a type name and its integer type id.
 */
package com.jd.osgj.entity.response

data class DefeatReason(
    val type_name: String,
    val type_num_id: Int
)
