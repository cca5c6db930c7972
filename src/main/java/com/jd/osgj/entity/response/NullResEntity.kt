/*
 * A response whose only payload is the full_message string.
 */
package com.jd.osgj.entity.response

data class NullResEntity(val full_message:String): HttpResult()
