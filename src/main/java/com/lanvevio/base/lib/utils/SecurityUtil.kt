/*
 * Computes the MD5 digest of a byte array and formats it as hex text.
 */
package com.lanvevio.base.lib.utils

import java.security.MessageDigest

object SecurityUtil {

    /**
     * MD5 of bytes as 32 lowercase hex digits.
     */
    @JvmStatic
    fun getMD5(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("MD5").digest(bytes)
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            // Masking with 0xff turns a negative byte such as -1 into 255 (ff). The following
            // check pads single digits, so 0x0a becomes 0a and not a, which keeps the result at 32
            // characters.
            val v = b.toInt() and 0xff
            if (v < 0x10) sb.append('0')
            sb.append(Integer.toHexString(v))
        }
        return sb.toString()
    }
}
