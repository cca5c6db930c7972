/*
 * HttpResult response carrying a role type that defaults to 0 and a nullable role name.
 */
package com.jd.osgj.entity.response

data class RoleTypeResEntity(
    val full_message: String,
    val role_type: Int = 0,/** 角色类型 */
    val role_name: String?/** 角色名称 */
) : HttpResult()
