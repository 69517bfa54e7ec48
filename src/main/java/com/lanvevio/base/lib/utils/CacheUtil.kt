/*
 * Sizes and empties the app's two cache directories; sizeOf and clear both take a missing
 * directory, such as a null externalCacheDir, as empty.
 */
package com.lanvevio.base.lib.utils

import android.content.Context
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The app's cache: the contents of its internal and external cache directories.
 */
object CacheUtil {

    /**
     * Size of both cache directories, as "0B", "512B", "12.34KB", "1.50MB" or "1.00GB".
     */
    @JvmStatic
    fun getTotalCacheSize(context: Context): String =
        formatSize(sizeOf(context.cacheDir) + sizeOf(context.externalCacheDir))

    /**
     * Deletes everything inside both cache directories; the directories stay.
     */
    @JvmStatic
    fun clearAllCache(context: Context) {
        clear(context.cacheDir)
        clear(context.externalCacheDir)
    }

    private fun sizeOf(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        // listFiles is null for an unreadable directory, which then counts as 0 bytes.
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0
    }

    private fun clear(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "${bytes}B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        // Dividing by 1024 always ends in a finite decimal, so BigDecimal.divide without a scale
        // cannot throw here.
        var value = BigDecimal(bytes).divide(BigDecimal(1024))
        var unit = 0
        // 1536 bytes gives 1.5 and "1.50KB"; 1073741824 bytes is divided twice more and gives
        // "1.00GB"; sizes past that stay in TB.
        while (value >= BigDecimal(1024) && unit < units.size - 1) {
            value = value.divide(BigDecimal(1024))
            unit++
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit]
    }
}
