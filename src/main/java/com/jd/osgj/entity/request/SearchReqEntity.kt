/*
 * Holds the paging values and the search text for a customer search request.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

//搜索
data class SearchReqEntity(
    val page: Int,
    val page_size: Int,
    //搜索内容
    val mobile_phone_or_customer_name: String
) : BaseReqEntity(), Verifiable {
    /**
     * Passes for any values, even blank search text.
     */
    override fun verify(): VerificationResult = VerificationResult.success()
}
