/*
 * Holds one image's stored name, original name and URL, all required.
 */
package com.jd.osgj.entity.request

data class Img(
        val image_name: String,
        val origin_image_name: String,
        val url: String
)
