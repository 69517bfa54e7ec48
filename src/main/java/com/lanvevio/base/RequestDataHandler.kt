/*
 * onChanged tests each post's flag bits in a fixed order: loading, then cancel, then success, then
 * error. It stops at the first case that ends the post. Between posts it keeps the loading view it
 * created and the error layer it last showed, so a later post can hide what an earlier one showed.
 */
package com.lanvevio.base

import androidx.lifecycle.Observer
import com.lanvevio.base.bean.RequestData
import com.lanvevio.base.toast.ToastUtil
import com.lanvevio.base.view.loading.ILoadingView

/**
 * Shows on a screen what the RequestData posted to BaseViewModel.requestLiveData ask for, by their
 * BaseViewModel.FLAG_ bits:
 *
 * - FLAG_LOADING: a post that also carries the sign bit (FLAG_DEFAULT) and no error marks a
 *   request's start and shows the loading view; every other post of the request hides it again.
 * - FLAG_CANCEL: the request was cancelled; only the loading view is taken away.
 * - an error: toasted unless FLAG_NO_TOAST; shown on the error layer with FLAG_ERROR_LAYER (its
 *   retry runs the post's retry, or else reload); tokenInvalid gets its code in every case.
 * - a success with FLAG_ERROR_LAYER hides an error layer shown before.
 *
 * @param loadingView the screen's loading view, asked for only when one must show
 * @param errorLayer the screen's error layer, asked for only when an error must show
 * @param tokenInvalid gets the code of every error
 * @param reload what the error layer's retry does when the post brings no retry
 */
class RequestDataHandler(
    private val loadingView: () -> ILoadingView?,
    private val errorLayer: () -> ErrorLayer?,
    private val tokenInvalid: (Int) -> Unit,
    private val reload: () -> Unit
) : Observer<RequestData> {

    /**
     * Created on the first start post and reused after that; loadingView is asked again only while
     * it returns null.
     */
    private var loading: ILoadingView? = null
    /**
     * Set when an error is shown on a layer. Cleared by a success with FLAG_ERROR_LAYER, by the
     * layer's retry, or by close.
     */
    private var shownLayer: ErrorLayer? = null

    override fun onChanged(data: RequestData?) {
        data ?: return
        val flag = data.flag
        val error = data.error
        if (flag and BaseViewModel.FLAG_LOADING != 0) {
            // A start post returns here, so its other bits, such as FLAG_ERROR_LAYER, have no
            // effect on that post.
            if (flag and BaseViewModel.FLAG_DEFAULT != 0 && error == null) {
                (loading ?: loadingView().also { loading = it })?.show()
                return
            }
            loading?.hide()
        }
        // A cancel skips the toast, the layer and tokenInvalid even when an error is attached.
        if (flag and BaseViewModel.FLAG_CANCEL != 0) return
        if (error == null) {
            if (flag and BaseViewModel.FLAG_ERROR_LAYER != 0) {
                shownLayer?.hide()
                shownLayer = null
            }
            return
        }
        if (flag and BaseViewModel.FLAG_NO_TOAST == 0) {
            ToastUtil.showShortMsg(error.msg)
        }
        if (flag and BaseViewModel.FLAG_ERROR_LAYER != 0) {
            // If no layer is returned, the error is still toasted unless FLAG_NO_TOAST is set, and
            // still passed to tokenInvalid.
            errorLayer()?.let { layer ->
                layer.setOnRetry {
                    layer.hide()
                    shownLayer = null
                    (data.retry ?: reload).invoke()
                }
                layer.show(error)
                shownLayer = layer
            }
        }
        // tokenInvalid receives the code of every error that was not cancelled, not only token
        // failures.
        tokenInvalid(error.code)
    }

    /**
     * Takes the loading view away for good (the screen is going).
     */
    fun close() {
        loading?.close()
        loading = null
        shownLayer = null
    }
}
