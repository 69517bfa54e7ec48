package com.lanvevio.base.http

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * What the app puts into the one OkHttp client and the Retrofit instances that Https builds.
 */
interface IHttpInitConfigInterceptor {
    /**
     * Whether to log a finished call whose HTTP status is status (-1 for a call that failed
     * without a response).
     */
    fun isPrintLog(status: Int): Boolean

    /**
     * Adds the app's interceptors and settings to the client; runs after Https' own timeouts are
     * set and before its logging and analysis interceptors are added.
     */
    fun configOkHttpClientBuilder(builder: OkHttpClient.Builder)

    /**
     * Adjusts the Retrofit for base url before it is built (client and Gson converter already set).
     */
    fun configRetrofitBuilder(builder: Retrofit.Builder, url: String)

    /**
     * A connection pool to use, or null for OkHttp's own.
     */
    fun getConnectionPool(): ConnectionPool?

    /**
     * A dispatcher to use, or null for OkHttp's own.
     */
    fun getDispatcher(): Dispatcher?
}
