/*
 * Pairs a customer source type's name with its Long numeric identifier.
 */
package com.jd.osgj.entity.response

data class CustomerSourceResult(
    val type_name: String,
    val type_num_id: Long
)
