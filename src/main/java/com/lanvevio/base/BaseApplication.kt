package com.lanvevio.base

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex

open class BaseApplication : Application() {

    var startTick = 0L

    override fun attachBaseContext(base: Context) {
        // Taken before the base context and MultiDex setup, so currentCost includes their time.
        startTick = System.currentTimeMillis()
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext, once the base context is attached.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Sets the field that instance reads.
        application = this
    }

    /**
     * Milliseconds since attachBaseContext, e.g. startTick 1000 and now 1250 gives 250.
     */
    val currentCost: Long
        get() = System.currentTimeMillis() - startTick

    companion object {
        private lateinit var application: BaseApplication

        /**
         * Throws if read before onCreate assigns application.
         */
        val instance: BaseApplication
            get() = application
    }
}
