/*
 * Computes one offset rectangle per item from its column and row. A linear list is treated as a
 * single column, and a GridLayoutManager supplies the span index and span-group row instead.
 * Horizontal offsets split the row's total margins and gaps evenly across the columns. Vertical
 * offsets put space above every row but the first and the edge margins on the outer rows only.
 */
package com.lanvevio.baseui.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a vertical list or grid: [space] between neighbouring items (rows and
 * columns), and margins at the list's outer edges (above the first row, below the last row, left of
 * the first column, right of the last column). In a grid every column gets the same total
 * horizontal offset, so the columns keep equal widths.
 *
 * Sizes are in pixels and accept any number (Int or Float). The edge margins can be given either
 * as topMargin/bottomMargin/leftMargin/rightMargin or as topSpace/bottomSpace/leftSpace/rightSpace;
 * a given *Space value wins over its *Margin twin.
 */
class MarginLinearItemDecoration @JvmOverloads constructor(
    space: Number,
    topMargin: Number = 0,
    bottomMargin: Number = 0,
    leftMargin: Number = 0,
    rightMargin: Number = 0,
    leftSpace: Number = leftMargin,
    rightSpace: Number = rightMargin,
    topSpace: Number = topMargin,
    bottomSpace: Number = bottomMargin,
) : RecyclerView.ItemDecoration() {

    /**
     * Kept as Float, so fractional shares survive until the offsets are truncated to Int.
     */
    private val space = space.toFloat()
    /**
     * Top and bottom need no sharing, so they are truncated to Int at once.
     */
    private val top = topSpace.toInt()
    private val bottom = bottomSpace.toInt()
    private val left = leftSpace.toFloat()
    private val right = rightSpace.toFloat()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount

        // A linear list is a grid of one column.
        var spanCount = 1
        // Column and row of this item; in a linear list the row equals the position.
        var column = 0
        var row = position
        var lastRow = itemCount - 1
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
            val lookup = layoutManager.spanSizeLookup
            // Span-aware lookups, so an item spanning several columns takes the offsets of its
            // first column.
            column = lookup.getSpanIndex(position, spanCount)
            row = lookup.getSpanGroupIndex(position, spanCount)
            // The last row is the row of the last item, so every item in it gets the bottom
            // margin.
            lastRow = lookup.getSpanGroupIndex(itemCount - 1, spanCount)
        }

        // Each column's left + right offset is the same share of the row's total, so columns keep
        // equal widths: left of column c = left + c * (space - share).
        val share = (left + right + (spanCount - 1) * space) / spanCount
        // For example, with 3 columns, space 10 and no edge margins, share is 6.67. Column 0 gets
        // 0 on the left and 6 on the right, column 1 gets 3 and 3, and column 2 gets 6 and 0.
        // Truncation can make a gap a pixel short.
        val itemLeft = left + column * (space - share)
        outRect.left = itemLeft.toInt()
        outRect.right = (share - itemLeft).toInt()

        // Space goes only above rows after the first, so each gap between rows appears once.
        outRect.top = if (row == 0) top else space.toInt()
        outRect.bottom = if (row == lastRow) bottom else 0
    }
}
