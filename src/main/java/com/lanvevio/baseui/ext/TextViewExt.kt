/*
 * Sets one compound drawable on a TextView and removes any drawables on the other three sides.
 */
package com.lanvevio.baseui.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * 文本控件添加图片
 * @param drawableId([Int]) 图片资源id为0时清除图片
 * @param position([Int]) 0:left 1:top 2:right 3:bottom
 */
fun TextView.setDrawableImage(context: Context, drawableId: Int, position: Int) {
    val drawable: Drawable? = if (drawableId != 0) {
        ContextCompat.getDrawable(context, drawableId)!!.apply {
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    } else null
    // With drawableId 0, every side ends up cleared; a position outside 0 to 3 throws.
    when (position) {
        0 -> setCompoundDrawables(drawable, null, null, null)
        1 -> setCompoundDrawables(null, drawable, null, null)
        2 -> setCompoundDrawables(null, null, drawable, null)
        3 -> setCompoundDrawables(null, null, null, drawable)
        else -> throw IllegalStateException("Unexpected value: $position")
    }
}
