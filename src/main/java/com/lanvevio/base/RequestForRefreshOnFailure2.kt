package com.lanvevio.base

import com.lanvevio.base.bean.IRsp
import com.lanvevio.base.bean.RequestData

internal class RequestForRefreshOnFailure2(
    private val thisRun: com.lanvevio.base.bean.Error,
    private val owner: BaseViewModel.YHRequest,
    private val flag: Int,
    private val blockRequest: suspend () -> IRsp,
    private val blockRefresh: suspend () -> Any?,
    private val success: ((IRsp) -> Unit)?,
    private val successMap: Map<Int, (Any?) -> Unit>?,
    private val error: ((Int, String, Boolean) -> Unit)?
) : ((Int, String, Boolean) -> Unit) {

    /**
     * The posted error is always thisRun; code and msg only go to error.
     */
    override fun invoke(code: Int, msg: String, canRetry: Boolean) {
        owner.viewModel.requestLiveData.value = RequestData(
            flag,
            thisRun
        ) {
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
