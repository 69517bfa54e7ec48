/*
 * A volatile switch that setIsDebug writes and LogUtils.initLogConfig copies; setting it alone
 * changes no output.
 */
package com.lanvevio.base.lib.log

/**
 * Log switch for LogUtils; off until setIsDebug(true). LogUtils.initLogConfig takes it in.
 */
object LogConfig {

    @Volatile
    private var debug: Boolean = false

    @JvmStatic
    fun setIsDebug(isDebug: Boolean) {
        debug = isDebug
    }

    @JvmStatic
    fun isDebug(): Boolean = debug
}
