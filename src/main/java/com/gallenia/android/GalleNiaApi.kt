/*
 * Declares the Retrofit service for the app's backend endpoints, all under the "gallenia/" path.
 * Each method is a suspend call that returns an Rsp wrapping the bean or list the endpoint yields.
 * POST methods are form-url-encoded and send their arguments as @Field values, while GET methods
 * send theirs as @Query parameters. GalleNiaBaseViewModel builds one shared instance of this
 * interface through Https.service, with its base URL taken from UrlUtil.getUrl().
 */
package com.gallenia.android

import com.lanvevio.baseui.bean.Rsp
import com.gallenia.android.login.bean.TokenBean
import com.gallenia.android.login.bean.UserInfoBean
import com.gallenia.android.main.bean.AppConfigBean
import com.gallenia.android.main.bean.GoodsBean
import com.gallenia.android.mine.bean.ContactServiceBean
import com.gallenia.android.mine.bean.CreateOrderInfoBean
import com.gallenia.android.shopping.bean.ShoppingStrategyBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths are relative, so each one is resolved against the base URL given when the service is
 * built.
 */
interface GalleNiaApi {

    /**
     * The Kotlin parameter is named token, but it goes out as the form field "loginToken".
     */
    @POST("gallenia/oneClickLogin")
    @FormUrlEncoded
    suspend fun oneClickLogin(@Field("loginToken") token: String): Rsp<TokenBean>

    /**
     * The action flag is sent as a plain integer field, and the response data is only a String.
     */
    @POST("gallenia/sendCode")
    @FormUrlEncoded
    suspend fun sendCode(@Field("mobile") mobile: String, @Field("action") action: Int): Rsp<String>

    /**
     * share_code is a non-null String, so an empty value is still sent as an empty form field.
     */
    @POST("gallenia/login")
    @FormUrlEncoded
    suspend fun login(@Field("mobile") mobile: String, @Field("code") code: String,@Field("share_code") share_code: String): Rsp<TokenBean>

    /**
     * The token is sent in the form body as a field, not in a header.
     */
    @POST("gallenia/userInfo")
    @FormUrlEncoded
    suspend fun getUserInfo(@Field("token") token: String): Rsp<UserInfoBean>

    /**
     * 意见反馈
     */
    @POST("gallenia/feedback")
    @FormUrlEncoded
    suspend fun feedback(@Field("content") content: String,
                         @Field("type") type: String,
                         @Field("mobile") mobile: String = "",
                         @Field("qq") qq: String = "",
                         @Field("email") email: String = ""): Rsp<String>

    @GET("gallenia/service")
    suspend fun service(): Rsp<ContactServiceBean>

    /**
     * When no channelId is passed, the query sends channelId=1.
     */
    @GET("gallenia/appConfig")
    suspend fun appConfig(@Query("channelId") channelId: Int = 1): Rsp<AppConfigBean>

    /**
     * types is required and has no default; the result is a list of strategies.
     */
    @GET("gallenia/hotStrategy")
    suspend fun hotStrategy(@Query("types") types: Int): Rsp<List<ShoppingStrategyBean>>

    /**
     * Loads a single ShoppingStrategyBean by id from the "getStore" path.
     */
    @GET("gallenia/getStore")
    suspend fun getStrategyDetail(@Query("id") id: String): Rsp<ShoppingStrategyBean>

    /**
     * All three values are sent as strings, including id and current.
     */
    @POST("gallenia/createMemberOrder")
    @FormUrlEncoded
    suspend fun createMemberOrder(@Field("pay_type") pay_type: String, @Field("id") id: String, @Field("current") current: String): Rsp<CreateOrderInfoBean>

    /**
     * 实现监控接口
     */
    @POST("gallenia/srat_monitoring")
    @FormUrlEncoded
    suspend fun srat_monitoring(@Field("id") id: String): Rsp<String>

    /**
     * Sends only the strategy id; the response carries just a String.
     */
    @POST("gallenia/attentionStrategy")
    @FormUrlEncoded
    suspend fun attentionStrategy(@Field("id") id: String): Rsp<String>


    /**
     * By default this requests type 1, is_reservation 2 and 10 items per page. An empty
     * store_id is still sent as an empty query value.
     */
    @GET("gallenia/productList")
    suspend fun productList(
        @Query("status") status: Int,
        @Query("page") page: Int,   //请求的页码
        @Query("store_id") store_id: String = "",
        @Query("type") type: Int = 1,
        @Query("is_reservation") is_reservation: Int = 2,
        @Query("page_size") page_size: Int = 10
    ): Rsp<List<GoodsBean>>

    /**
     * 获取商品详情
     */
    @GET("gallenia/getProductData")
    suspend fun getProductData(@Query("id") id: String): Rsp<GoodsBean>

}
