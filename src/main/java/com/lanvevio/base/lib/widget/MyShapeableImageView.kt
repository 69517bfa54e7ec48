/*
 * An image view with a material shape that loads its picture through Glide and keeps the last path
 * it was asked to load.
 */
package com.lanvevio.base.lib.widget

import android.content.Context
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

/**
 * A ShapeableImageView (shape from its shapeAppearance) that loads its picture from a path or URL
 * with Glide and remembers that path.
 */
open class MyShapeableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    /**
     * The path or URL last given to load.
     */
    var path: String? = null

    /**
     * Loads path into this view (null clears it) and remembers it as path.
     */
    open fun load(path: String?) {
        this.path = path
        // Glide.with(this) ties the request to this view's host lifecycle. into(this) replaces any
        // earlier request still running for this view, so the last load wins.
        Glide.with(this).load(path).into(this)
    }
}
