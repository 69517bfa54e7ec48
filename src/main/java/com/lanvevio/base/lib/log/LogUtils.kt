/*
 * Thin wrappers over android.util.Log, gated by one volatile flag that initLogConfig copies from
 * LogConfig.
 */
package com.lanvevio.base.lib.log

import android.util.Log

/**
 * Logging through android.util.Log, printed only while logging is on: initLogConfig turns it on or
 * off as LogConfig says (call it after LogConfig.setIsDebug). Until then nothing is printed.
 */
object LogUtils {

    private const val TAG = "LogUtils"

    @Volatile
    private var enabled: Boolean = false

    /**
     * Takes the switch from LogConfig; later LogConfig changes apply at the next call.
     */
    @JvmStatic
    fun initLogConfig() {
        enabled = LogConfig.isDebug()
    }

    @JvmStatic
    fun d(msg: String?) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        // A null tag falls back to TAG, and a null message is printed as the text "null".
        if (enabled) Log.d(tag ?: TAG, msg ?: "null")
    }

    @JvmStatic
    fun i(msg: String?) = i(TAG, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        if (enabled) Log.i(tag ?: TAG, msg ?: "null")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?, tr: Throwable? = null) {
        // With tr null only the message is printed, without a stack trace.
        if (enabled) Log.e(tag ?: TAG, msg ?: "null", tr)
    }
}
