/*
 * Moves a view's translationY from start to end at constant speed, optionally reporting progress
 * on each animation frame.
 */
package com.lanvevio.baseui.ext

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

fun View.startTranslationY(
    start: Float,
    end: Float,
    duration: Long = 300,
    updateBlock: ((percent: Float) -> Unit)? = null
) {
    val objectAnimator = ObjectAnimator.ofFloat(this, "translationY", start, end)
    if (updateBlock != null) {
        objectAnimator.addUpdateListener { animation ->
            val distance = Math.abs(start - end)
            val value = animation.animatedValue as Float
            // Percent uses the raw animated value: animating 100 to 0, a value of 25 gives
            // (100-25)/100 = 0.75.
            val percent = (distance - value) / distance
            updateBlock.invoke(percent)
        }
    }
    objectAnimator.interpolator = LinearInterpolator()
    objectAnimator.setDuration(duration).start()
}
