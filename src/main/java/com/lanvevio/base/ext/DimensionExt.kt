package com.lanvevio.base.ext

import com.lanvevio.base.lib.UtilsConfig

/**
 * This many dp in pixels at the screen's density, unrounded: 8f at density 3 is 24f.
 */
fun Float.dp2px(): Float = this * UtilsConfig.getContext().resources.displayMetrics.density

/**
 * dp in pixels at the screen's density, unrounded; the same as dp.dp2px().
 */
@JvmName("dp2pxOf")
fun dp2px(dp: Float): Float = dp.dp2px()
