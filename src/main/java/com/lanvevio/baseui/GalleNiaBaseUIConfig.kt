/*
 * Module setup and debug switches: init passes the Application context to UtilsConfig and copies
 * the global debug flag into LogConfig once. Every query below returns that same
 * UtilsConfig.isAllDebugModel() value, so the switches cannot differ from one another.
 */
package com.lanvevio.baseui

import android.app.Application

import com.lanvevio.base.lib.UtilsConfig
import com.lanvevio.base.lib.log.LogConfig

/**
 * LogConfig gets the flag only when init runs, so it does not follow later changes to the global
 * flag.
 */
object GalleNiaBaseUIConfig {

    /**
     * 模块初始化配置
     * @param context Application
     */
    fun init(context: Application) {

        //Debug不同的日志开关
        LogConfig.setIsDebug(UtilsConfig.isAllDebugModel())

        //Context注入入口
        UtilsConfig.setContext(context)
    }

    //APP是否是Debug模式
    fun isAppDebugModel(): Boolean {
        return UtilsConfig.isAllDebugModel()
    }

    //请求接口url是否使用Debug模式
    fun isUrlDebugModel(): Boolean {
        return UtilsConfig.isAllDebugModel()
    }


    //请求接口是否打印日志
    fun isHttpPrintLogDebugModel(status: Int): Boolean {
        // The status argument is ignored, so every status gets the same answer.
        return UtilsConfig.isAllDebugModel()
    }


    //崩溃上报是否是Debug模式
    fun isCrashReportDebugModel(): Boolean {
        return UtilsConfig.isAllDebugModel()
    }

    // 阿里路由的log开关
    fun isARouterDebugModel(): Boolean {
        return UtilsConfig.isAllDebugModel()
    }

    /**
     * net 请求错误是否直接显示服务器返回的message，而不是自己修改的
     */
    fun isRequestErrorDirectlyShowMessage(): Boolean {
        // When this is false, request errors show the app's own messages instead of the server's.
        return UtilsConfig.isAllDebugModel()
    }
}
