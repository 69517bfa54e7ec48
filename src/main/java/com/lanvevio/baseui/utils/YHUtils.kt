/*
 * isShowText and getShowStatusText both key on STATUS_ENDED, so a label is drawn exactly when a
 * non-empty text exists, and a new labelled status must be added to both.
 */
package com.lanvevio.baseui.utils

import android.content.Context

/**
 * Goods status labels drawn over goods pictures (MyShapeableImageView).
 *
 * Goods statuses follow the home tab's goods pages: 0 已结束, 1 茅台秒杀, 2 预约抢购. Only goods
 * that can no longer be bought carry a label; any other status (and the view's default -1) shows
 * the picture alone.
 */
object YHUtils {

    /** 已结束 */
    private const val STATUS_ENDED = 0

    fun isShowText(status: Int): Boolean = status == STATUS_ENDED

    /**
     * The label for [status], or an empty string when the status has none.
     */
    fun getShowStatusText(context: Context, status: Int): String = when (status) {
        STATUS_ENDED -> "已结束"
        else -> ""
    }
}
