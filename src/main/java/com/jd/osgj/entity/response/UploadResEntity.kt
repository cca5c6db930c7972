package com.jd.osgj.entity.response

/**
 * 上传返回实体
 */

data class UploadResEntity(val result:List<Result>):HttpResult()
