/*
 * Recursive tree node: each SubOrg holds its empes and nested SubOrg children.
 */
package com.jd.osgj.entity.response

data class SubOrg(
    val empes: List<Empe>,
    val org_id: Long,
    val org_name: String,
    val parent_id: String,
    val sub_orgs: List<SubOrg>
)
