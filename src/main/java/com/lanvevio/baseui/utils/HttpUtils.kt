/*
 * Hands the application context kept in UtilsConfig to the base library's HttpUtil, so it works
 * only after that context is stored.
 */
package com.lanvevio.baseui.utils

import com.lanvevio.base.lib.UtilsConfig
import com.lanvevio.base.lib.utils.HttpUtil

/**
 * Start-up of the UI module's http helpers.
 */
object HttpUtils {

    /**
     * Prepares the base library's HttpUtil (file downloads and plain requests) with the application
     * context. UtilsConfig must already hold the context (GalleNiaBaseUIConfig.init).
     */
    fun init() {
        HttpUtil.init(UtilsConfig.getContext())
    }
}
