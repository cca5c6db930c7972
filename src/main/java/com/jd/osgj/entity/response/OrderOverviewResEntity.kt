/*
 * Carries customer, dealt and in-process order counts as strings, plus full_message, on an
 * HttpResult.
 */
package com.jd.osgj.entity.response

data class OrderOverviewResEntity(
        val full_message: String,
        val customer_count: String,
        val deal_order_count: String,
        val in_process_order_count: String
) : HttpResult()
