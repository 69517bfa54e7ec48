/*
 * Reads an OkHttp request body back as a string by writing it into an in-memory buffer.
 */
package com.lanvevio.base.http.cache.interceptor

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

object HttpHelper {

    /**
     * The request body as text in its charset (UTF-8 when none is given): form bodies come out as
     * "a=1&b=2". Null for no body and for bodies that cannot be read twice or are not text
     * (multipart, one-shot, duplex).
     */
    @JvmStatic
    fun getBodyString(body: RequestBody?): String? {
        // A one-shot body can be written only once, so reading it here would leave nothing to
        // send.
        if (body == null || body is MultipartBody || body.isOneShot() || body.isDuplex()) return null
        val contentType = body.contentType()
        // A body with no content type is still read; "image/png" gives null, while
        // "application/json" is read.
        if (contentType != null && contentType.type != "text" && contentType.type != "application") {
            return null
        }
        return try {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readString(contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }
}
