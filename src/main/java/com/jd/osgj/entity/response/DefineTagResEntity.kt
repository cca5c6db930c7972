/*
 * HttpResult subtype that carries a full message string and a string tag id.
 */
package com.jd.osgj.entity.response

data class DefineTagResEntity(
    val full_message: String,
    val tag_num_id: String
):HttpResult()
