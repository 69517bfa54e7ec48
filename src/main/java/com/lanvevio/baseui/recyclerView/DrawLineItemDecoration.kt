/*
 * Draws list dividers in two matched steps. getItemOffsets reserves a strip beside each item, and
 * onDraw paints a rectangle into exactly that strip for every attached child. Both use the same
 * first, last and flag conditions, and any change to one must be mirrored in the other, or lines
 * will overlap items or leave gaps. Orientation is read from the layout manager on every call.
 */
package com.lanvevio.baseui.recyclerView

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

/**
 * Draws a divider line of [lineColor] between the items of a linear list, in the space it reserves
 * for it.
 *
 * In a vertical list each line is [lineHeight] thick and runs across the list, inset by
 * [marginStart] on the left and [marginEnd] on the right. In a horizontal list each line is
 * [lineWidth] thick and runs down the list, inset by [marginStart] at the top and [marginEnd] at the
 * bottom. Lines always sit between neighbouring items; the flags add the lines at the list's ends:
 * [isDrawFirstTop]/[isDrawLastTop] above the first and below the last item of a vertical list,
 * [isDrawFirstHorizontalTop]/[isDrawLastHorizontalBottom] before the first and after the last item
 * of a horizontal list. With all four off, lines appear only between items.
 *
 * Sizes are in pixels.
 */
class DrawLineItemDecoration(
    lineHeight: Float,
    lineColor: Int,
    lineWidth: Float,
    private val marginStart: Float,
    private val marginEnd: Float,
    private val isDrawFirstTop: Boolean,
    private val isDrawLastTop: Boolean,
    private val isDrawFirstHorizontalTop: Boolean,
    private val isDrawLastHorizontalBottom: Boolean,
) : RecyclerView.ItemDecoration() {

    // Rounded up, so a hairline (0.5dp at low density) still gets a pixel.
    private val lineHeight = ceil(lineHeight).toInt()
    /**
     * Rounded up like lineHeight, so a fractional width still reserves and paints at least one
     * pixel.
     */
    private val lineWidth = ceil(lineWidth).toInt()

    /**
     * Fill style, so drawRect paints a solid bar rather than an outline.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = lineColor
        style = Paint.Style.FILL
    }

    /**
     * A missing or non-linear layout manager counts as vertical; GridLayoutManager is a
     * LinearLayoutManager, so its orientation is used.
     */
    private fun isVertical(parent: RecyclerView): Boolean =
        (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position; it gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val isFirst = position == 0
        // With 5 items the last position is 4; a single item is both first and last.
        val isLast = position == state.itemCount - 1
        if (isVertical(parent)) {
            // The line between two items belongs to the lower one.
            outRect.top = if (!isFirst || isDrawFirstTop) lineHeight else 0
            outRect.bottom = if (isLast && isDrawLastTop) lineHeight else 0
        } else {
            // Mirrors the vertical case: the line before an item belongs to that item, and only
            // the first one depends on the flag.
            outRect.left = if (!isFirst || isDrawFirstHorizontalTop) lineWidth else 0
            outRect.right = if (isLast && isDrawLastHorizontalBottom) lineWidth else 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = state.itemCount
        if (isVertical(parent)) {
            // Floats, because the margins are Float; lines span the list's padded width minus both
            // insets.
            val left = parent.paddingLeft + marginStart
            val right = parent.width - parent.paddingRight - marginEnd
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) continue
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The margins move the edge outside the child's margin into the reserved strip,
                // and translationY keeps lines moving with items during animations.
                val top = child.top - params.topMargin + child.translationY
                val bottom = child.bottom + params.bottomMargin + child.translationY
                if (position != 0 || isDrawFirstTop) {
                    // Covers the lineHeight strip reserved above the item by getItemOffsets.
                    c.drawRect(left, top - lineHeight, right, top, paint)
                }
                if (position == itemCount - 1 && isDrawLastTop) {
                    // Matches the bottom offset, which is given only to the last item and only
                    // with isDrawLastTop.
                    c.drawRect(left, bottom, right, bottom + lineHeight, paint)
                }
            }
        } else {
            // In a horizontal list marginStart insets the top end and marginEnd the bottom end.
            val top = parent.paddingTop + marginStart
            val bottom = parent.height - parent.paddingBottom - marginEnd
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) continue
                val params = child.layoutParams as RecyclerView.LayoutParams
                val left = child.left - params.leftMargin + child.translationX
                val right = child.right + params.rightMargin + child.translationX
                if (position != 0 || isDrawFirstHorizontalTop) {
                    // Covers the lineWidth strip reserved left of the item.
                    c.drawRect(left - lineWidth, top, left, bottom, paint)
                }
                if (position == itemCount - 1 && isDrawLastHorizontalBottom) {
                    // Matches the right offset given only to the last item when
                    // isDrawLastHorizontalBottom is set.
                    c.drawRect(right, top, right + lineWidth, bottom, paint)
                }
            }
        }
    }
}
