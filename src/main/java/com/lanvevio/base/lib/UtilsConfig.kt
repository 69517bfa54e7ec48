/*
 * Where the base library's helpers get the Application and the debug flag: a context given to
 * setContext wins, and the running BaseApplication stands in before that call.
 */
package com.lanvevio.base.lib

import android.app.Application
import android.content.pm.ApplicationInfo
import com.lanvevio.base.BaseApplication

/**
 * The application context for the base library's helpers, and the one debug switch the UI config
 * reads for all its debug options.
 */
object UtilsConfig {

    @Volatile
    private var context: Application? = null

    /**
     * 注入Context，在Application.onCreate中调用
     */
    @JvmStatic
    fun setContext(context: Application) {
        this.context = context
    }

    /**
     * The context given to setContext, or else the running BaseApplication. Throws
     * IllegalStateException when there is neither.
     */
    @JvmStatic
    fun getContext(): Application {
        // runCatching turns any failure to read BaseApplication.instance into a fallback to the
        // exception below.
        return context ?: runCatching { BaseApplication.instance }.getOrNull()
        ?: throw IllegalStateException("UtilsConfig.setContext has not been called")
    }

    /**
     * True for a debuggable build (android:debuggable, set for debug builds), false for a release
     * build or while no application is known yet.
     */
    @JvmStatic
    fun isAllDebugModel(): Boolean {
        val app = context ?: runCatching { BaseApplication.instance }.getOrNull() ?: return false
        // Reads the debuggable bit from the installed app's flags, not from a build constant.
        return app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
