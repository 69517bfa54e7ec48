/*
 * Runs one request and posts each stage to the view model's requestLiveData, keyed by flag. A
 * start state with FLAG_DEFAULT set is posted first, then the block runs on the IO dispatcher. A
 * success response with empty data still calls success. A failure code goes to its successMap
 * handler or becomes an Error with a retry action.
 */
package com.lanvevio.base

import com.lanvevio.base.bean.Error
import com.lanvevio.base.bean.IRsp
import com.lanvevio.base.bean.RequestData
import com.lanvevio.base.lib.utils.EventBusUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T : Any, IRSP : IRsp<T?>> BaseViewModel.YHRequest<T, IRSP>.requestBody(
    flag: Int,
    block: suspend () -> IRSP,
    success: ((IRSP) -> Unit)?,
    successMap: Map<Int, ((T?) -> Unit)?>?,
    error: ((Error) -> Unit)?,
) {
    kotlin.runCatching {
        if (isCancel) {
            // Returns from requestBody itself, so a cancelled request posts no state at all.
            return
        }
        viewModel.requestLiveData.value = RequestData(BaseViewModel.FLAG_DEFAULT or flag)
        withContext(Dispatchers.IO) { block.invoke() }
    }.onSuccess { rsp ->
        if (isCancel) {
            viewModel.requestLiveData.value = RequestData(flag or BaseViewModel.FLAG_CANCEL)
        } else if (rsp.isSuccess()) {
            // Null data or an empty list counts as no data; the message falls back to the default
            // text when the response has none.
            if (rsp.data == null || (rsp.data is List<*> && (rsp.data as List<*>).size <= 0)) {
                val error =
                    Error(rsp.code, rsp.message ?: "暂无数据")
                viewModel.requestLiveData.value = RequestData(flag, error)
            } else {
                viewModel.requestLiveData.value =
                    RequestData(flag)
            }
            success?.invoke(rsp)
        } else {
            // A failure code with a handler in successMap is treated as handled, so a plain state
            // is posted and no error is reported.
            val fn = successMap?.get(rsp.code)
            if (fn != null) {
                viewModel.requestLiveData.value = RequestData(flag)
                fn.invoke(rsp.data)
            } else {
                val err = Error(
                    rsp.code,
                    rsp.message ?: "错误：${rsp.code}"
                )
                viewModel.requestLiveData.value =
                    RequestData(flag, err) {
                        // Retry reruns request with the same flag and callbacks.
                        request(flag, block, success, successMap, error)
                    }

                error?.invoke(err)
            }
        }
    }.onFailure {
        // Coroutine cancellation is posted with FLAG_CANCEL rather than as an error.
        if (isCancel || it is CancellationException) {
            viewModel.requestLiveData.value = RequestData(flag or BaseViewModel.FLAG_CANCEL)
        } else {
            val err = parseError(it)
            viewModel.requestLiveData.value =
                RequestData(flag, err) {
                    request(flag, block, success, successMap, error)
                }
            error?.invoke(err)
            // HTTP failures are also posted on the event bus, after the error callback.
            if (it is retrofit2.HttpException) {
                EventBusUtils.post(it)
            }
        }

    }
}
