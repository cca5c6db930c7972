package com.jd.osgj.entity.response

/**
 * 公共客户池数据
 */
data class PublicCustomerResEntity(
    val full_message: Any,
    val page: Int,
    val public_customer_list: List<PublicCustomer>,
    val total_page: Int,
    val total_count: String? = null
) : HttpResult()
