/*
 * Holds one order's details as an immutable value, and the data class derives equality, hashing,
 * copy and toString from all twenty-two properties.
 */
package com.jd.osgj.entity.response

/**
 * Every property is non-nullable with no default, so each value must be supplied; quantity and the
 * loan and insurance amounts are strings, while standard_price is a Double.
 */
data class OrderDetail (
    val cancel_dtme: String,
    val cancel_reason: String,
    val clue_num_id: String,
    val create_dtme: String,
    val customer_name: String,
    val deal_dtme: String,
    val insure_sign: Int,
    val item_name: String,
    val item_num_id: String,
    val license_plate_number: String,
    val loan_sign: Int,
    val mobile_phone: String,
    val qty: String,
    val standard_price: Double,
    val status_name: String,
    val status_num_id: String,
    val tml_num_id: String,
    val vin: String,
    val loan_amount:String,
    val loan_month_period:String,
    val insure_amount:String,
    val identity:String

)
