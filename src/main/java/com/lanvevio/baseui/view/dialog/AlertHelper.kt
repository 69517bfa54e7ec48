/*
 * Builds and shows centered dialogs with a white rounded background in four variants: two buttons
 * with or without a title, and one button with or without a title. Each nested class is a fluent
 * builder. Its setters store texts, callbacks and flags in fields and return the builder, so calls
 * can be chained before show(). show() turns those fields into CustomBuildDialog params, then
 * creates and displays the dialog. It routes each click to the confirm or cancel callback by
 * comparing the clicked view's id with the confirm button's id. The click and dismiss listeners
 * read the builder's fields only when they fire, and clear callbacks so the dismiss listener does
 * not run them again after a button has closed the dialog.
 */
package com.lanvevio.baseui.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import com.lanvevio.base.lib.utils.DisplayUtil
import com.lanvevio.base.lib.utils.Util
import com.lanvevio.base.view.dialog.CustomBuildDialog
import com.lanvevio.baseui.R

/**
 * Holds no state of its own and only groups the builders below, which are used as
 * AlertHelper.TwoBtnTitle(context).title(...).onConfirm { }.show().
 */
class AlertHelper {

    /**
     * 带有两个按钮的提示框
     */
    class TwoBtnTitle(var context: Context) {

        /**
         * A null text leaves the matching layout view untouched, because show() only sets texts
         * that are non-null.
         */
        var cancelText: CharSequence? = null
        var confirmText: CharSequence? = null

        var title: CharSequence? = null
        var content: CharSequence? = null

        /**
         * The listeners read these fields when they fire, not when show() runs. Changing them
         * after show() therefore still affects the open dialog, and show() sets cancel and dismiss
         * to null once a button closes it.
         */
        var cancel: (() -> Unit)? = null
        var confirm: (() -> Unit)? = null
        var dismiss: (() -> Unit)? = null

        /**
         * When true, tapping either button runs its callback but keeps the dialog open and all
         * callbacks set, so repeated taps run them again.
         */
        var noCancel: Boolean = false

        /**
         * Controls back-key and outside-touch closing together. It has no effect on the buttons.
         */
        var cancelable = true

        fun noCancel(noCancel: Boolean): TwoBtnTitle {
            this.noCancel = noCancel
            return this
        }

        fun onConfirm(confirm: () -> Unit): TwoBtnTitle {
            this.confirm = confirm
            return this
        }

        fun onCancel(cancel: () -> Unit = {}): TwoBtnTitle {
            this.cancel = cancel
            return this
        }

        fun onDismiss(dismiss: () -> Unit = {}): TwoBtnTitle {
            this.dismiss = dismiss
            return this
        }

        fun title(title: CharSequence): TwoBtnTitle {
            this.title = title
            return this
        }

        fun content(content: CharSequence): TwoBtnTitle {
            this.content = content
            return this
        }

        fun confirmText(confirmText: CharSequence): TwoBtnTitle {
            this.confirmText = confirmText
            return this
        }

        fun cancelText(cancelText: CharSequence): TwoBtnTitle {
            this.cancelText = cancelText
            return this
        }

        fun cancelable(cancelable: Boolean): TwoBtnTitle {
            this.cancelable = cancelable
            return this
        }


