package com.jd.osgj.entity.request

/**
 * 所有请求的基类
 */
open class BaseReqEntity
