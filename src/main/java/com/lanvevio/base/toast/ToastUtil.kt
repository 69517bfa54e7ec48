/*
 * Shows custom-styled short toasts on the main thread and keeps the last one, so the next message
 * can cancel it. showShortMsg filters out empty text and moves to the main looper when needed.
 * show inflates the layout, attaches it to a new Toast and records that Toast in current.
 */
package com.lanvevio.base.toast

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.lanvevio.base.databinding.LibCustomToastBinding
import com.lanvevio.base.lib.UtilsConfig

/**
 * Short messages in the lib_custom_toast style, centred on screen. A new message replaces the one
 * still showing.
 */
object ToastUtil {

    /**
     * Read and written only in show, which always runs on the main thread.
     */
    private var current: Toast? = null

    /**
     * Shows msg for Toast.LENGTH_SHORT; null or empty messages are ignored. May be called from any
     * thread; the toast is shown on the main thread.
     */
    @JvmStatic
    fun showShortMsg(msg: String?) {
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg)
        } else {
            // post queues show behind any work already waiting on the main thread, so the toast
            // appears after this call returns.
            Handler(Looper.getMainLooper()).post { show(msg) }
        }
    }

    @Suppress("DEPRECATION")
    private fun show(msg: String) {
        val context = UtilsConfig.getContext()
        // Cancelling first makes a quick second message replace the first at once instead of
        // waiting behind it.
        current?.cancel()
        val binding = LibCustomToastBinding.inflate(LayoutInflater.from(context))
        binding.customToastText.text = msg
        // makeText keeps the text on the toast itself; the custom view is what is drawn.
        current = Toast.makeText(context, msg, Toast.LENGTH_SHORT).apply {
            view = binding.root
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }
}
