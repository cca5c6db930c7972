package com.jd.osgj.entity.response

//待跟进及今日到访客户数量
data class WaitVisitCountResEntity(
    val data: List<Data>?,
    val full_message: Any
) : HttpResult()
