/*
 * Response body adding only an untyped full_message to what HttpResult already holds.
 */
package com.jd.osgj.entity.response

data class PickCustomerResEntity(val full_message: Any) : HttpResult()
