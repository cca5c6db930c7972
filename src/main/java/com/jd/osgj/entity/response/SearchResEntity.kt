/*
 * Paged HttpResult response listing Customer entries, with the current page and total page count
 * as integers.
 */
package com.jd.osgj.entity.response

data class SearchResEntity(
    val customers: List<Customer>,
    val full_message: Any,
    val page: Int,
    val total_page: Int
) : HttpResult()
