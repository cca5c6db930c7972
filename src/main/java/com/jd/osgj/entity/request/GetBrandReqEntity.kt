/*
 * Carries the optional brand id list, style name and line name for a brand request; every field
 * defaults to null.
 */
package com.jd.osgj.entity.request

import com.jd.osgj.repository.helper.VerificationResult

data class GetBrandReqEntity(
        var brand_num_ids:ArrayList<Long>? = null,
        var style_name:String? = null,
        var line_name:String? = null
):
        BaseReqEntity(),
        Verifiable {
    /**
     * Always succeeds, so a request with all fields null is accepted.
     */
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }
}
