/*
 * Holds one page of orders plus page and total_page, extending HttpResult.
 */
package com.jd.osgj.entity.response

data class CountOrderResEntity(
    val full_message: Any,
    val orders: List<Order>,
    val page: Int,
    val total_page: Int
) : HttpResult()
