/*
 * Wraps a single integer, exist_sign, as an HttpResult response.
 */
package com.jd.osgj.entity.response

data class MobileIsRegestedResEntity(val exist_sign:Int): HttpResult()
