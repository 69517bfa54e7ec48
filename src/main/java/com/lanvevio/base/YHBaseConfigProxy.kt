/*
 * Static access to the switches of the app's IYHBaseConfig, for code that has no way to reach the
 * app itself.
 */
package com.lanvevio.base

/**
 * Holds the app's IYHBaseConfig. Every switch reads false until init has been called.
 */
object YHBaseConfigProxy {
    /**
     * Volatile, so a config set by init on one thread is read by all others.
     */
    @Volatile
    private var config: IYHBaseConfig? = null

    @JvmStatic
    fun init(config: IYHBaseConfig) {
        this.config = config
    }

    @JvmStatic
    fun isAppDebugModel(): Boolean = config?.isAppDebugModel() ?: false

    @JvmStatic
    fun isRequestErrorDirectlyShowMessage(): Boolean =
        config?.isRequestErrorDirectlyShowMessage() ?: false
}
