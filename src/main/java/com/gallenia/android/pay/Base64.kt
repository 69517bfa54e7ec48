/*
 * Only decoding is offered. The result is raw bytes, which callers turn into text themselves with
 * the charset they expect.
 */
package com.gallenia.android.pay

/**
 * Base64 codec (standard alphabet, as the push server encodes jump info), handing the work to the
 * platform's android.util.Base64.
 */
object Base64 {

    /**
     * Decodes [str]; line breaks and other whitespace in it are skipped.
     * @throws IllegalArgumentException when [str] is not valid Base64
     */
    fun decode(str: String): ByteArray {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT)
    }
}
