/*
 * Keeps session and user settings in shared preferences through SPUtils, so values survive
 * restarts and none are held in memory here. Each property and each getter/setter pair reads or
 * writes one key. init hands a context to SPUtils before the other members use it. User info is
 * stored as Gson JSON and parsed again on every read.
 */
package com.jd.osgj.util

import android.content.Context
import com.google.gson.Gson
import com.jd.osgj.entity.response.LoginResEntity
import com.meldaza.ec.app.util.SPUtils

object PublicCache {
    var cookie: String?
        @JvmName("cookie") get() = getCookie()
        /**
         * Assigning null stores an empty string, so a later read returns "" rather than null.
         */
        @JvmName("cookie") set(value) = setCookie(value ?: "")
    var userInfo: LoginResEntity?
        @JvmName("userInfo") get() = getUserInfo()
        @JvmName("userInfo") set(value) = setUserInfo(value!!)
    var roleType: Int?
        @JvmName("roleType") get() = getRoleType()
        /**
         * Assigning null stores 0, which reads back the same as an absent key.
         */
        @JvmName("roleType") set(value) = setRoleType(value ?: 0)
    var roleName: String?
        @JvmName("roleName") get() = getRoleName()
        @JvmName("roleName") set(value) = setRoleName(value)
    val account: String?
        @JvmName("account") get() = getAccount()
    val isAgreePermissions: Boolean
        get() = getIsAgreePermissions()

    fun init(context: Context) {
        SPUtils.i().setSP(context)
    }

    fun setAccount(account: String) {
        SPUtils.i().putString("account", account)
    }

    fun setIsAgreePermissions(isAgree: Boolean) {
        SPUtils.i().putBoolean("IsAgreePermissions", isAgree)
    }


    fun getAccount(): String? {
        return SPUtils.i().getString("account", "")
    }

    fun getIsAgreePermissions(): Boolean {
        return SPUtils.i().getBoolean("IsAgreePermissions", false)
    }

    fun setRoleType(id: Int) {
        SPUtils.i().putInt("RoleType", id)
    }

    /**
     * Never returns null: a missing key yields 0.
     */
    fun getRoleType(): Int? {
        return SPUtils.i().getInt("RoleType", 0)
    }


    fun setRoleName(name: String?) {
        SPUtils.i().putString("RoleName", name)
    }

    fun getRoleName(): String? {
        return SPUtils.i().getString("RoleName", "")
    }

    fun setUserInfo(loginResEntity: LoginResEntity) {
        SPUtils.i().putString("UserInfo", Gson().toJson(loginResEntity))
    }

    /**
     * A missing key yields null, and so does stored JSON that Gson cannot parse, instead of
     * throwing.
     */
    fun getUserInfo(): LoginResEntity? {
        val userInfo: String? = SPUtils.i().getString("UserInfo", null)
        return userInfo?.let {
            try {
                Gson().fromJson(it, LoginResEntity::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun setAccessToken(token: String?) {
        SPUtils.i().putString("access_token", token)
    }

    fun getAccessToken(): String? {
        return SPUtils.i().getString("access_token", "")
    }

    fun setCookie(cookie: String) {
        SPUtils.i().putString("cookie", cookie)
    }

    fun getCookie(): String? {
        // Unlike the other string getters, which default to an empty string, this one defaults to
        // null when nothing is stored.
        return SPUtils.i().getString("cookie", null)
    }

}
