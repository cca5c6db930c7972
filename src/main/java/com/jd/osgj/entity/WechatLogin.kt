/*
 * Wraps the single login code string as an immutable value.
 */
package com.jd.osgj.entity

data class WechatLogin(val code: String)
