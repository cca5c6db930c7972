/*
 * Holds a file's size, name, originname and URL as one value object.
 */
package com.jd.osgj.entity.response

data class Result(
    val filesize: Int,
    val name: String,
    val originname: String,
    val url: String
)
