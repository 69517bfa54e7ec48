/*
 * Sets up process-wide services once at app start, in a fixed order inside onCreate. The order is:
 * base config proxy, UI config, logging, MMKV storage, ARouter, the HTTP stack, HttpUtils, Bugly
 * crash reporting, and then JPush and JVerification. initHttp teaches AnalysisEventListener to
 * read code and message from raw JSON responses. It also adds this app's interceptors to the
 * OkHttp client that Https builds, which is the client behind GalleNiaBaseViewModel.service.
 */
package com.gallenia.android

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.lanvevio.analysis.AnalysisEventListener
import com.lanvevio.base.IYHBaseConfig
import com.lanvevio.base.YHBaseConfigProxy
import com.lanvevio.base.http.Https
import com.lanvevio.base.http.IHttpInitConfigInterceptor
import com.lanvevio.base.http.cache.interceptor.CachedInterceptor
import com.lanvevio.base.lib.log.LogUtils
import com.lanvevio.base.lib.utils.GsonUtil
import com.lanvevio.baseui.BaseUiApplication
import com.lanvevio.baseui.GalleNiaBaseUIConfig
import com.lanvevio.baseui.constans.Code
import com.lanvevio.baseui.utils.HttpUtils
import com.gallenia.android.interceptor.AppParamsInterceptor
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

import retrofit2.Retrofit

class GalleNiaApplication : BaseUiApplication() {

    override fun onCreate() {
        // The base class setup runs first, before any of this app's own initialisation.
        super.onCreate()

        // These callbacks read GalleNiaBaseUIConfig only when invoked, so it can be initialised
        // below.
        YHBaseConfigProxy.init(object : IYHBaseConfig {
            override fun isAppDebugModel(): Boolean {
                return GalleNiaBaseUIConfig.isAppDebugModel()
            }

            override fun isRequestErrorDirectlyShowMessage(): Boolean {
                return GalleNiaBaseUIConfig.isRequestErrorDirectlyShowMessage()
            }
        })

        // This must run before initARouter and initHttp, because both read debug flags from
        // GalleNiaBaseUIConfig.
        GalleNiaBaseUIConfig.init(this)

        LogUtils.initLogConfig()

        // MMKV must be initialised before any code reads from or writes to MMKV storage.
        MMKV.initialize(this)

        initARouter()

        initHttp()

        HttpUtils.init()

        // The last argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false);

        initJPush()
    }


    private fun initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this)
        JVerificationInterface.setDebugMode(false);

        // The privacy checkbox size, text size and X offset are set here, and the built config is
        // applied before JVerificationInterface.init.
        val uiConfig = JVerifyUIConfig.Builder()
            .setPrivacyCheckboxSize(16)
            .setPrivacyTextSize(14)
            .setPrivacyOffsetX(20)
            .build()
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
        JVerificationInterface.init(this)
    }

    private fun initARouter() {
        // ARouter needs openLog and openDebug to be called before init; they take effect only when
        // the debug flag is set.
        if (GalleNiaBaseUIConfig.isARouterDebugModel()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
    }

    private fun initHttp() {

        AnalysisEventListener.setCallback(object : AnalysisEventListener.Callback {
            override fun parseRsp(response: String): AnalysisEventListener.Callback.Rsp {
                // The body is parsed as an Rsp of any type, and only code and message are copied
                // out, so the data field is dropped.
                val result = GsonUtil.fromJson<com.lanvevio.baseui.bean.Rsp<*>>(response, com.lanvevio.baseui.bean.Rsp::class.java)
                val rsp = AnalysisEventListener.Callback.Rsp()
                rsp.code = result.code
                rsp.message = result.message
                return rsp
            }

            override fun isSuccessResponse(code: Int): Boolean {
                // A response counts as successful only when its code equals Code.SUCCESS.
                return code == Code.SUCCESS
            }
        })

        Https.init(object : IHttpInitConfigInterceptor {
            override fun isPrintLog(status: Int): Boolean {
                // Each logging decision is passed on to GalleNiaBaseUIConfig, along with the given
                // status.
                return GalleNiaBaseUIConfig.isHttpPrintLogDebugModel(status)
            }

            override fun configOkHttpClientBuilder(builder: OkHttpClient.Builder) {
                // OkHttp runs application interceptors in the order they are added, so
                // AppParamsInterceptor sees each request before CachedInterceptor does.
                builder.addInterceptor(AppParamsInterceptor())
                    .addInterceptor(CachedInterceptor())
            }

            override fun configRetrofitBuilder(builder: Retrofit.Builder, url: String) {

            }

            override fun getConnectionPool(): ConnectionPool? {
                return null
            }

            override fun getDispatcher(): Dispatcher? {
                return null
            }
        })

    }

}
