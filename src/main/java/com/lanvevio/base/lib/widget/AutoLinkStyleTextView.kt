/*
 * Turns every 《…》 section of the view's text into a ClickableSpan numbered by its order of
 * appearance, and sends taps to the callback. applyLinks runs at construction, so links in the XML
 * text are marked, and runs again whenever a callback is set. The spans read the callback field at
 * click time, so a later setOnClickCallBack also reaches links marked earlier. Text set with
 * setText afterwards is marked only on the next setOnClickCallBack call.
 */
package com.lanvevio.base.lib.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text whose parts in 《》 (for example the agreements in "同意《用户协议》和《隐私政策》") are
 * links, drawn in the link colour (android:textColorLink) without underline. A tap on one reports
 * its position among them, 0 for the first, through the ClickCallBack.
 */
class AutoLinkStyleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface ClickCallBack {
        fun onClick(position: Int)
    }

    private var clickCallBack: ClickCallBack? = null

    init {
        applyLinks()
    }

    /**
     * Sets who hears the link taps, and marks the links in the current text.
     */
    fun setOnClickCallBack(clickCallBack: ClickCallBack?) {
        this.clickCallBack = clickCallBack
        applyLinks()
    }

    private fun applyLinks() {
        // Works on the plain string, so any spans already on the text are dropped when it is
        // replaced.
        val plain = text?.toString() ?: return
        val matches = LINK.findAll(plain).toList()
        // Without any 《》 section, the text and movement method are left unchanged.
        if (matches.isEmpty()) return
        val spannable = SpannableString(plain)
        // match.range is inclusive, so last + 1 gives the exclusive span end. Each span covers the
        // brackets as well as the words between them.
        matches.forEachIndexed { position, match ->
            spannable.setSpan(
                LinkSpan(position),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        text = spannable
        // LinkMovementMethod is what passes taps on a ClickableSpan to its onClick.
        movementMethod = LinkMovementMethod.getInstance()
        // Stops a coloured box from being drawn behind a pressed link.
        highlightColor = Color.TRANSPARENT
    }

    private inner class LinkSpan(private val position: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            clickCallBack?.onClick(position)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Falls back to the normal text colour when no link colour is set.
            ds.color = linkTextColors?.defaultColor ?: currentTextColor
            ds.isUnderlineText = false
        }
    }

    private companion object {
        /**
         * [^《》]* ends a match at the next bracket, so nested or unclosed brackets do not merge two
         * sections into one. An empty "《》" still matches and counts as a link.
         */
        val LINK = Regex("《[^《》]*》")
    }
}
