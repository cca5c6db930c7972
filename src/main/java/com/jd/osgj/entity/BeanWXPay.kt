/*
 * Wraps a WechatPay payload as data in an HttpResult response type.
 */
package com.jd.osgj.entity

import com.jd.osgj.entity.response.HttpResult

data class BeanWXPay(val data: WechatPay) : HttpResult()
