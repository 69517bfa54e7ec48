/*
 * Visibility shortcuts for View; gone() also frees the view's layout space, which View.INVISIBLE
 * would keep.
 */
package com.lanvevio.base.ext

import android.view.View

/**
 * Hides the view and takes it out of the layout (View.GONE).
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * Shows the view (View.VISIBLE).
 */
fun View.visible() {
    visibility = View.VISIBLE
}
