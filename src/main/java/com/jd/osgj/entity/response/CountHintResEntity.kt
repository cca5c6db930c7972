/*
 * Carries per-category counts, such as alerts, audits and callbacks, on top of HttpResult.
 */
package com.jd.osgj.entity.response

data class CountHintResEntity(
    val alert_count: Int,
    val audit_count: Int,
    val callback_count: Int,
    val follow_up_count: Int,
    val full_message: Any,
    val unallocated_count: Int,
    val visit_shop_count: Int
):HttpResult()
