package com.jd.osgj.util

import android.content.Context
import com.google.gson.Gson
import com.jd.osgj.entity.response.LoginResEntity
import com.meldaza.ec.app.util.SPUtils

object PublicCache {
    fun init(context: Context) {
        SPUtils.i().setSP(context)
    }

    fun setAccount(account: String, password: String) {
        SPUtils.i().putString("account", "$account,$password")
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
        return SPUtils.i().getString("cookie", null)
    }

}
