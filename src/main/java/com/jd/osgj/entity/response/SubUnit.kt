/*
 * Same fields as Store, but sub_unit_num_id is a Long, not a String.
 */
package com.jd.osgj.entity.response

data class SubUnit(
    val sub_unit_name: String,
    val sub_unit_num_id: Long
)
