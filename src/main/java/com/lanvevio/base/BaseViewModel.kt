/*
 * Runs suspend network calls for view models through a chainable request builder, and reports
 * progress and outcome both to callbacks and to one shared LiveData. A caller creates a YHRequest
 * with the call and sets its scope, callbacks, per-code handlers, flag and an optional refresh
 * call. Nothing runs until the chain ends with run or rsp; run passes only the data to the given
 * LiveData, while rsp passes the whole response. Those entry points call request, or call
 * requestForRefresh followed by refreshRequest when a refresh call was set. Each call runs on
 * Dispatchers.IO and returns to the main thread before it touches LiveData or callbacks.
 */
package com.lanvevio.base

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanvevio.base.bean.Error
import com.lanvevio.base.bean.IRsp
import com.lanvevio.base.bean.RequestData
import com.lanvevio.base.lib.UtilsConfig
import com.lanvevio.base.livedata.MyLiveData
import com.lanvevio.base.livedata.MyParamLiveData
import com.google.gson.stream.MalformedJsonException

import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLHandshakeException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

/**
 * Every YHRequest created from the same instance posts into the same requestLiveData, so
 * concurrent requests can only be told apart by their flags.
 */
open class BaseViewModel : ViewModel() {
    companion object {

        /**
         * The flags are single bits, 1, 2, 4 and 8, so callers can combine them with or. The
         * request code adds FLAG_CANCEL itself when it drops a result.
         */
        const val FLAG_NO_TOAST = 1
        const val FLAG_LOADING = 1 shl 1
        const val FLAG_ERROR_LAYER = 1 shl 2
        const val FLAG_CANCEL = 1 shl 3
        /**
         * Only the sign bit is set, so or-ing it into a flag keeps the caller's bits. For example,
         * FLAG_LOADING gives -2147483646, which no end state below carries unless the caller's
         * flag already has the sign bit.
         */
        const val FLAG_DEFAULT = Int.MIN_VALUE

    }


    /**
     * Receives a RequestData when request starts and at the end of most outcomes. Values are
     * assigned directly because every coroutine below launches on Dispatchers.Main.
     */
    val requestLiveData: MutableLiveData<RequestData> by lazy { MutableLiveData<RequestData>() }

    /**
     * Returns the context held by UtilsConfig rather than one passed to the constructor.
     */
    open fun getApplication(): Application {
        return UtilsConfig.getContext()
    }


