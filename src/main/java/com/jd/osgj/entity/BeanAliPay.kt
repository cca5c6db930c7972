/*
 * Wraps an AliPayInfo payload as data in an HttpResult response type.
 */
package com.jd.osgj.entity

import com.jd.osgj.entity.response.HttpResult

data class BeanAliPay(val data: AliPayInfo) : HttpResult()
