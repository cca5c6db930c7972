/*
 * Carries one page of customers with page counters; total_count may be absent and then defaults to
 * null.
 */
package com.jd.osgj.entity.response

data class MeCustomerResEntity(val customers:List<Customer>,
                               val full_message:Any,
                               val page:Int,
                               val total_page:Int,
                               val total_count:String? = null) :
        HttpResult()
