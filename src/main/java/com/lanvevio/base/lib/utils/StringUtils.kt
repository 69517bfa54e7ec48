/*
 * Tests for null-or-empty text and masks the middle of strings, such as phone numbers, for
 * display.
 */
package com.lanvevio.base.lib.utils

object StringUtils {

    /**
     * True for null and for "", false for anything else (also for blanks).
     */
    @JvmStatic
    fun isNullOrEmpty(str: CharSequence?): Boolean = str == null || str.isEmpty()

    /**
     * Masks the middle of str with '*': from 8 characters on the first 3 and the last 4 stay
     * ("13812345678" gives "138****5678"), shorter strings keep a third at each end ("123456" gives
     * "12**56"). Strings under 2 characters come back unchanged.
     */
    @JvmStatic
    fun hideSection(str: String): String {
        if (str.length < 2) return str
        // For lengths 2 to 7, each end keeps length/3, rounded down. Length 5 keeps 1 at each end,
        // so 12345 gives 1***5. Length 2 keeps 0 at each end, so the whole string becomes stars.
        val keepStart = if (str.length >= 8) 3 else str.length / 3
        val keepEnd = if (str.length >= 8) 4 else str.length / 3
        val hidden = str.length - keepStart - keepEnd
        return str.substring(0, keepStart) + "*".repeat(hidden) + str.substring(str.length - keepEnd)
    }
}
