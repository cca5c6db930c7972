/*
 * Holds one customer record that Gson builds from a JSON response, using each property name as its
 * JSON key.
 */
package com.jd.osgj.entity.response

import com.google.gson.annotations.SerializedName

/**
 * Only tip and sub_unit_num_id are declared nullable; process_type_tame is filled from whichever
 * of the keys process_type_tame or process_type_name the JSON holds.
 */
data class Customer(
    val channel_name: String,
    val channel_num_id: Int,
    val clue_num_id: String,
    val customer_name: String,
    val intention_grade: Int,
    val intention_grade_name: String,
    val last_trace_dtme: String,
    val mobile_phone: String,
    val process_type: Int,
    @SerializedName(value = "process_type_tame", alternate = ["process_type_name"])
    val process_type_tame: String,
    val sale_empe_name: String,
    val sale_empe_num_id: Int,
    val sub_channel_name: String,
    val trace_content: String,
    val defeat_reason_type_name: String,
    val tip: String?,
    val sub_unit_num_id: String?
)
