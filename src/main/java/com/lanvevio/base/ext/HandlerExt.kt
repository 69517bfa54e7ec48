/*
 * Posting to the main thread from any thread; each call makes its own Handler on the main Looper
 * and returns nothing to cancel the block with.
 */
package com.lanvevio.base.ext

import android.os.Handler
import android.os.Looper

/**
 * Runs block on the main thread, after what is already queued there, whatever thread calls it.
 */
fun post(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/**
 * Runs block on the main thread once delayMillis have passed.
 */
fun postDelay(block: () -> Unit, delayMillis: Long) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}
