/*
 * Holds one store entry with a name and a string-typed identifier.
 */
package com.jd.osgj.entity.response

data class Store(
    val sub_unit_name: String,
    val sub_unit_num_id: String
)
