/*
 * An OkHttp interceptor that forwards each request unchanged and returns the chain's response as
 * it is.
 */
package com.lanvevio.base.http.cache.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The place for response caching in the client's interceptor chain. No cache is configured, so
 * every request goes on to the network unchanged.
 */
class CachedInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
