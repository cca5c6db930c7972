/*
 * Holds one page of a server response: page number, total pages, a customer list and four integer
 * counts.
 */
package com.jd.osgj.entity.response

data class WaitVisitCustomerResEntity (
    val full_message: Any,
    val page: Int,
    val today_remind_customer_list: List<WaitVisitCustomer>,
    val total_page: Int,
    val wait_call_back_count: Int,
    val expect_arrive_count: Int,
    val expect_complete_count: Int,
    val after_sale_count: Int,
) : HttpResult()