        /**
         * Each call builds and shows a new dialog from the current field values. Calling it twice
         * gives two dialogs that share the same callback fields, so clearing a callback in one
         * also clears it for the other.
         */
        fun show(): CustomBuildDialog {
            // The width is the screen width minus Util.dp2px(96f). For example, on a 1080-pixel
            // screen where dp2px returns 288, the dialog is 792 pixels wide. Both tvSure and
            // tvCancel are registered, so taps on either reach the listener below.
            val dialog = CustomBuildDialog.CustomBuildDialogParams()
                    .setLayoutId(R.layout.layout_dialog_button_title)
                    .setBackgroundResource(R.drawable.bg_white_radius12)
                    .setGravity(Gravity.CENTER)
                    .setCanceledOnKeyBack(cancelable)
                    .setCanceledOnTouchOutside(cancelable)
                    .setOnClickDismiss(!noCancel)
                    .setWidth(DisplayUtil.getScreenWidth() - Util.dp2px(96f))
                    .setViewIdOnclick(R.id.tvSure)
                    .setViewIdOnclick(R.id.tvCancel)
                    .apply {
                        // Inside confirmText?.apply the receiver is the text, so setViewIdText
                        // still resolves to the params object of the outer apply. A null text
                        // skips the call.
                        confirmText?.apply {
                            setViewIdText(R.id.tvSure, confirmText)
                        }
                        content?.apply {
                            setViewIdText(R.id.tvContent, content)
                        }
                        title?.apply {
                            setViewIdText(R.id.tvTitle, title)
                        }
                        cancelText?.apply {
                            setViewIdText(R.id.tvCancel, cancelText)
                        }
                    }
                    .setOnClickListener(object : CustomBuildDialog.OnClickListener {
                        override fun onClick(dialog: Dialog?, view: View?) {
                            // Every id other than tvSure, including a null view, is handled as
                            // cancel.
                            if (view?.id != R.id.tvSure) {
                                cancel?.invoke()
                                if (!noCancel) {
                                    dialog?.dismiss()
                                    // Clearing right after dismiss() matters because Android
                                    // delivers the dismiss listener through a posted message. By
                                    // the time it runs, both callbacks are already null, so
                                    // onDismiss does not also fire after a button tap.
                                    cancel = null
                                    dismiss = null
                                }
                                return
                            }
                            // With noCancel true, the dialog also stays open after confirm.
                            confirm?.invoke()
                            if (!noCancel) {
                                dialog?.dismiss()
                                cancel = null
                                dismiss = null
                            }
                        }
                    })
                    .create(context)
                    .apply {
                        // Does real work only for closings that a button did not trigger, such as
                        // the back key, an outside touch, a noCancel dialog, or a call to
                        // dismiss() on the returned dialog. It runs dismiss but never cancel, then
                        // clears both.
                        setOnDismissListener {
                            dismiss?.invoke()
                            cancel = null
                            dismiss = null
                        }
                    }
                    .apply { show() }


            // The returned dialog is already showing. Callers can keep it to close it themselves,
            // which runs dismiss through the listener above.
            return dialog
        }

    }

    /**
     * 两个按钮无标题
     */
    class TwoBtnNoTitle(var context: Context) {

        /**
         * Same builder as TwoBtnTitle without a title. Its texts go to the ok, content and cancel
         * views of its own layout.
         */
        var cancelText: CharSequence? = null
        var confirmText: CharSequence? = null

        var content: CharSequence? = null

        var cancel: (() -> Unit)? = null
        var confirm: (() -> Unit)? = null
        var dismiss: (() -> Unit)? = null

        /**
         * Same meaning as in TwoBtnTitle: button taps run callbacks without closing the dialog or
         * clearing them.
         */
        var noCancel: Boolean = false

        var cancelable = true

        fun noCancel(noCancel: Boolean): TwoBtnNoTitle {
            this.noCancel = noCancel
            return this
        }

        fun onConfirm(confirm: () -> Unit): TwoBtnNoTitle {
            this.confirm = confirm
            return this
        }

        fun onCancel(cancel: () -> Unit = {}): TwoBtnNoTitle {
            this.cancel = cancel
            return this
        }

        fun onDismiss(dismiss: () -> Unit = {}): TwoBtnNoTitle {
            this.dismiss = dismiss
            return this
        }


        fun content(content: CharSequence): TwoBtnNoTitle {
            this.content = content
            return this
        }

        fun confirmText(confirmText: CharSequence): TwoBtnNoTitle {
            this.confirmText = confirmText
            return this
        }

        fun cancelText(cancelText: CharSequence): TwoBtnNoTitle {
            this.cancelText = cancelText
            return this
        }

        fun cancelable(cancelable: Boolean): TwoBtnNoTitle {
            this.cancelable = cancelable
            return this
        }


