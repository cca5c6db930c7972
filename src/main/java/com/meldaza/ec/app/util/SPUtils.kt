/*
 * Wraps one SharedPreferences file named "config" in a process-wide singleton with typed put and
 * get helpers and shared key names. setSP must run before any getter, putInt or getInt, because
 * those use !! and throw while the preferences are still null. putBoolean, putString, deleteString
 * and clearAllPreferences do nothing in that case. Writes go through apply(), so they are queued
 * and may not be on disk when the method returns.
 */
package com.meldaza.ec.app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

@SuppressLint("CommitPrefEdits")
class SPUtils
private constructor() {
    private var mWeakReference: WeakReference<Context>? = null
    private var sharedPreferences: SharedPreferences? = null

    fun setSP(context: Context) {

        // Only the first call that binds the preferences has an effect; later calls with other
        // contexts are ignored. The application context is used, so the handle does not depend on
        // the Activity passed in.
        if (this.sharedPreferences == null) {
            this.mWeakReference = WeakReference<Context>(context)

            if (mWeakReference?.get() != null) {
                sharedPreferences = (mWeakReference?.get())?.applicationContext?.getSharedPreferences(SHARE_PREFER_NAME, Context.MODE_PRIVATE)
            }
        }
    }


    fun putBoolean(key: String, value: Boolean) {
        if (sharedPreferences != null) {
            val edit = sharedPreferences!!.edit()
            edit.putBoolean(key, value)
            edit.apply()
        }
    }


    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences!!.getBoolean(key, defaultValue)
    }

    /**
     * 存储
     */
    fun putString(key: String, value: String?) {

        if (sharedPreferences != null) {
            val edit = sharedPreferences!!.edit()
            edit.putString(key, value)

            edit.apply()
        }
    }

    /**
     * 获取保存的数据
     */
    fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences!!.getString(key, defaultValue)
    }

    fun deleteString(key: String) {
        if (sharedPreferences != null) {
            val edit = sharedPreferences!!.edit()
            // A null value removes this key; the other keys stay.
            edit.putString(key, null)
            edit.apply()
        }
    }


    fun putInt(key: String, value: Int) {
        val edit = sharedPreferences!!.edit()
        edit.putInt(key, value)
        edit.apply()
    }


    fun getInt(key: String, defaultValue: Int): Int {
        return sharedPreferences!!.getInt(key, defaultValue)
    }

    fun clearAllPreferences() {
        if (sharedPreferences != null) {
            val edit = sharedPreferences!!.edit()
            edit.clear()
            edit.apply()
        }

        // Clearing the weak reference leaves sharedPreferences set, so the helpers keep working on
        // the now-empty file.
        if (mWeakReference != null) {
            mWeakReference!!.clear()
        }


    }

    companion object {
        //name config
        const val SHARE_PREFER_NAME = "config"
        const val TypeToken = "access_token"
        const val TypeCookie = "cookie"
        const val Account = "account"

        const val UserInfo = "UserInfo"
        const val RoleType = "RoleType"
        const val RoleName = "RoleName"
        const val IsAgreePermissions = "IsAgreePermissions" // 接收单一权限管理的条约

        /**
         * Created lazily under a lock; i() always returns this same object.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SPUtils() }
        //singleton
        @Synchronized
        fun i(): SPUtils {
            return instance
        }
    }

}
