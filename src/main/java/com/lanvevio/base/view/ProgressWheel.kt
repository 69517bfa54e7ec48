/*
 * Draws a faint full circle and a 90-degree arc on top of it, moving the arc's start angle each
 * frame by the time since the previous frame. onSizeChanged fits a square ring into the padded
 * area. onDraw advances the angle and schedules the next frame while the view is shown.
 * onVisibilityChanged resets the frame clock, so the arc resumes where it stopped instead of
 * jumping.
 */
package com.lanvevio.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * An indeterminate spinner: an arc that turns round a faint rim for as long as the view is shown.
 */
class ProgressWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A 3dp stroke in pixels, used by both paints; bounds are inset by half of it.
     */
    private val barWidth = 3f * resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = barWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF1A34")
    }
    private val rimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = barWidth
        color = Color.parseColor("#22000000")
    }
    private val bounds = RectF()
    private var startAngle = 0f
    private var lastFrame = 0L

    /**
     * Colour of the turning arc, as a packed ARGB int.
     */
    fun setBarColor(@ColorInt color: Int) {
        barPaint.color = color
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ring is a square with the smaller padded side, centred along the longer side. For
        // example, at 100×60 px with no padding and barWidth 9: size is 60, left is 20 + 4.5 =
        // 24.5, top is 4.5, right is 75.5 and bottom is 55.5.
        val size = minOf(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (w - paddingLeft - paddingRight - size) / 2 + barWidth / 2
        val top = paddingTop + (h - paddingTop - paddingBottom - size) / 2 + barWidth / 2
        // The stroke is centred on the path, so insetting by half the stroke width on each side
        // keeps the whole stroke inside the square.
        bounds.set(left, top, left + size - barWidth, top + size - barWidth)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(bounds, 0f, 360f, false, rimPaint)
        canvas.drawArc(bounds, startAngle, ARC_SWEEP, false, barPaint)
        if (isShown) {
            val now = SystemClock.uptimeMillis()
            // The step is based on elapsed time: at 0.27 degrees per ms, a 16 ms frame moves the
            // arc about 4.3 degrees, and a full turn takes about 1.33 s whatever the frame rate.
            if (lastFrame != 0L) {
                // % 360 keeps the angle in [0, 360), so it does not grow without bound.
                startAngle = (startAngle + (now - lastFrame) * DEGREES_PER_MS) % 360f
            }
            lastFrame = now
            // Requests a draw on the next frame; this alone keeps the animation running, with no
            // separate animator.
            postInvalidateOnAnimation()
        } else {
            // A zero lastFrame marks that there is no previous frame, so time spent hidden is not
            // counted once drawing resumes.
            lastFrame = 0L
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            // Clears the frame clock for the same reason and redraws to restart the loop.
            lastFrame = 0L
            invalidate()
        }
    }

    private companion object {
        const val ARC_SWEEP = 90f
        const val DEGREES_PER_MS = 0.27f
    }
}
