/*
 * Holds a car line and style, with both ids typed as strings.
 */
package com.jd.osgj.entity.response

data class Car(
    val line_name: String,
    val line_num_id: String,
    val show_favorite_product: String,
    val style_name: String,
    val style_num_id: String
)