    /**
     * Each setter returns this so the calls chain, and nothing is launched until one of the run or
     * rsp overloads is called.
     */
    inner class YHRequest<T : Any, IRSP : IRsp<T?>>(private val requestAction: suspend () -> IRSP) {
        private val block = requestAction
        private var refresh: (suspend () -> IRSP)? = null
        internal val viewModel: BaseViewModel get() = this@BaseViewModel
        private var flag = 0
        private var isGlobalScope: Boolean = false
        private var coroutineScope: CoroutineScope? = null
        /**
         * Only read as a flag. When it is set, results that arrive later are discarded and
         * reported with FLAG_CANCEL, but the running block is not stopped.
         */
        internal var isCancel: Boolean = false
        /**
         * Resolved once on first use, so isGlobalScope and scope must be called before launch.
         * GlobalScope wins over a given scope, and viewModelScope is the fallback.
         */
        val scope: CoroutineScope by lazy {
            if (isGlobalScope) GlobalScope else coroutineScope ?: viewModelScope
        }
        /**
         * Handlers keyed by response code, consulted only when isSuccess is false. A matching
         * entry takes the place of the error callback for that code.
         */
        val successMap: MutableMap<Int, ((T?) -> Unit)> by lazy { mutableMapOf<Int, ((T?) -> Unit)>() }

        fun isGlobalScope(isGlobalScope: Boolean): YHRequest<T, IRSP> {
            this.isGlobalScope = isGlobalScope
            return this
        }

        fun scope(coroutineScope: CoroutineScope): YHRequest<T, IRSP> {
            this.coroutineScope = coroutineScope
            return this
        }

        private var successRsp: ((IRSP) -> Unit)? = null
        /**
         * Receives the whole response before success is called and before the LiveData is set.
         */
        fun successRsp(success: ((IRSP) -> Unit)?): YHRequest<T, IRSP> {
            this.successRsp = success
            return this
        }

        /**
         * Setting this switches every entry point to the two-stage path: block runs first, then
         * this call.
         */
        fun refresh(refresh: suspend () -> IRSP): YHRequest<T, IRSP> {
            this.refresh = refresh
            return this
        }

        private var success: ((T?) -> Unit)? = null
        fun success(success: (T?) -> Unit): YHRequest<T, IRSP> {
            this.success = success
            return this
        }

        fun success(code: Int, success: (T?) -> Unit): YHRequest<T, IRSP> {
            successMap[code] = success
            return this
        }

        private var error: ((Error) -> Unit)? = null
        fun error(error: ((Error) -> Unit)?): YHRequest<T, IRSP> {
            this.error = error
            return this
        }

        /**
         * Replaces any earlier flag rather than adding to it. Pass a combination such as
         * FLAG_LOADING or FLAG_ERROR_LAYER, which is 6.
         */
        fun flag(flag: Int): YHRequest<T, IRSP> {
            this.flag = flag
            return this
        }

        /**
         * Can be called after launch, because isCancel is checked again when the result arrives.
         */
        fun cancel(isCancel: Boolean = true): YHRequest<T, IRSP> {
            this.isCancel = isCancel
            return this
        }

        /**
         * Delivers the whole response together with param. In the refresh path, success can fire
         * twice, once for block and once for the refresh call, and only failures of the refresh
         * call reach error.
         */
        fun <P> rsp(liveData: MyParamLiveData<IRSP, P>, param: P) {
            if (refresh != null)
                requestForRefresh(
                    flag, block, refresh!!,
                    { rsp, _ ->
                        successRsp?.invoke(rsp)
                        success?.invoke(rsp.getData())
                        liveData.setValue(rsp, param)
                    },
                    successMap,
                    { code, msg, _ -> error?.invoke(Error(code, msg)) }
                )
            else
                request(
                    flag, block,
                    { rsp ->
                        successRsp?.invoke(rsp)
                        success?.invoke(rsp.getData())
                        liveData.setValue(rsp, param)
                    },
                    successMap,
                    { e -> error?.invoke(e) }
                )
        }

        /**
         * Works like the response-based overload above, but the LiveData receives only getData().
         */
        fun <P> run(liveData: MyParamLiveData<T?, P>, param: P) {
            if (refresh != null)
                requestForRefresh(
                    flag, block, refresh!!,
                    { rsp, _ ->
                        successRsp?.invoke(rsp)
                        success?.invoke(rsp.getData())
                        liveData.setValue(rsp.getData(), param)
                    },
                    successMap,
                    { code, msg, _ -> error?.invoke(Error(code, msg)) }
                )
            else
                request(
                    flag, block,
                    { rsp ->
                        successRsp?.invoke(rsp)
                        success?.invoke(rsp.getData())
                        liveData.setValue(rsp.getData(), param)
                    },
                    successMap,
                    { e -> error?.invoke(e) }
                )
        }

        /**
         * Unlike the param variants, errors are also posted to the LiveData as an Error. A null
         * LiveData leaves only the callbacks.
         */
        fun run(liveData: MyLiveData<T?>? = null) {
            if (refresh != null)
                requestForRefresh(
                    flag, block, refresh!!,
                    { rsp, _ ->
                        successRsp?.invoke(rsp)
                        success?.invoke(rsp.getData())
                        liveData?.setValue(rsp.getData())
                    },
                    successMap,
                    { code, msg, _ -> Error(code, msg).let { e -> error?.invoke(e); liveData?.postValue(e) } }
                )
            else
                request(
                    flag, block,
                    { rsp ->
                        successRsp?.invoke(rsp)
                        success?.invoke(rsp.getData())
                        liveData?.setValue(rsp.getData())
                    },
                    successMap,
                    { e -> error?.invoke(e); liveData?.postValue(e) }
                )
        }

        /**
         * Posts the full response on success and an Error on failure to the same LiveData.
         */
        fun rsp(liveData: MyLiveData<IRSP>) {
            if (refresh != null)
                requestForRefresh(
                    flag, block, refresh!!,
                    { rsp, _ ->
                        successRsp?.invoke(rsp)
                        success?.invoke(rsp.getData())
                        liveData.setValue(rsp)
                    },
                    successMap,
                    { code, msg, _ -> Error(code, msg).let { e -> error?.invoke(e); liveData.postValue(e) } }
                )
            else
                request(
                    flag, block,
                    { rsp ->
                        successRsp?.invoke(rsp)
                        success?.invoke(rsp.getData())
                        liveData.setValue(rsp)
                    },
                    successMap,
                    { e -> error?.invoke(e); liveData.postValue(e) }
                )
        }

        /**
         * 发出请求
         * @param flag 标志
         * @param block 请求的接口，需要挂起
         * @param success 结果为成功时回调
         * @param map 结果不为成功时回调的映射，处理特殊code
         * @param error 结果不为成功时回调，兜底
         */
        internal fun request(
            flag: Int = 0,
            block: suspend () -> IRSP,
            success: ((IRSP) -> Unit)? = null,
            map: Map<Int, ((T?) -> Unit)?>? = null,
            error: ((Error) -> Unit)? = null
        ): Job {
            // Launching on Main keeps the LiveData writes and callbacks on the main thread, while
            // withContext moves only the call itself to IO.
            return scope.launch(Dispatchers.Main) {
                if (isCancel) return@launch
                // Start state with the sign bit set. The end states below use the bare flag, the
                // flag with FLAG_CANCEL, or the flag with an Error.
                requestLiveData.value = RequestData(FLAG_DEFAULT or flag)
                runCatching {
                    withContext(Dispatchers.IO) { block() }
                }.onSuccess {
                    // A result that arrives after cancel is dropped even if it succeeded.
                    if (isCancel)
                        requestLiveData.value = RequestData(flag or FLAG_CANCEL)
                    else if (it.isSuccess()) {
                        requestLiveData.value = RequestData(flag)
                        success?.invoke(it)
                    } else {
                        // A code handler receives only the data and a plain end state. Without
                        // one, an Error is built whose message falls back to a text containing the
                        // code, for example 500 when the response has no message.
                        map?.get(it.getCode())?.run {
                            requestLiveData.value = RequestData(flag)
                            invoke(it.getData())
                        } ?: Error(it.getCode(), it.getMessage() ?: "错误：${it.getCode()}").let { e ->
                            requestLiveData.value = RequestData(flag, e)
                            error?.invoke(e)
                        }
                    }
                }.onFailure {
                    // On the JVM, coroutine cancellation is a
                    // java.util.concurrent.CancellationException, so scope cancellation lands here
                    // and is reported as a cancelled state rather than parsed as an error.
                    if (isCancel || it is CancellationException) {
                        requestLiveData.value = RequestData(flag or FLAG_CANCEL)
                        return@onFailure
                    }
                    parseError(it).let { e ->
                        requestLiveData.value = RequestData(flag, e)
                        error?.invoke(e)
                    }
                }
            }
        }

        /**
         * 发出带数据缓存的请求
         * @param flag 标志
         * @param blockRequest 请求的接口，需要挂起
         * @param blockRefresh 缓存处理后刷新，需要挂起
         * @param success 结果为成功时回调
         * @param map 结果不为成功时回调的映射，处理特殊code
         * @param error 结果不为成功时回调，兜底
         */
        internal fun requestForRefresh(
            flag: Int = 0,
            blockRequest: suspend () -> IRSP,
            blockRefresh: suspend () -> IRSP,
            success: ((IRSP, Boolean) -> Unit),
            map: Map<Int, ((T?) -> Unit)?>? = null,
            error: ((Int, String, Boolean) -> Unit)? = null
        ) {

            // No start state is posted on this path. The first result is delivered only if it
            // succeeds and no cancel was set, and its failures are swallowed.
            scope.launch(Dispatchers.Main) {
                if (isCancel) return@launch
                //先回调缓存请求的结果，再发起刷新请求
                runCatching {
                    withContext(Dispatchers.IO) { blockRequest() }
                }.onSuccess {
                    if (!isCancel && it.isSuccess()) success.invoke(it, false)
                }
                // Called after blockRequest finishes, so the refresh coroutine starts only once
                // the first result has been handled.
                refreshRequest(flag, blockRefresh, success, map, error)
            }
        }

        internal fun parseError(it: Throwable): Error {

            // IO-level failures map to -1, except MalformedJsonException, which falls through to
            // -3; Retrofit's HttpException maps to -2. For a SocketTimeoutException the code is
            // -1, and the message is either the exception text or a fixed text, depending on
            // YHBaseConfigProxy.
            return if ((it is UnknownHostException) or (it is SocketTimeoutException) or
                (it is ConnectException) or (it is IOException && it !is MalformedJsonException) or (it is SSLHandshakeException)
            )
                Error(
                    -1,
                    if (YHBaseConfigProxy.isRequestErrorDirectlyShowMessage()) it.message ?: it.toString()
                    else "请检查网络连接"
                )
            else if ((it is SocketException) or (it is HttpException))
                Error(
                    -2,
                    if (YHBaseConfigProxy.isRequestErrorDirectlyShowMessage()) it.message ?: it.toString()
                    else "无法访问服务器"
                )
            else
                Error(
                    -3,
                    if (YHBaseConfigProxy.isRequestErrorDirectlyShowMessage()) it.message ?: it.toString()
                    else "服务器返回错误"
                )
        }

        /**
         * Second stage of the refresh path. It posts no start state, and its success callback
         * always receives true.
         */
        internal fun refreshRequest(
            flag: Int = 0,
            blockRefresh: suspend () -> IRSP,
            success: ((IRSP, Boolean) -> Unit),
            map: Map<Int, ((T?) -> Unit)?>? = null,
            error: ((Int, String, Boolean) -> Unit)? = null
        ) {
            scope.launch(Dispatchers.Main) {
                // Checking cancellation both before and after the call means a cancel set during
                // the call still drops the result.
                if (isCancel) return@launch
                runCatching {
                    withContext(Dispatchers.IO) { blockRefresh() }
                }.onSuccess {
                    if (isCancel)
                        requestLiveData.value = RequestData(flag or FLAG_CANCEL)
                    else if (it.isSuccess()) {
                        //数据为空时以错误状态通知，但仍回调成功
                        if (it.getData() == null || (it.getData() is List<*> && (it.getData() as List<*>).size <= 0))
                            // A success with null data or an empty list posts an Error state,
                            // using the response message or a fixed fallback, yet success is still
                            // called with true afterwards.
                            requestLiveData.setValue(RequestData(flag, Error(it.getCode(), it.getMessage()
                                ?: "暂无数据")))
                        else requestLiveData.setValue(RequestData(flag))
                        success.invoke(it, true)
                    } else {
                        // Unlike request, a failed response with no code handler posts no end
                        // state here. Only error is called, with true marking the refresh stage.
                        map?.get(it.getCode())?.run {
                            requestLiveData.value = RequestData(flag)
                            invoke(it.getData())
                        } ?: error?.invoke(it.getCode(), it.getMessage() ?: "错误：${it.getCode()}", true)
                    }
                }.onFailure {
                    if (isCancel || it is CancellationException) {
                        requestLiveData.setValue(RequestData(flag or FLAG_CANCEL))
                        return@onFailure
                    }
                    // Exceptions likewise post no end state. The parsed code and message go only
                    // to error.
                    parseError(it).run {
                        error?.invoke(code, msg, true)
                    }
                }
            }
        }
    }


}
