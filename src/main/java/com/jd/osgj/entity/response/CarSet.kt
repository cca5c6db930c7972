/*
 * Holds one line name paired with its numeric line_num_id.
 */
package com.jd.osgj.entity.response

data class CarSet(
    val line_name: String,
    val line_num_id: Long
)
