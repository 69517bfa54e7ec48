/*
 * Asks the version endpoint whether a newer build exists, reports the answer through an optional
 * callback, and can show an upgrade prompt that downloads and installs the package. Everything
 * runs in one main-dispatcher coroutine: the suspend DebugService call, checks on the returned
 * VersionModel, then a styled dialog whose confirm action starts a download tracked in a
 * ProgressDialog. The shared flag isDialogShowed keeps concurrent calls from opening a second
 * prompt.
 */
package com.yh.trading.debug

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.lanvevio.base.ext.post
import com.lanvevio.base.ext.postDelay
import com.lanvevio.base.http.Https
import com.lanvevio.base.lib.utils.HttpUtil
import com.lanvevio.base.lib.utils.SecurityUtil
import com.lanvevio.base.lib.utils.Util
import com.lanvevio.base.toast.ToastUtil
import com.lanvevio.baseui.constans.Code
import com.lanvevio.baseui.utils.UrlUtil
import com.lanvevio.baseui.view.dialog.AlertHelper
import com.lanvevio.baseui.view.dialog.ProgressDialog
import com.gallenia.android.debug.VersionModel
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DebugMode {
    /**
     * Set true right after either prompt is shown. It is set back to false by the optional
     * dialog's dismiss and cancel handlers and by the download listener's failure path. While it
     * is true, upgrade returns at once with no request and no callback.
     */
    var isDialogShowed: Boolean = false

    /**
     * 版本升级
     * resultCB    回调（0：没有更新，1 发现更新）
     * showDialog  显示升级对话框
     */
    @JvmStatic
    fun upgrade(
        activity: Activity,
        resultCB: ((code: Int) -> Unit)? = null,
        showDialog: Boolean = true
    ) {
        if (isDialogShowed) return

        GlobalScope.launch(Dispatchers.Main) {
            var model : VersionModel? = null
            try {
                // deviceType 1 and appType 7 are sent as fixed query values along with the running
                // version name. Any throwable, whether from the network or from parsing, is
                // swallowed and leaves model null.
                model = Https.service(UrlUtil.getUrl(), DebugService::class.java).getVersion(
                    deviceType = 1, version = Util.getVersionName(),
                    appType = 7
                )
            } catch (e : Throwable) {
            }

            // A failed request or a non-success code ends the check silently: neither resultCB nor
            // any dialog is triggered.
            if (model == null || model.code != Code.SUCCESS) {
                return@launch
            }
            val data = model.response
            if (data == null) {
                return@launch
            }

            if (!data.isUpdateFlag) {
                resultCB?.invoke(0)
                return@launch
            }
             // The callback fires before the dialog is built and even when showDialog is false, so
             // callers can check for updates without any UI.
             resultCB?.invoke(1)

            val version = data.latestVersion
            val url = data.updateUrl

            // Span offsets rely on the prefix "版本升级" being exactly four characters. For
            // latestVersion 2.1.0 the title "(2.1.0)" is 7 long, so bold and 20dp cover 0 to 11,
            // and red covers only the parenthesised version at 4 to 11. The description, led by
            // two newlines, gets 16dp normal left-aligned text from 11 to the end.
            val showUpdateDialog = {
                val updateTitle = "(${version})"
                val content = "\n\n${data.desc}"
                val style = SpannableString("版本升级$updateTitle$content")
                style.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    4 + updateTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                    AbsoluteSizeSpan(Util.dp2px(20f)),
                    0,
                    4 + updateTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF0000")),
                    4,
                    4 + updateTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                    AbsoluteSizeSpan(Util.dp2px(16f)),
                    4 + updateTitle.length,
                    4 + updateTitle.length + content.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    4 + updateTitle.length,
                    4 + updateTitle.length + content.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                    4 + updateTitle.length,
                    4 + updateTitle.length + content.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val confirmClick: () -> Unit = {
                    val dialog = ProgressDialog(activity)
                    try {
                        dialog.setTitle("下载中...")
                        dialog.setCancelable(false)
                        dialog.show()

                        HttpUtil.init(activity.applicationContext)
                        // The file goes into a download folder under the app's external cache,
                        // with a name derived from the URL by SecurityUtil.getMD5. The !! throws
                        // when that directory is unavailable, and the catch below then dismisses
                        // the progress dialog and toasts the exception.
                        val savePath = activity.externalCacheDir!!.absolutePath + "/download/" + SecurityUtil.getMD5(
                            url.toByteArray()
                        )
                        HttpUtil.requestDownload(url, savePath, null, null, null, 100L, object : HttpUtil.DownloadListener {
                            override fun onSuccess() {
                                // install after a short delay, then close the progress dialog
                                postDelay({
                                    Util.installApk(activity, savePath)
                                    // Reusing the failure handler also clears isDialogShowed, so a
                                    // later upgrade call can prompt again; the code 0 is not read.
                                    onFail(0)
                                }, 1000)
                            }

                            override fun onDownloading(
                                downloaded: Long,
                                total: Long
                            ) {
                                post {
                                    dialog.setMax(total.toInt())
                                    dialog.setProgress(downloaded.toInt())
                                    // Byte counts are shown in megabytes with two decimals,
                                    // rounded half up: 1572864 of 10485760 bytes reads
                                    // 1.50M/10.00M.
                                    val contentText =
                                        "${BigDecimal(downloaded.toDouble() / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}M/${BigDecimal(total.toDouble() / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}M"
                                    dialog.setContent(contentText)
                                }
                            }

                            override fun onFail(code: Int) {
                                post {
                                    dialog.dismiss()
                                    // This reset is the only thing that releases the forced
                                    // prompt, which has no dismiss or cancel handler of its own.
                                    isDialogShowed = false
                                }
                            }
                        })
                    } catch (e : Exception) {
                        // Only exceptions thrown while starting the download land here; errors
                        // reported through the listener go to onFail instead.
                        dialog.dismiss()
                        ToastUtil.showShortMsg(e.toString())
                    }

                }
                if (data.isForceUpdateFlag) {
                    //强制升级
                    AlertHelper.OneBtnNoTitle(activity).content(style)
                        .confirmText("立即安装").cancelable(false)
                        .onConfirm {
                            confirmClick.invoke()
                        }.show()
                    // The forced prompt cannot be cancelled, so the flag stays true until a
                    // download attempt reaches onFail, blocking further upgrade calls until then.
                    isDialogShowed = true
                } else {
                    AlertHelper.TwoBtnNoTitle(activity).content(style)
                        .confirmText("立即安装").cancelable(true)
                        .onConfirm {
                            confirmClick.invoke()
                        }
                        .onDismiss {
                            // Dismiss and cancel both reset the flag, so a declined optional
                            // update is offered again on the next call.
                            isDialogShowed = false
                        }
                        .onCancel {
                            isDialogShowed = false
                        }
                        .show()
                    isDialogShowed = true
                }
            }
            // Checked again here, since another call's dialog may have opened during the request.
            if (showDialog && !isDialogShowed) {
                // The lambda is only built above and runs here, so with showDialog false no spans,
                // dialogs or downloads are created.
                showUpdateDialog.invoke()
            }
        }
    }
}
