/*
 * Loads images through Glide.with the caller's context, so each request is tied to that context's
 * lifecycle.
 */
package com.lanvevio.baseui.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Image loading on Glide.
 */
object ImageLoaderUtils {

    /**
     * Loads [path] (a URL or file path) into [imageView]. A null or empty path clears the view.
     * Nothing is loaded for an activity that is finishing or destroyed, where Glide would throw.
     */
    fun load(context: Context, path: String?, imageView: ImageView) {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        if (path.isNullOrEmpty()) {
            // Clearing cancels any load still in flight for this view, so an older image cannot
            // arrive after the view was blanked.
            Glide.with(context).clear(imageView)
            imageView.setImageDrawable(null)
            return
        }
        Glide.with(context).load(path).into(imageView)
    }
}
