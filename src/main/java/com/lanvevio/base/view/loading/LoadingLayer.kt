/*
 * Counts nested show and hide calls, and shows the layer on the first show, either at once or
 * after a delay posted to the main-thread handler. The view is inflated lazily by attach and
 * configured from the settings stored so far. Each setter stores its value and also applies it to
 * an existing binding, so settings work both before and after the first show. close resets the
 * count and removes the view, so the next show inflates a fresh layer.
 */
package com.lanvevio.base.view.loading

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvevio.base.databinding.LoadingLayerBinding

/**
 * The loading_layer layout laid over a FrameLayout (a window's or a fragment container's), filling
 * it below topMargin. Calls to show and hide are counted, so the layer stays while any request that
 * showed it is still loading; the view is inflated on the first show.
 */
class LoadingLayer(private val container: FrameLayout) : ILoadingView {

    /**
     * Main looper, so a delayed show touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var binding: LoadingLayerBinding? = null
    /**
     * Shows not yet ended by hide.
     */
    private var count = 0
    private var topMargin = 0
    private var barColor: Int? = null
    private var touchEnabled = false
    private var delay = 0L
    private var forceHide = false
    /**
     * Goes through attach, so a delayed show also inflates the view on its first run.
     */
    private val showNow = Runnable { attach().root.visibility = View.VISIBLE }

    override fun show() {
        count++
        if (count > 1) return
        if (delay > 0) handler.postDelayed(showNow, delay) else showNow.run()
    }

    /**
     * Ends one show; the layer goes when every show has ended, or at once with forceHide set.
     */
    override fun hide() {
        if (count == 0) return
        // For example, count 3 with forceHide becomes 0 and hides the layer. Without forceHide it
        // becomes 2 and the layer stays.
        count = if (forceHide) 0 else count - 1
        if (count > 0) return
        // Cancels a pending delayed show, so a request that ends within the delay never shows the
        // layer.
        handler.removeCallbacks(showNow)
        binding?.root?.visibility = View.GONE
    }

    /**
     * Hides the layer and takes it out of the container.
     */
    override fun close() {
        count = 0
        handler.removeCallbacks(showNow)
        // The next show inflates a new layer through attach.
        binding?.root?.let { container.removeView(it) }
        binding = null
    }

    override fun setTopMargin(topMargin: Int) {
        this.topMargin = topMargin
        binding?.root?.let {
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
            it.requestLayout()
        }
    }

    override fun setBarColor(barColor: Int) {
        this.barColor = barColor
        binding?.progress?.setBarColor(barColor)
    }

    /**
     * true lets touches through to the views under the layer; false (the default) blocks them while
     * it shows.
     */
    override fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
        // A clickable root consumes touches, so the views below get none.
        binding?.root?.isClickable = !enabled
    }

    override fun setDelay(delay: Long) {
        // Takes effect at the next show that starts from a count of zero.
        this.delay = delay
    }

    override fun setForceHide(forceHide: Boolean) {
        this.forceHide = forceHide
    }

    private fun attach(): LoadingLayerBinding {
        binding?.let { return it }
        // Not attached on inflate; it is added below with its own full-size params and the stored
        // top margin.
        val created = LoadingLayerBinding.inflate(LayoutInflater.from(container.context), container, false)
        created.root.isClickable = !touchEnabled
        barColor?.let { created.progress.setBarColor(it) }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.topMargin = topMargin
        container.addView(created.root, params)
        binding = created
        return created
    }
}
