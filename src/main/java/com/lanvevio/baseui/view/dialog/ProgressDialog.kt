/*
 * Shows a centred, rounded dialog with an optional title, optional content text and a progress
 * view whose maximum and value callers set. The user cannot dismiss it, so the caller must dismiss
 * it when the work ends.
 */
package com.lanvevio.baseui.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.lanvevio.base.lib.utils.DisplayUtil
import com.lanvevio.base.lib.utils.Util
import com.lanvevio.baseui.R
import com.lanvevio.baseui.databinding.LayoutDialogProgressBinding

class ProgressDialog(context: Context) : Dialog(context) {

    private var isClickDismissDialog: Boolean = true


    /**
     * Inflated lazily on first access, which is the setContentView call in init.
     */
    val layout: LayoutDialogProgressBinding by lazy {
        LayoutDialogProgressBinding.inflate(LayoutInflater.from(context))
    }

    init {
        val window = this.window!!
        val attributes = window.attributes

        setContentView(layout.root)
        window.setBackgroundDrawableResource(R.drawable.bg_white_radius12)
        // Width is the screen width minus Util.dp2px(96f).
        attributes.width = DisplayUtil.getScreenWidth() - Util.dp2px(96f)
        attributes.gravity = Gravity.CENTER
        setCanceledOnTouchOutside(false)
        // Disables both back-press and outside-touch cancelling.
        setCancelable(false)
    }

    override fun setTitle(str: CharSequence?) {
        // Null or empty text hides the view with GONE, so it takes no space.
        if (str.isNullOrEmpty()) {
            layout.title.visibility = View.GONE
        } else {
            layout.title.visibility = View.VISIBLE
            layout.title.text = str
        }
    }

    fun setContent(str: CharSequence?) {
        if (str.isNullOrEmpty()) {
            layout.content.visibility = View.GONE
        } else {
            layout.content.visibility = View.VISIBLE
            layout.content.text = str
        }
    }

    /**
     * Passes straight to the progress view.
     */
    fun setMax(max: Int) {
        layout.progress.setMaxProgress(max)
    }

    fun setProgress(progress: Int) {
        layout.progress.setProgress(progress)
    }


}
