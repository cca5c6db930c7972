/*
 * Carries the sub_orgs list of SubOrg entries beside a full_message typed Any.
 */
package com.jd.osgj.entity.response

data class OrgsInfoResEntity(
    val full_message: Any,
    val sub_orgs: List<SubOrg>
) : HttpResult()
