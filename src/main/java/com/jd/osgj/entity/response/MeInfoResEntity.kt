/*
 * Holds an employee profile response with department and sub-unit ids and names, photo, phone, sex
 * code and role names.
 */
package com.jd.osgj.entity.response

/**
 * No field has a default, so every value must be supplied when an instance is built.
 */
data class MeInfoResEntity(val depart_name: String,
                           val depart_num_id: Int,
                           val empe_name: String,
                           val empe_photo: String,
                           val empe_telephone: String,
                           val full_message: Any,
                           val role_names:List<String>,
                           val sex: Int,
                           val sub_unit_name: String,
                           val sub_unit_num_id: Int
) : HttpResult()
