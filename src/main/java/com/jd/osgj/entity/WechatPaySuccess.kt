/*
 * Wraps a single code string as an immutable value object.
 */
package com.jd.osgj.entity

/**
 * Equality, hashing and copy all rest on the code value alone.
 */
data class WechatPaySuccess(val code: String)
