/*
 * Carries one customer's detail response, with budget range, channel and clue ids, the assigned
 * sales employee, clue traces, favorite cars and image data, on top of HttpResult.
 */
package com.jd.osgj.entity.response

/**
 * If a constructor call omits them, favorite_products is null, both boolean flags are false and
 * img_count is 0, while the budget limits, last trace time, sales employee name and img may be
 * null.
 */
data class CustomerDetailResEntity(
    val budget_lower_limit: String?,
    val budget_upper_limit: String?,
    val channel_name: String,
    val channel_num_id: String,
    val clue_num_id: String,
    val clue_traces: List<ClueTrace>,
    val customer_name: String,
    val favorite_products: List<Car>? = null,
    val full_message: String,
    val last_trace_dtme: String?,
    val mobile_phone: String,
    val sale_empe_name: String?,
    val sale_empe_num_id: String,
    val sub_channel_name: String,
    val boolean_processing: Boolean = false,
    val boolean_public: Boolean = false,
    val img: Img?,
    val img_count: Int = 0,
) : HttpResult()
