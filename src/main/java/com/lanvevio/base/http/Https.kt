/*
 * The app's shared HTTP stack. init stores the configuration and builds the OkHttp client; client
 * builds one lazily when init has not run; service creates each Retrofit on first use for its base
 * url and caches it. Every client carries the analysis listener and interceptor, and a
 * configuration adds its pool, dispatcher, builder settings and logging. Calling init again
 * replaces the client and empties the cache.
 */
package com.lanvevio.base.http

import com.lanvevio.analysis.AnalysisEventListener
import com.lanvevio.base.lib.log.LogUtils
import com.lanvevio.base.lib.utils.GsonUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The app's one OkHttp client and one Retrofit per base url, built from the configuration given to
 * init. Every call is reported to AnalysisEventListener.
 */
object Https {

    private const val TAG = "Https"
    /**
     * The same value is used for the connect, read and write timeouts.
     */
    private const val TIMEOUT_SECONDS = 15L

    /** Response texts up to this size are handed to AnalysisEventListener. */
    private const val MAX_ANALYSIS_BODY = 1024L * 1024

    @Volatile
    private var config: IHttpInitConfigInterceptor? = null

    @Volatile
    private var okHttpClient: OkHttpClient? = null

    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    /**
     * Takes the app's configuration and builds the client from it; Retrofits built before are
     * dropped.
     */
    @JvmStatic
    fun init(config: IHttpInitConfigInterceptor) {
        // Locks on the object, as the client getter does, so a lazy build cannot overwrite the
        // client that init sets.
        synchronized(this) {
            this.config = config
            okHttpClient = buildClient(config)
            // Retrofits built on the old client are dropped and rebuilt on the new one at the next
            // service call.
            retrofits.clear()
        }
    }

    /**
     * The client (built without app configuration if init has not run yet).
     */
    @JvmStatic
    val client: OkHttpClient
        get() = okHttpClient ?: synchronized(this) {
            // Checked again under the lock, so two threads that both saw null build only one
            // client.
            okHttpClient ?: buildClient(config).also { okHttpClient = it }
        }

    /**
     * A Retrofit service of cls for base url (ending in "/").
     */
    @JvmStatic
    fun <T> service(url: String, cls: Class<T>): T =
        retrofits.getOrPut(url) { buildRetrofit(url) }.create(cls)

    private fun buildRetrofit(baseUrl: String): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.Gson()))
        // Runs last, so the app's settings can override the defaults set above.
        config?.configRetrofitBuilder(builder, baseUrl)
        return builder.build()
    }

    private fun buildClient(config: IHttpInitConfigInterceptor?): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .eventListener(AnalysisEventListener.instance)
        if (config != null) {
            config.getConnectionPool()?.let { builder.connectionPool(it) }
            config.getDispatcher()?.let { builder.dispatcher(it) }
            // The app's interceptors go in before logging and analysis, so they run first on the
            // way out and last on the way back.
            config.configOkHttpClientBuilder(builder)
            builder.addInterceptor(PrintLogInterceptor(config))
        }
        builder.addInterceptor(AnalysisResponseInterceptor())
        return builder.build()
    }

    /**
     * Logs each call's outcome through LogUtils when the configuration asks for its status.
     */
    private class PrintLogInterceptor(private val config: IHttpInitConfigInterceptor) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val start = System.nanoTime()
            val response = try {
                chain.proceed(request)
            } catch (e: IOException) {
                // -1 stands for no response; the exception is rethrown unchanged.
                if (config.isPrintLog(-1)) {
                    LogUtils.i(TAG, "<-- FAILED ${request.method} ${request.url}: $e")
                }
                throw e
            }
            if (config.isPrintLog(response.code)) {
                val ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
                LogUtils.i(TAG, "<-- ${response.code} ${request.method} ${request.url} (${ms}ms)")
            }
            return response
        }
    }

    /**
     * Gives the text of JSON and text responses to AnalysisEventListener, which reads the business
     * code from it when the call ends. The body itself is left unread for the caller.
     */
    private class AnalysisResponseInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            val contentType = response.body?.contentType()
            if (contentType != null &&
                (contentType.type == "text" || contentType.subtype.contains("json"))
            ) {
                try {
                    AnalysisEventListener.onResponse(
                        chain.call(),
                        response.peekBody(MAX_ANALYSIS_BODY).string()
                    )
                } catch (e: IOException) {
                    // A failed copy is only logged; the response still goes back to the caller.
                    LogUtils.e(TAG, "response text not read for analysis", e)
                }
            }
            return response
        }
    }
}
