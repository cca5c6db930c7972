/*
 * A pay response made of a result message, a result code and nullable content.
 */
package com.jd.osgj.entity

 data class WechatPay(
    val result_msg: String,
    val result_code: String,
    val content: WechatPayContent?
)
