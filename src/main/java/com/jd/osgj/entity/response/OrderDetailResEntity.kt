/*
 * Wraps one OrderDetail with full_message, extending HttpResult like the other response entities.
 */
package com.jd.osgj.entity.response

data class OrderDetailResEntity(
    val full_message: Any,
    val order: OrderDetail
) : HttpResult()
