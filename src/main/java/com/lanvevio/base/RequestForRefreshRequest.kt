/*
 * Runs the given request and wraps its response or thrown error in a Result.
 */
package com.lanvevio.base

import com.lanvevio.base.bean.IRsp

// 请求网络接口，返回原始请求结果
internal suspend fun requestForRefreshRequest(
    blockRequest: suspend () -> IRsp<*>
) = kotlin.runCatching {
    blockRequest.invoke()
}
