/*
 * Extends HttpResult with an untyped full_message and a list of SubUnit entries.
 */
package com.jd.osgj.entity.response

data class StoreListResEntity(
        val full_message: Any,
        val sub_units: List<SubUnit>
) : HttpResult()
