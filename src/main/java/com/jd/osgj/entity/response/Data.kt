/*
 * Immutable value that pairs a count with a date string and an integer id.
 */
package com.jd.osgj.entity.response

data class Data(
    val count: Int,
    val date_str: String,
    val id: Int
)
