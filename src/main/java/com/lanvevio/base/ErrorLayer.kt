/*
 * Subclasses do the view work in anchor, show and hide, while this base class keeps only the retry
 * action. setOnRetry stores a block, and the retry control calls retry, which runs whatever block
 * is stored at that moment.
 */
package com.lanvevio.base

import android.view.View
import com.lanvevio.base.bean.Error

/**
 * A layer that covers part of a screen while its data failed to load (or came back empty), with a
 * way to retry. BaseActivity and the fragments ask getErrorLayer() for one and drive it from
 * BaseViewModel.requestLiveData:
 *
 * - [anchor] is called once, before anything else, with the view to cover; it returns the layer
 *   itself so it can be chained after the constructor. The layer is placed over that view, the
 *   same size, in the view's parent (it must not replace or move the anchor).
 * - [show] makes the layer visible over the anchor and shows error's message (a default text when
 *   error or its msg is null or empty). It may be called again while shown, to change the text.
 * - [hide] takes the layer away again, leaving the anchor as it was. Calling it while hidden does
 *   nothing.
 * - A retry control on the layer calls [retry]; the screen has set what that does through
 *   [setOnRetry] (typically hide the layer and load again).
 *
 * All calls happen on the main thread.
 */
abstract class ErrorLayer {

    /**
     * Null until setOnRetry is called; each call replaces the previous block.
     */
    private var retryBlock: (() -> Unit)? = null

    abstract fun anchor(view: View): ErrorLayer

    abstract fun show(error: Error?)

    abstract fun hide()

    /**
     * Sets what the layer's retry control does; null makes it do nothing.
     */
    open fun setOnRetry(block: (() -> Unit)?): ErrorLayer {
        retryBlock = block
        // Returning this lets the call chain after anchor, as in anchor(view).setOnRetry { … }.
        return this
    }

    /**
     * For the layer's retry control: runs the block given to setOnRetry, if any.
     */
    protected fun retry() {
        // The block is read when retry runs, so a later setOnRetry changes what an already shown
        // control does.
        retryBlock?.invoke()
    }
}
