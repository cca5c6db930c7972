/*
 * Holds one page of customers with paging totals, extending HttpResult.
 */
package com.jd.osgj.entity.response

data class CountCustomerResEntity(
    val customers: List<CountCustomer>,
    val full_message: Any,
    val page: Int,
    val total_count: String? = null,
    val total_page: Int
):HttpResult()
