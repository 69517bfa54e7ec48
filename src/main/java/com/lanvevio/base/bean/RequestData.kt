package com.lanvevio.base.bean

/**
 * One outcome of a request, posted to BaseViewModel.requestLiveData with the request's flag bits
 * (BaseViewModel.FLAG_...). error is null for a success; retry, when given, runs the same request
 * again (the error layer's retry button uses it).
 */
class RequestData(
    val flag: Int,
    val error: Error? = null,
    val retry: (() -> Unit)? = null
)
