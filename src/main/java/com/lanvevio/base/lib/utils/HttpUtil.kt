/*
 * Downloads a URL to a file through a client derived from Https.client, which keeps its pool and
 * dispatcher but drops every interceptor and the analysis listener. requestDownload builds the
 * request, resolves the save path and enqueues the call; the callback streams the body to a
 * temporary file through save and reports progress and the outcome to the listener. Without init,
 * relative paths are not placed under the cache directory.
 */
package com.lanvevio.base.lib.utils

import android.content.Context
import com.lanvevio.base.http.Https
import com.lanvevio.base.lib.log.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.EventListener
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * File downloads on the connection pool and dispatcher of Https' client, without the app's
 * interceptors (a download URL is used as given).
 */
object HttpUtil {

    private const val TAG = "HttpUtil"
    private const val BUFFER_SIZE = 8 * 1024

    /**
     * Download progress and outcome. All methods are called on a background thread.
     */
    interface DownloadListener {
        fun onSuccess()

        /**
         * downloaded of total bytes are saved; total is -1 when the server gives no length.
         */
        fun onDownloading(downloaded: Long, total: Long)

        /**
         * code is the HTTP status of a refused download, or -1 when it failed otherwise.
         */
        fun onFail(code: Int)
    }

    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var downloadClient: OkHttpClient? = null

    /**
     * Keeps the application context (relative save paths are resolved in its external cache
     * directory) and builds the download client.
     */
    @JvmStatic
    fun init(context: Context) {
        // The application context is kept, not the caller's, so an activity passed in is not held.
        appContext = context.applicationContext
        // Built from whatever client Https has now; a later Https.init does not change it.
        downloadClient = buildDownloadClient()
    }

    /**
     * Downloads url into the file savePath, adding headers and params (as query parameters) when
     * given and tagging the request with tag. Progress is reported at most every progressInterval
     * ms and once at the end; the file is written under savePath + ".tmp" and renamed when
     * complete, so savePath only ever holds a whole download. Returns the running call.
     */
    @JvmStatic
    fun requestDownload(
        url: String,
        savePath: String,
        headers: Map<String, String>?,
        params: Map<String, String>?,
        tag: Any?,
        progressInterval: Long,
        listener: DownloadListener?
    ): Call {
        // toHttpUrl throws IllegalArgumentException for a malformed url before any call is made;
        // addQueryParameter encodes names and values.
        val httpUrl = url.toHttpUrl().newBuilder().apply {
            params?.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        val request = Request.Builder().url(httpUrl).apply {
            headers?.forEach { (name, value) -> addHeader(name, value) }
            if (tag != null) tag(tag)
        }.build()
        val target = resolve(savePath)
        val call = client().newCall(request)
        // enqueue returns at once; the callback runs later on a thread of the dispatcher shared
        // with every Https call.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e(TAG, "download failed: $url", e)
                listener?.onFail(-1)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // A status outside 200 to 299, such as 404, ends the download with
                    // onFail(404), and nothing is written.
                    if (!it.isSuccessful) {
                        listener?.onFail(it.code)
                        return
                    }
                    try {
                        save(it, target, progressInterval, listener)
                    } catch (e: IOException) {
                        LogUtils.e(TAG, "download not saved: $url", e)
                        listener?.onFail(-1)
                        return
                    }
                    listener?.onSuccess()
                }
            }
        })
        return call
    }

    private fun save(response: Response, target: File, progressInterval: Long, listener: DownloadListener?) {
        val body = response.body ?: throw IOException("no body")
        val total = body.contentLength()
        target.parentFile?.let { if (!it.exists() && !it.mkdirs()) throw IOException("cannot create $it") }
        val temp = File(target.path + ".tmp")
        var saved = 0L
        // Starting at 0 makes the first chunk report at once; a progressInterval of 0 reports
        // after every read.
        var lastReport = 0L
        body.byteStream().use { input ->
            temp.outputStream().use { output ->
                val buffer = ByteArray(BUFFER_SIZE)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    saved += read
                    val now = System.currentTimeMillis()
                    // With progressInterval 500 and a report at time t, reads at t+200 and t+600
                    // ms report only at t+600.
                    if (now - lastReport >= progressInterval) {
                        lastReport = now
                        listener?.onDownloading(saved, total)
                    }
                }
            }
        }
        // One final report, so the listener always sees the saved total even when the last read
        // fell inside an interval.
        listener?.onDownloading(saved, total)
        // File.renameTo onto an existing file behaves differently across platforms, so the old
        // file is removed first.
        if (target.exists()) target.delete()
        if (!temp.renameTo(target)) throw IOException("cannot rename $temp")
    }

    private fun resolve(savePath: String): File {
        val file = File(savePath)
        val context = appContext
        if (file.isAbsolute || context == null) return file
        // "apk/a.apk" becomes apk/a.apk under the external cache directory, or under the internal
        // one when there is no external one.
        return File(context.externalCacheDir ?: context.cacheDir, savePath)
    }

    private fun client(): OkHttpClient =
        downloadClient ?: buildDownloadClient().also { downloadClient = it }

    private fun buildDownloadClient(): OkHttpClient =
        Https.client.newBuilder().apply {
            // Clearing drops the app's, the logging and the analysis interceptors, and
            // EventListener.NONE keeps downloads out of the analysis.
            interceptors().clear()
            networkInterceptors().clear()
        }
            .eventListener(EventListener.NONE)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
}
