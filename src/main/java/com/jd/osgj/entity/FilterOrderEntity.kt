/*
 * Holds optional order filter criteria: create and deal time bounds as strings, a type code for
 * each, and lists of ids; every field defaults to null.
 */
package com.jd.osgj.entity

data class FilterOrderEntity(
    var begin_create_dtme:String? = null,
    var begin_deal_dtme:String? = null,
    var create_dtme_type:Long? = null,
    var deal_dtme_type: Long? = null,
    var end_create_dtme:String? = null,
    var end_deal_dtme:String? = null,
    var sale_empe_num_ids: List<Long>? = null,
    var status_num_ids:List<Long>? = null,
    var sub_unit_num_ids:List<Long>? = null
)
