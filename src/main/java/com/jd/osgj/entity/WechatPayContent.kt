/*
 * Holds the signed pay request fields, all strings. The name _package is needed because package is
 * a hard Kotlin keyword.
 */
package com.jd.osgj.entity

data class WechatPayContent(
    val _package: String,
    val appid: String,
    val sign: String,
    val partnerid: String,
    val prepayid: String,
    val nonceStr: String,
    val timestamp: String
)
