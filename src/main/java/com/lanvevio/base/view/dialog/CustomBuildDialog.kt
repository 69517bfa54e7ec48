/*
 * Shows one inflated layout as a Dialog, with everything configured once in the constructor from a
 * CustomBuildDialogParams builder: window background and size, cancel rules, texts and click
 * handlers. Callers chain the builder's setters, then call create or show, which pass the builder
 * itself to the private constructor. The dialog keeps that same params object, and its click
 * handlers read listener and clickDismiss when a click happens. Changing those two on the builder
 * after creation therefore changes behaviour, while window settings, texts and click ids are fixed
 * once the dialog is built.
 */
package com.lanvevio.base.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * A dialog showing one layout, built with CustomBuildDialogParams: its window gets the given
 * background, gravity and width, the given texts are put into their views, and clicks on the given
 * views go to the OnClickListener, after which the dialog closes (unless setOnClickDismiss(false)).
 */
class CustomBuildDialog private constructor(
    context: Context,
    private val params: CustomBuildDialogParams
) : Dialog(context) {

    /**
     * Receives this dialog and the clicked view, for every id registered with setViewIdOnclick.
     */
    interface OnClickListener {
        fun onClick(dialog: Dialog?, view: View?)
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With a null parent the layout root's own layout params are dropped, so the window
        // attributes set below decide the dialog's size.
        setContentView(LayoutInflater.from(context).inflate(params.layoutId, null))
        window?.let { window ->
            if (params.backgroundResource != 0) {
                window.setBackgroundDrawableResource(params.backgroundResource)
            } else {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val attributes = window.attributes
            // Null means setWidth was never called, giving a full-width window; otherwise the
            // value is in pixels.
            attributes.width = params.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = params.gravity
            // Assigning the attributes back is what applies them to the window; changing the
            // copied object alone has no effect.
            window.attributes = attributes
        }
        // Dialog ties back-key cancelling to outside-touch cancelling, so a dialog that closes on
        // an outside touch but not on back swallows the back key itself.
        setCancelable(params.canceledOnKeyBack || params.canceledOnTouchOutside)
        setCanceledOnTouchOutside(params.canceledOnTouchOutside)
        if (!params.canceledOnKeyBack && params.canceledOnTouchOutside) {
            // Returning true consumes both the down and the up event of back, so Dialog never
            // reaches its cancel. Every other key returns false and is handled normally.
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        // Entries are applied in insertion order, and an id the layout does not contain is
        // skipped.
        for ((id, text) in params.texts) {
            findViewById<TextView>(id)?.text = text
        }
        for (id in params.clickIds) {
            // The listener runs before dismiss, so it can still read the dialog's views; with no
            // listener a click only dismisses.
            findViewById<View>(id)?.setOnClickListener { view ->
                params.listener?.onClick(this, view)
                if (params.clickDismiss) dismiss()
            }
        }
    }

    /**
     * The builder. Defaults: centred, full width, no background (the layout draws its own),
     * cancelable by back key and outside touch, closing after a click.
     */
    class CustomBuildDialogParams {
        /**
         * Required, because create inflates this id and the default 0 names no layout.
         */
        @LayoutRes
        internal var layoutId: Int = 0

        @DrawableRes
        internal var backgroundResource: Int = 0
        internal var gravity: Int = Gravity.CENTER
        /**
         * Null keeps the MATCH_PARENT width.
         */
        internal var width: Int? = null
        internal var canceledOnKeyBack = true
        internal var canceledOnTouchOutside = true
        internal var clickDismiss = true
        /**
         * A set, so registering the same id twice attaches one handler; the linked order decides
         * the order in which handlers are attached.
         */
        internal val clickIds = LinkedHashSet<Int>()
        /**
         * A later text for the same id replaces the earlier one.
         */
        internal val texts = LinkedHashMap<Int, CharSequence?>()
        internal var listener: OnClickListener? = null

        fun setLayoutId(@LayoutRes layoutId: Int): CustomBuildDialogParams {
            this.layoutId = layoutId
            return this
        }

        /**
         * Background drawable of the dialog window.
         */
        fun setBackgroundResource(@DrawableRes backgroundResource: Int): CustomBuildDialogParams {
            this.backgroundResource = backgroundResource
            return this
        }

        /**
         * Where the window sits on screen, as Gravity flags.
         */
        fun setGravity(gravity: Int): CustomBuildDialogParams {
            this.gravity = gravity
            return this
        }

        /**
         * Window width in pixels.
         */
        fun setWidth(width: Int): CustomBuildDialogParams {
            this.width = width
            return this
        }

        /**
         * False while outside-touch cancelling stays true keeps the dialog cancelable, and the key
         * listener in init swallows back instead.
         */
        fun setCanceledOnKeyBack(cancel: Boolean): CustomBuildDialogParams {
            canceledOnKeyBack = cancel
            return this
        }

        /**
         * False for both this and back-key cancelling makes the dialog not cancelable at all.
         */
        fun setCanceledOnTouchOutside(cancel: Boolean): CustomBuildDialogParams {
            canceledOnTouchOutside = cancel
            return this
        }

        /**
         * Whether the dialog closes after the listener has handled a click (default true).
         */
        fun setOnClickDismiss(dismiss: Boolean): CustomBuildDialogParams {
            clickDismiss = dismiss
            return this
        }

        /**
         * Sends clicks on the view with this id to the listener.
         */
        fun setViewIdOnclick(@IdRes viewId: Int): CustomBuildDialogParams {
            clickIds.add(viewId)
            return this
        }

        /**
         * Text for the TextView with this id; null leaves the view empty.
         */
        fun setViewIdText(@IdRes viewId: Int, text: CharSequence?): CustomBuildDialogParams {
            texts[viewId] = text
            return this
        }

        /**
         * Clicks on registered ids still dismiss when this is null and clickDismiss is true.
         */
        fun setOnClickListener(listener: OnClickListener?): CustomBuildDialogParams {
            this.listener = listener
            return this
        }

        /**
         * The dialog, not yet shown.
         */
        fun create(context: Context): CustomBuildDialog = CustomBuildDialog(context, this)

        /**
         * Creates the dialog and shows it.
         */
        fun show(context: Context): CustomBuildDialog = create(context).apply { show() }
    }
}
