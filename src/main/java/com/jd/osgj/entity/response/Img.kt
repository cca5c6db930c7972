/*
 * Image entry whose mutable isAdd and isSelected flags both start false.
 */
package com.jd.osgj.entity.response

data class Img(
    val image_name: String? = null,
    val origin_image_name: String? = null,
    val url: String? = null,
    var isAdd: Boolean = false,
    var isSelected: Boolean = false
)
