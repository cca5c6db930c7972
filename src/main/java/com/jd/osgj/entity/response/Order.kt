/*
 * Holds one order record from a response: dates, price and ids stay strings, insure_sign and
 * loan_sign default to 0, and only empe_name may be null.
 */
package com.jd.osgj.entity.response

data class Order(
    val cancel_dtme: String,
    val clue_num_id: String,
    val create_dtme: String,
    val customer_name: String,
    val deal_dtme: String,
    val insure_sign: Int = 0,
    val item_name: String,
    val item_num_id: String,
    val loan_sign: Int = 0,
    val mobile_phone: String,
    val standard_price: String,
    val status_name: String,
    val status_num_id: Int,
    val order_num_id: String,
    val usr_num_id: String,
    val empe_name: String?
)
