/*
 * Builds and shows a centred two-button notice on the base library's CustomBuildDialog: the params
 * builder collects layout, background, size, texts and click targets, create binds them to the
 * activity, and one click listener routes the ok and cancel views to the caller's callbacks.
 */
package com.lanvevio.baseui.utils

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import com.lanvevio.base.lib.utils.DisplayUtil
import com.lanvevio.base.lib.utils.Util
import com.lanvevio.base.view.dialog.CustomBuildDialog
import com.lanvevio.baseui.R

object DialogUtils {

    /**
     * 两个按钮无标题的提示框
     *
     * Shows [content] with a cancel and a confirm button. The buttons do not close the dialog by
     * themselves: each hands the dialog to its callback, which dismisses it when it wants to. The
     * back key and an outside touch close it without calling either callback. Nothing is shown for
     * an activity that is finishing; then null is returned.
     */
    fun noticeDialog(
        activity: Activity,
        onCancel: (Dialog?) -> Unit,
        onConfirm: (Dialog?) -> Unit,
        content: CharSequence,
        cancelText: CharSequence,
        confirmText: CharSequence
    ): CustomBuildDialog? {
        if (activity.isFinishing) return null
        // The width leaves 48dp on each side of the centred dialog, and each setViewIdOnclick
        // registers a view whose taps reach the listener below.
        return CustomBuildDialog.CustomBuildDialogParams()
            .setLayoutId(R.layout.layout_dialog_2button_notitle_1)
            .setBackgroundResource(R.drawable.bg_white_radius12)
            .setGravity(Gravity.CENTER)
            .setCanceledOnKeyBack(true)
            .setCanceledOnTouchOutside(true)
            .setOnClickDismiss(false)
            .setWidth(DisplayUtil.getScreenWidth() - Util.dp2px(96f))
            .setViewIdOnclick(R.id.ok)
            .setViewIdOnclick(R.id.cancel)
            .apply {
                setViewIdText(R.id.content, content)
                setViewIdText(R.id.cancel, cancelText)
                setViewIdText(R.id.ok, confirmText)
            }
            .setOnClickListener(object : CustomBuildDialog.OnClickListener {
                override fun onClick(dialog: Dialog?, view: View?) {
                    // A null view or any id other than ok and cancel matches no branch, so neither
                    // callback runs.
                    when (view?.id) {
                        R.id.ok -> onConfirm(dialog)
                        R.id.cancel -> onCancel(dialog)
                    }
                }
            })
            .create(activity)
            .apply { show() }
    }
}