        fun show(): CustomBuildDialog {
            val dialog = CustomBuildDialog.CustomBuildDialogParams()
                    .setLayoutId(R.layout.layout_dialog_2button_notitle)
                    .setBackgroundResource(R.drawable.bg_white_radius12)
                    .setGravity(Gravity.CENTER)
                    .setCanceledOnKeyBack(cancelable)
                    .setCanceledOnTouchOutside(cancelable)
                    .setOnClickDismiss(!noCancel)
                    .setWidth(DisplayUtil.getScreenWidth() - Util.dp2px(96f))
                    .setViewIdOnclick(R.id.ok)
                    .setViewIdOnclick(R.id.cancel)
                    .apply {
                        confirmText?.apply {
                            setViewIdText(R.id.ok, confirmText)
                        }
                        content?.apply {
                            setViewIdText(R.id.content, content)
                        }
                        cancelText?.apply {
                            setViewIdText(R.id.cancel, cancelText)
                        }
                    }
                    .setOnClickListener(object : CustomBuildDialog.OnClickListener {
                        override fun onClick(dialog: Dialog?, view: View?) {
                            // ok is the confirm button here. Any other id, including a null view,
                            // takes the cancel branch.
                            if (view?.id != R.id.ok) {
                                cancel?.invoke()
                                if (!noCancel) {
                                    dialog?.dismiss()
                                    // Cleared before the posted dismiss listener runs, so a button
                                    // close does not also trigger onDismiss.
                                    cancel = null
                                    dismiss = null
                                }
                                return
                            }
                            confirm?.invoke()
                            if (!noCancel) {
                                dialog?.dismiss()
                                cancel = null
                                dismiss = null
                            }
                        }
                    })
                    .create(context)
                    .apply {
                        // As in TwoBtnTitle, this runs only dismiss. Closing with the back key or
                        // an outside touch does not call cancel.
                        setOnDismissListener {
                            dismiss?.invoke()
                            cancel = null
                            dismiss = null
                        }
                    }
                    .apply { show() }

            return dialog
        }


    }

    /**
     * 带有一个按钮
     */
    class OneBtnTitle(var context: Context) {
        var title: CharSequence? = null
        var content: CharSequence? = null
        var confirmText: CharSequence? = null

        /**
         * There is no separate dismiss callback here. The dismiss listener in show() runs cancel
         * when the dialog closes without a button tap.
         */
        var cancel: (() -> Unit)? = null
        var confirm: (() -> Unit)? = null

        var cancelable = true

        fun onConfirm(confirm: () -> Unit): OneBtnTitle {
            this.confirm = confirm
            return this
        }

        fun onCancel(cancel: () -> Unit): OneBtnTitle {
            this.cancel = cancel
            return this
        }

        fun title(title: CharSequence): OneBtnTitle {
            this.title = title
            return this
        }

        fun content(content: CharSequence): OneBtnTitle {
            this.content = content
            return this
        }

        fun confirmText(confirmText: CharSequence): OneBtnTitle {
            this.confirmText = confirmText
            return this
        }


        fun cancelable(cancelable: Boolean): OneBtnTitle {
            this.cancelable = cancelable
            return this
        }

        /**
         * Has no noCancel flag and never calls setOnClickDismiss, so every click this listener
         * handles closes the dialog. Only R.id.confirm is registered for clicks.
         */
        fun show(): CustomBuildDialog {
            val dialog = CustomBuildDialog.CustomBuildDialogParams()
                    .setLayoutId(R.layout.layout_dialog_1button_title)
                    .setBackgroundResource(R.drawable.bg_white_radius12)
                    .setGravity(Gravity.CENTER)
                    .setCanceledOnKeyBack(cancelable)
                    .setCanceledOnTouchOutside(cancelable)
                    .setWidth(DisplayUtil.getScreenWidth() - Util.dp2px(96f))
                    .setViewIdOnclick(R.id.confirm)
                    .apply {
                        confirmText?.apply {
                            setViewIdText(R.id.confirm, confirmText)
                        }
                        content?.apply {
                            setViewIdText(R.id.tvContent, content)
                        }
                        title?.apply {
                            setViewIdText(R.id.tvTitle, title)
                        }
                    }
                    .setOnClickListener(object : CustomBuildDialog.OnClickListener {
                        override fun onClick(dialog: Dialog?, view: View?) {
                            // With only confirm registered, this branch runs only if the listener
                            // receives some other view or a null one.
                            if (view?.id != R.id.confirm) {
                                cancel?.invoke()
                                // cancel is cleared before dismiss() so the dismiss listener
                                // cannot run it a second time.
                                cancel = null
                                dialog?.dismiss()
                                return
                            }
                            confirm?.invoke()
                            // Clearing cancel after confirm stops a confirm tap from also running
                            // cancel when the dismiss listener fires.
                            cancel = null
                            dialog?.dismiss()
                        }
                    })
                    .create(context)
                    .apply {
                        // After the back key, an outside touch or an outside call to dismiss(),
                        // cancel is still set, so it runs here once and is then cleared.
                        setOnDismissListener {
                            cancel?.invoke()
                            cancel = null
                        }
                    }
                    .apply { show() }

            return dialog
        }
    }


