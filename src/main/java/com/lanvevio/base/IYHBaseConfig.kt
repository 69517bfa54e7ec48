package com.lanvevio.base

/**
 * The switches the base library reads from the app, handed in through YHBaseConfigProxy.init.
 */
interface IYHBaseConfig {
    /**
     * Debug builds turn on checks such as observers being registered only in lifecycleObserver.
     */
    fun isAppDebugModel(): Boolean

    /**
     * When true, a failed request shows the exception's own message instead of the fixed text.
     */
    fun isRequestErrorDirectlyShowMessage(): Boolean
}
