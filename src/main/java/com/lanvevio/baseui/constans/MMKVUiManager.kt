/*
 * Keeps the key names and routes reads and writes through the base library's MMKVManager, except
 * isVip, which reads MMKV's default instance directly. Each property's getter delegates to the
 * matching getX function, so both forms read the same key. The JvmName on each property getter
 * keeps it from compiling to the same JVM method as the explicit getX function beside it.
 */
package com.lanvevio.baseui.constans

import com.lanvevio.base.lib.utils.MMKVManager
import com.tencent.mmkv.MMKV

/**
 * 登录用户信息与应用配置的本地存储（MMKV 默认实例）。
 *
 * Each value is readable both as a property (`MMKVUiManager.token`) and through its getter
 * (`MMKVUiManager.getToken()`), the two forms the callers use. Getters never return null: a value
 * that was never stored, or was cleared, reads as an empty string (false for the VIP flag).
 */
object MMKVUiManager {

    /**
     * These names are the stored keys; renaming one leaves values saved under the old name unread.
     */
    private const val KEY_TOKEN = "token"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_USER_NAME = "user_name"
    private const val KEY_USER_ICON = "user_icon"
    private const val KEY_PHONE = "phone"
    private const val KEY_VIP = "is_vip"
    private const val KEY_APP_CONFIG = "app_config"

    /**
     * The base library's store on the same MMKV instance; putting null removes the key, so it
     * reads back as an empty string.
     */
    private val store: MMKVManager
        get() = MMKVManager.getInstance()

    /**
     * Read through MMKVManager, which yields an empty string for a missing key.
     */
    private fun getString(key: String): String = store.getString(key)

    private fun putString(key: String, value: String?) = store.put(key, value)

    /**
     * 登录token
     */
    val token: String
        /**
         * Without the rename, this getter and getToken below would both compile to getToken(), and
         * the class would not build. Java code sees the property as tokenValue().
         */
        @JvmName("tokenValue") get() = getToken()

    fun getToken(): String = getString(KEY_TOKEN)

    fun setToken(token: String?) = putString(KEY_TOKEN, token)

    /**
     * 用户id
     */
    val userId: String
        @JvmName("userIdValue") get() = getUserId()

    fun getUserId(): String = getString(KEY_USER_ID)

    fun setUserId(userId: String?) = putString(KEY_USER_ID, userId)

    /**
     * 用户昵称
     */
    val userName: String
        @JvmName("userNameValue") get() = getUserName()

    fun getUserName(): String = getString(KEY_USER_NAME)

    fun setUserName(userName: String?) = putString(KEY_USER_NAME, userName)

    /**
     * 用户头像
     */
    val userIcon: String
        @JvmName("userIconValue") get() = getUserIcon()

    fun getUserIcon(): String = getString(KEY_USER_ICON)

    fun setUserIcon(userIcon: String?) = putString(KEY_USER_ICON, userIcon)

    /**
     * 手机号
     */
    fun getPhone(): String = getString(KEY_PHONE)

    /**
     * Phone has no property form; it is read only through getPhone.
     */
    fun setPhone(phone: String?) = putString(KEY_PHONE, phone)

    /**
     * 是否会员
     */
    fun isVip(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_VIP, false)

    /**
     * Uses the Boolean overload of put; isVip reads it back from the default MMKV instance with
     * false as the fallback.
     */
    fun setVip(isVip: Boolean) = store.put(KEY_VIP, isVip)

    /**
     * 应用配置（appConfig 接口返回的 JSON）
     */
    val appConfig: String
        @JvmName("appConfigValue") get() = getAppConfig()

    fun getAppConfig(): String = getString(KEY_APP_CONFIG)

    fun setAppConfig(json: String?) = putString(KEY_APP_CONFIG, json)
}
