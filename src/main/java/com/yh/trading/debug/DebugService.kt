/*
 * Declares the Retrofit endpoints for the debug update code: a GET version check returning
 * VersionModel and a form-encoded POST returning DebugUpdate. Both are suspend functions and must
 * be called from a coroutine.
 */
package com.yh.trading.debug

import com.gallenia.android.debug.VersionModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DebugService {
    @GET("mobileVersion/findNewVersion")
    suspend fun getVersion(
        @Query("deviceType") deviceType: Int,
        @Query("version") version: String,
        @Query("appType") appType: Int
    ): VersionModel

    @FormUrlEncoded
    @POST("app/check")
    suspend fun getDownloadAppUrl(
        @Field("_api_key") _api_key: String,
        @Field("appKey") appKey: String,
        @Field("buildVersion") buildVersion: String
    ): DebugUpdate
}
