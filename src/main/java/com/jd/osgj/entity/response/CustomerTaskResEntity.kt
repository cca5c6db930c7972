/*
 * Holds a page of tasks; only total_count is optional, and it defaults to null when omitted.
 */
package com.jd.osgj.entity.response

data class CustomerTaskResEntity(
    val full_message: Any,
    val page: Int,
    val tasks: List<Task>,
    val total_page: Int,
    val total_count: String?=null
): HttpResult() {
}
