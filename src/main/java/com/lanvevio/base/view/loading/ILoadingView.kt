/*
 * Contract for a loading indicator that callers toggle and tune by placement, color, touch
 * handling and delayed showing.
 */
package com.lanvevio.base.view.loading

import androidx.annotation.ColorInt

interface ILoadingView {
    fun show()
    fun hide()
    fun close()
    fun setTopMargin(topMargin: Int)
    fun setBarColor(@ColorInt barColor: Int)
    fun setTouchEnabled(enabled: Boolean)

    /**
     * 设置延迟显示的时间
     */
    fun setDelay(delay: Long)
    fun setForceHide(forceHide: Boolean)
}
