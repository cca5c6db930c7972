package com.jd.osgj.entity

/**
 * 支付 参数
 */
data class AliPayInfo(val result_msg: String, val result_code: String, val content: AliPayContent?)
