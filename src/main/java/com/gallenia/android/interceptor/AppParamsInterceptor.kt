package com.gallenia.android.interceptor

import android.os.Build
import cn.jpush.android.api.JPushInterface
import com.lanvevio.base.BaseApplication
import com.lanvevio.base.lib.utils.DisplayUtil
import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.baseui.constans.MMKVUiManager
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import java.io.IOException

/**
 * 所有请求统一添加全局参数
 */
class AppParamsInterceptor : Interceptor {
    /**
     * Adds shared client fields to every request: form, multipart and empty POST bodies get them
     * as form fields, other methods as URL query parameters; another POST body is kept as it is.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builderRequest = originalRequest.newBuilder()
        //在请求头中添加token
        val token = MMKVUiManager.token
        // The header is skipped when no token is stored, rather than sent empty.
        if (!StringUtils.isNullOrEmpty(token)) {
            builderRequest.header("Access-Token", token!!)
        }
        // Only an exact "POST" method gets body fields; PUT and others take the query branch.
        if (originalRequest.method == "POST") {
            val builder = FormBody.Builder()
                .add("platform", "android")
                .add("sysType", "android")
                .add("versions", DisplayUtil.getVersion())
                .add("channel", "1")
                .add("mt_an_gjmt", DisplayUtil.getMetaData(BaseApplication.instance, "JPUSH_CHANNEL") ?: "")
                .add("device", Build.DEVICE)
                .add("equipment_id", DisplayUtil.getDeviceId(BaseApplication.instance))
                .add("push_id", JPushInterface.getRegistrationID(BaseApplication.instance)) //全局参数

            // The token travels twice, as a header and as a form field.
            if (!StringUtils.isNullOrEmpty(token)) {
                builder.add("Access-Token", token!!)
            }
            //判断老的 RequestBody 是不是 MultipartBody
            val isMultipartBody = originalRequest.body is MultipartBody
            if (isMultipartBody) {
                //如果是 MultipartBody 类型，接下来的解析和以前的大同小异
                val oldRequestBody = originalRequest.body as MultipartBody
                // The global fields go in as the first form-data parts, and the original parts
                // follow in their order, under the original body's type.
                val newBuilder = MultipartBody.Builder().setType(oldRequestBody.type)
                val globalBody = builder.build()
                for (i in 0 until globalBody.size) newBuilder.addFormDataPart(globalBody.name(i), globalBody.value(i))
                //解析老的 RequestBody 中的参数
                for (i in 0 until oldRequestBody.size) newBuilder.addPart(oldRequestBody.part(i)) //构造新的 RequestBody 并将它赋值给 post

                //得到最终的新 Request
                val newRequest = builderRequest.post(newBuilder.build()).build()
                return chain.proceed(newRequest)
            } else {
                // 判断body是否为FormBody
                val oldFormBody = originalRequest.body as? FormBody
                if (oldFormBody != null) {
                    // 把原body的参数都加入新的Body
                    for (i in 0 until oldFormBody.size) {
                        // Original fields are appended after the global ones, so a repeated name
                        // appears twice.
                        builder.add(oldFormBody.name(i), oldFormBody.value(i))
                    }
                } else if ((originalRequest.body?.contentLength() ?: 0L) != 0L) {
                    // Another body, such as JSON, is sent as it is, with the token header only.
                    return chain.proceed(builderRequest.build())
                }
                return chain.proceed(builderRequest.post(builder.build()).build())
            }
        } else {
            val httpUrl = originalRequest.url

            // addQueryParameter appends, so a name already in the URL is kept and repeated.
            val builder = httpUrl.newBuilder()
                .addQueryParameter("platform", "android")
                .addQueryParameter("sysType", "android")
                .addQueryParameter("versions", DisplayUtil.getVersion())
                .addQueryParameter("channel", "1")
                .addQueryParameter("mt_an_gjmt", DisplayUtil.getMetaData(BaseApplication.instance, "JPUSH_CHANNEL"))
                .addQueryParameter("device", Build.DEVICE)
                .addQueryParameter("equipment_id", DisplayUtil.getDeviceId(BaseApplication.instance))
                .addQueryParameter("push_id", JPushInterface.getRegistrationID(BaseApplication.instance)) //全局参数
            if (!StringUtils.isNullOrEmpty(token)) {
                builder.addQueryParameter("Access-Token", token!!)
            }
            return chain.proceed(
                builderRequest.url(builder.build())
                    .build()
            )
        }
    }

}