    /**
     * 不带标题的一个按钮
     */
    class OneBtnNoTitle(var context: Context) {

        var content: CharSequence? = null
        var confirmText: CharSequence? = null

        var cancel: (() -> Unit)? = null
        var confirm: (() -> Unit)? = null

        /**
         * When true, a confirm tap runs confirm but leaves the dialog open and cancel set. A later
         * back-key or outside-touch close then still runs cancel.
         */
        var noCancel: Boolean = false

        var cancelable = true

        fun noCancel(noCancel: Boolean): OneBtnNoTitle {
            this.noCancel = noCancel
            return this
        }

        fun onConfirm(confirm: () -> Unit): OneBtnNoTitle {
            this.confirm = confirm
            return this
        }

        fun onCancel(cancel: () -> Unit): OneBtnNoTitle {
            this.cancel = cancel
            return this
        }


        fun content(content: CharSequence): OneBtnNoTitle {
            this.content = content
            return this
        }

        fun confirmText(confirmText: CharSequence): OneBtnNoTitle {
            this.confirmText = confirmText
            return this
        }


        fun cancelable(cancelable: Boolean): OneBtnNoTitle {
            this.cancelable = cancelable
            return this
        }


        /**
         * Same flow as OneBtnTitle, but it also passes !noCancel to setOnClickDismiss and skips
         * dismissing when noCancel is true.
         */
        fun show(): CustomBuildDialog {
            val dialog = CustomBuildDialog.CustomBuildDialogParams()
                    .setLayoutId(R.layout.layout_dialog_1button_notitle)
                    .setBackgroundResource(R.drawable.bg_white_radius12)
                    .setGravity(Gravity.CENTER)
                    .setCanceledOnKeyBack(cancelable)
                    .setCanceledOnTouchOutside(cancelable)
                    .setOnClickDismiss(!noCancel)
                    .setWidth(DisplayUtil.getScreenWidth() - Util.dp2px(96f))
                    .setViewIdOnclick(R.id.confirm)
                    .apply {
                        confirmText?.apply {
                            setViewIdText(R.id.confirm, confirmText)
                        }
                        content?.apply {
                            setViewIdText(R.id.content, content)
                        }
                    }
                    .setOnClickListener(object : CustomBuildDialog.OnClickListener {
                        override fun onClick(dialog: Dialog?, view: View?) {
                            // Handles any view other than confirm, including a null one. It runs
                            // cancel before deciding whether to close.
                            if (view?.id != R.id.confirm) {
                                cancel?.invoke()
                                if (!noCancel) {
                                    dialog?.dismiss()
                                    cancel = null
                                }
                                return
                            }
                            confirm?.invoke()
                            if (!noCancel) {
                                dialog?.dismiss()
                                // Clearing cancel after dismiss() still happens before the posted
                                // dismiss listener runs, so a confirm tap does not also run
                                // cancel.
                                cancel = null
                            }
                        }
                    })
                    .create(context)
                    .apply {
                        // Runs cancel once for closings that did not go through a button with
                        // noCancel false, then clears it.
                        setOnDismissListener {
                            cancel?.invoke()
                            cancel = null
                        }
                    }
                    .apply { show() }

            // Returned already showing, so the caller can close it, which runs cancel through the
            // dismiss listener if it is still set.
            return dialog

        }


    }

}
