/*
 * Small app-wide helpers: dp-to-pixel conversion built on the dp2px extension, the version name
 * read through DisplayUtil, and launching the system installer for an APK file. installApk checks
 * that the file exists. It then builds a VIEW intent whose Uri is a FileProvider content Uri from
 * N on, or a plain file Uri otherwise.
 */
package com.lanvevio.base.lib.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.lanvevio.base.ext.dp2px
import com.lanvevio.base.lib.log.LogUtils
import java.io.File

object Util {

    private const val TAG = "Util"

    /**
     * dp in whole pixels at the screen's density, rounded: 96f at density 3 is 288.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp2pxf(dp) + 0.5f).toInt()

    /**
     * dp in pixels at the screen's density, unrounded.
     */
    @JvmStatic
    fun dp2pxf(dp: Float): Float = dp.dp2px()

    /**
     * The app's versionName, or "" when it cannot be read.
     */
    @JvmStatic
    fun getVersionName(): String = DisplayUtil.getVersion()

    /**
     * Hands the APK at path to the system installer. From N on the file goes out through the
     * FileProvider of authority "<package>.fileprovider" (declared in the manifest, with a path
     * that covers the file); without one it falls back to a file:// Uri. Does nothing when the
     * file is missing.
     */
    @JvmStatic
    fun installApk(context: Context, path: String) {
        val file = File(path)
        if (!file.isFile) {
            LogUtils.e(TAG, "installApk: no file at $path")
            return
        }
        // NEW_TASK is needed because context may be an application context, which cannot start an
        // activity without it.
        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var uri = Uri.fromFile(file)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                // The installer reads the APK through the content Uri and needs this temporary
                // read grant. The flag is added only when getUriForFile succeeded.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {
                LogUtils.e(TAG, "installApk: no FileProvider for $path", e)
            }
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // Throws ActivityNotFoundException when no app handles the intent; nothing here catches
        // it.
        context.startActivity(intent)
    }
}
