/*
 * Checks whether this app may post notifications and sends the user to the system page where they
 * can be turned on. goSetting builds the intent by API level and starts it. On
 * ActivityNotFoundException it retries once with the app-details page. start adds NEW_TASK
 * whenever the context is not an Activity.
 */
package com.lanvevio.base.lib.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

object NotificationUtil {

    /**
     * Whether the user lets this app post notifications.
     */
    @JvmStatic
    fun isNotifyEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Opens the system page of this app's notification settings (from O on; before that, and where
     * that page is missing, the app's details page).
     */
    @JvmStatic
    fun goSetting(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            detailsIntent(context)
        }
        try {
            start(context, intent)
        } catch (e: ActivityNotFoundException) {
            // The retry is not guarded, so if the details page is missing too, the
            // ActivityNotFoundException reaches the caller.
            start(context, detailsIntent(context))
        }
    }

    private fun detailsIntent(context: Context) =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))

    private fun start(context: Context, intent: Intent) {
        // Starting an activity from a non-Activity context, such as the application or a service,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
