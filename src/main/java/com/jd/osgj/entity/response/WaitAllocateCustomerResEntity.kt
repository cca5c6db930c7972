/*
 * One page of WaitAllocateCustomer records with page number, page total and an optional count
 * string.
 */
package com.jd.osgj.entity.response

data class WaitAllocateCustomerResEntity(
    val customers: List<WaitAllocateCustomer>,
    val full_message: Any,
    val page: Int,
    val total_page: Int,
    val total_count: String? = null,
) : HttpResult()
