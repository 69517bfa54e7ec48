/*
 * Wraps MMKV's default instance behind a single lazily created MMKVManager. Every call goes
 * straight to MMKV.defaultMMKV(), so nothing is cached here and writes are seen by any other
 * reader of that instance. put chooses the typed MMKV encode overload from the value's runtime
 * type.
 */
package com.lanvevio.base.lib.utils

import com.tencent.mmkv.MMKV

/**
 * Key-value storage on MMKV's default instance (MMKV.initialize must have run).
 */
class MMKVManager private constructor() {

    /**
     * This is a getter, not a stored field: the default instance is looked up on each access.
     * Constructing the manager therefore does not itself touch MMKV.
     */
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    /**
     * The string stored under key, or "" when there is none.
     */
    fun getString(key: String): String = mmkv.decodeString(key, "") ?: ""

    /**
     * The string stored under key, or defaultValue when there is none. A stored "" is returned
     * as "".
     */
    fun getString(key: String, defaultValue: String): String =
        mmkv.decodeString(key, defaultValue) ?: defaultValue

    /**
     * The long stored under key, or 0 when there is none.
     */
    fun getLong(key: String): Long = mmkv.decodeLong(key, 0L)

    /**
     * Stores value under key with its own type (String, Int, Long, Boolean, Float, Double; anything
     * else as its toString()). A null value removes the key.
     */
    fun put(key: String, value: Any?) {
        // Each is-branch smart-casts value, so the matching typed encode overload is chosen. For
        // example, put(k, 5) stores an Int, put(k, 5L) stores a Long, and a List is stored as its
        // toString() text.
        when (value) {
            null -> mmkv.removeValueForKey(key)
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first calls to getInstance still share
         * one instance.
         */
        private val manager by lazy { MMKVManager() }

        @JvmStatic
        fun getInstance(): MMKVManager = manager
    }
}
