/*
 * anchor only records the view; show inflates the layer on first use, attaches it to a host
 * FrameLayout once and listens to the anchor's layout changes, and hide detaches both. syncBounds
 * turns the anchor's rectangle into host coordinates and writes it into the layer's size and
 * margins.
 */
package com.lanvevio.baseui.view.dialog

import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import com.lanvevio.base.ErrorLayer
import com.lanvevio.base.bean.Error
import com.lanvevio.baseui.databinding.LayerNoDataBinding

/**
 * The no-data / load-failed layer (layer_no_data): an icon, the error's message and a reload button
 * that calls the retry set through setOnRetry.
 *
 * The layer goes into the nearest FrameLayout around the anchor (for an activity's root view, the
 * window's content frame) and covers exactly the anchor's bounds, following them while the anchor
 * is laid out again. The anchor itself is never moved or replaced.
 */
class EmptyLayer(private val layoutInflater: LayoutInflater) : ErrorLayer() {

    companion object {
        private const val DEFAULT_TEXT = "暂无数据"
    }

    private var anchorView: View? = null

    /**
     * Inflated on first use and kept, so repeated show and hide calls reuse the same views and
     * click listener.
     */
    private val binding: LayerNoDataBinding by lazy {
        LayerNoDataBinding.inflate(layoutInflater).apply {
            // Opaque and touch-absorbing, so the anchor neither shows nor reacts through the layer.
            if (root.background == null) root.setBackgroundColor(Color.WHITE)
            root.isClickable = true
            button.setOnClickListener { retry() }
        }
    }

    private val syncListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> syncBounds() }

    override fun anchor(view: View): ErrorLayer {
        anchorView = view
        return this
    }

    /**
     * Shows the layer with error's message, or "暂无数据" when there is none. Nothing is shown when
     * no anchor is set or no FrameLayout surrounds the anchor.
     */
    override fun show(error: Error?) {
        val anchor = anchorView ?: return
        val root = binding.root
        binding.content.text = error?.msg?.takeIf { it.isNotEmpty() } ?: DEFAULT_TEXT
        // A parent means the layer is already hosted, so a repeated show only updates the text and
        // brings the layer forward, without adding a second listener.
        if (root.parent == null) {
            val host = findHost(anchor) ?: return
            host.addView(root, FrameLayout.LayoutParams(anchor.width, anchor.height, Gravity.TOP or Gravity.START))
            anchor.addOnLayoutChangeListener(syncListener)
            syncBounds()
        }
        root.visibility = View.VISIBLE
        // Moves the layer to the end of the host's children, so it is drawn over every sibling,
        // including ones added after it.
        root.bringToFront()
    }

    override fun hide() {
        // Removing the view, not just hiding it, lets the next show find no parent and attach
        // afresh with its listener.
        anchorView?.removeOnLayoutChangeListener(syncListener)
        val root = binding.root
        (root.parent as? ViewGroup)?.removeView(root)
    }

    /**
     * The nearest FrameLayout ancestor that takes extra children: scroll views hold a single child
     * and a FragmentContainerView holds fragment views only.
     */
    private fun findHost(anchor: View): FrameLayout? {
        var parent = anchor.parent
        while (parent is View) {
            if (parent is FrameLayout && parent !is ScrollView && parent !is HorizontalScrollView &&
                parent !is NestedScrollView && parent !is FragmentContainerView
            ) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * Places the layer over the anchor's current bounds within its host.
     */
    private fun syncBounds() {
        val anchor = anchorView ?: return
        val root = binding.root
        val host = root.parent as? FrameLayout ?: return
        val rect = Rect(0, 0, anchor.width, anchor.height)
        try {
            // Walks from the anchor up to the host, adding offsets and taking off scroll
            // positions, giving the anchor's rectangle in host coordinates.
            host.offsetDescendantRectToMyCoords(anchor, rect)
        } catch (e: IllegalArgumentException) {
            // The anchor has left the host's tree; keep the last bounds.
            return
        }
        val params = root.layoutParams as FrameLayout.LayoutParams
        // FrameLayout places children inside its padding, so the padding is taken off: an anchor
        // at x 40 in a host with 16 px left padding gets a left margin of 24.
        val left = rect.left - host.paddingLeft
        val top = rect.top - host.paddingTop
        // Assigning layoutParams requests a new layout, which runs the anchor's listener again;
        // comparing first keeps that from repeating without end.
        if (params.width != rect.width() || params.height != rect.height() ||
            params.leftMargin != left || params.topMargin != top
        ) {
            params.width = rect.width()
            params.height = rect.height()
            params.leftMargin = left
            params.topMargin = top
            root.layoutParams = params
        }
    }
}
