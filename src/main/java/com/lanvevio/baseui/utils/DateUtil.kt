/*
 * Turns the server's fixed-pattern date-time strings into a Date through one strict parse, which
 * the two public methods turn into a Calendar or epoch milliseconds; both keep parse's rule that
 * bad input gives no date.
 */
package com.lanvevio.baseui.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Reads the server's "yyyy-MM-dd HH:mm:ss" date-time strings (such as a goods item's start_at) in
 * the device's time zone.
 */
object DateUtil {

    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    /**
     * A null, empty or unparsable string gives null.
     */
    private fun parse(date: String?): Date? {
        if (date.isNullOrEmpty()) return null
        // SimpleDateFormat is not thread-safe, so each call makes its own.
        val format = SimpleDateFormat(PATTERN, Locale.getDefault()).apply { isLenient = false }
        return try {
            // Surrounding whitespace is dropped first; with leniency off, an out-of-range field
            // such as month 13 throws instead of rolling into the next year.
            format.parse(date.trim())
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * The moment of [date] as a Calendar, or null when it cannot be parsed.
     */
    fun getCalendarByDate(date: String?): Calendar? {
        val parsed = parse(date) ?: return null
        return Calendar.getInstance().apply { time = parsed }
    }

    /**
     * The moment of [date] in epoch milliseconds, or 0 when it cannot be parsed.
     */
    fun getTime(date: String?): Long {
        // 0 stands both for an unparsable string and for the epoch instant itself.
        return parse(date)?.time ?: 0L
    }
}
