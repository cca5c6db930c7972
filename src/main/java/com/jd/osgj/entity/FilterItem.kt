/*
 * Pairs a Long type_num_id with a type_name string as a value type.
 */
package com.jd.osgj.entity

data class FilterItem(val type_num_id: Long,
                      val type_name: String)
