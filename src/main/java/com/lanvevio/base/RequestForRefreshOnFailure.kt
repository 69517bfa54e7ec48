/*
 * A failure callback for a request that can be refreshed. Invoking it posts a RequestData with
 * flag and postedError to the owner view model's requestLiveData, whose retry runs the same
 * request again, and then forwards code and msg to error. The posted error never comes from the
 * invocation's own code and msg.
 */
package com.lanvevio.base

import com.lanvevio.base.bean.Error
import com.lanvevio.base.bean.IRsp
import com.lanvevio.base.bean.RequestData

internal class RequestForRefreshOnFailure<T : Any, IRSP : IRsp<T?>>(
    private val postedError: Error,
    private val owner: BaseViewModel.YHRequest<T, IRSP>,
    private val flag: Int,
    private val blockRequest: suspend () -> IRSP,
    private val blockRefresh: suspend () -> IRSP,
    private val success: (IRSP, Boolean) -> Unit,
    private val successMap: Map<Int, ((T?) -> Unit)?>?,
    private val error: ((Int, String, Boolean) -> Unit)?
) : ((Int, String, Boolean) -> Unit) {

    /**
     * Posts postedError whatever code and msg say; code and msg only go to error.
     */
    override fun invoke(code: Int, msg: String, canRetry: Boolean) {
        owner.viewModel.requestLiveData.value = RequestData(
            flag,
            postedError
        ) {
            // The retry hands requestForRefresh the very blocks and callbacks this object was
            // built with.
            owner.requestForRefresh(
                flag,
                blockRequest,
                blockRefresh,
                success,
                successMap,
                error
            )
        }
        // canRetry is always passed as false, whatever the caller gave. Retrying goes through the
        // posted lambda instead.
        error?.invoke(code, msg, false)
    }
}
