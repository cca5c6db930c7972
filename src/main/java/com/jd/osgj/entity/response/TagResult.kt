package com.jd.osgj.entity.response

/**
 * 标签返回实体类
 */
data class TagResult(
    var tag_name: String,
    var tag_num_id: String,
    val tag_group_id: String? = null,
    val tag_group_name: String? = null,
    val type_num_id: String? = null
)
