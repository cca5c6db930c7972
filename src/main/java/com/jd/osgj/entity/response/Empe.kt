/*
 * Name and id record whose mutable selected flag defaults to false.
 */
package com.jd.osgj.entity.response

data class Empe(
    val empe_name: String,
    val empe_num_id: String,
    var selected:Boolean=false
)
