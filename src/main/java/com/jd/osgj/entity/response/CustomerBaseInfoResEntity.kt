/*
 * Holds a customer's base profile from a response (contact, identity, location and channel
 * details) as an immutable value that extends HttpResult.
 */
package com.jd.osgj.entity.response

/**
 * sex_id and the fields after it may be null or fall back to defaults, with clue_type defaulting
 * to 0; full_message is typed Any, so its shape is not fixed here.
 */
data class CustomerBaseInfoResEntity(
    val adr: String,
    val birthday: String,
    val channel_name: String,
    val channel_num_id: Int,
    val city_area_name: String,
    val city_name: String,
    val clue_num_id: Int,
    val customer_name: String,
    val full_message: Any,
    val identity_id: String,
    val mobile_phone: String,
    val prv_name: String,
    val sub_channel_name: String,
    val weixin: String,
    val sex_id: String?,
    val prv_num_id: Int? = null,
    val city_num_id: Int? = null,
    val city_area_num_id: Int? = null,
    val clue_type: Int = 0,
    val backup_mobile_phone: String? = null,
) : HttpResult()
