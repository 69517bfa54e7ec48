/*
 * Captures a view into a bitmap and saves bitmaps as JPEG files that the gallery lists.
 * saveImageToGallery names the file from the current time and picks a writer by API level. From Q
 * on, it inserts a pending MediaStore row and streams into it. Before Q, it writes into the public
 * Pictures directory and asks the media scanner to index the file. Any exception in either path is
 * logged and reported as false.
 */
package com.lanvevio.base.lib.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.lanvevio.base.lib.log.LogUtils
import java.io.File
import java.io.FileOutputStream

object ImgUtils {

    private const val TAG = "ImgUtils"

    /**
     * What view shows now, drawn into a new bitmap of its size; null for a null view or one not yet
     * laid out.
     */
    @JvmStatic
    fun getViewBitmap(view: View?): Bitmap? {
        // Bitmap.createBitmap throws for a zero width or height, so a view that has not been laid
        // out (0×0) is turned away here instead.
        if (view == null || view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Saves bitmap as a JPEG into the shared Pictures collection, where the gallery shows it.
     * Returns whether it was saved; false for a null bitmap.
     */
    @JvmStatic
    fun saveImageToGallery(context: Context, bitmap: Bitmap?): Boolean {
        if (bitmap == null) return false
        // The name comes from the current millisecond time, e.g. IMG_<millis>.jpg, so names differ
        // between saves made at different milliseconds.
        val name = "IMG_${System.currentTimeMillis()}.jpg"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToMediaStore(context, bitmap, name)
            } else {
                saveToPictures(context, bitmap, name)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "saveImageToGallery failed", e)
            false
        }
    }

    private fun saveToMediaStore(context: Context, bitmap: Bitmap, name: String): Boolean {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // IS_PENDING 1 keeps the entry hidden from other apps while its bytes are written; it
            // is cleared only after compress succeeds.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // openOutputStream may return null, and compress returns false when it fails; in both
        // cases written ends up false.
        val written = resolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        } ?: false
        if (!written) {
            // Removes the pending row, so no empty entry is left behind when nothing was written.
            resolver.delete(uri, null, null)
            return false
        }
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
        return true
    }

    @Suppress("DEPRECATION")
    private fun saveToPictures(context: Context, bitmap: Bitmap, name: String): Boolean {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // mkdirs is tried only when the directory is missing; if it cannot be created, the method
        // returns false and nothing is written.
        if (!dir.exists() && !dir.mkdirs()) return false
        val file = File(dir, name)
        val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        if (written) {
            // Scanning adds the file to the media database so the gallery lists it; with a null
            // callback, the result of the scan is not awaited.
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
        }
        return written
    }
}
