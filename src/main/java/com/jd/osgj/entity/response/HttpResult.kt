/*
 * Serializable base response: code 0 and the success message unless a subclass passes others.
 */
package com.jd.osgj.entity.response

import java.io.Serializable

open class HttpResult(val code: Int = 0, val message: String = "成功") : Serializable
