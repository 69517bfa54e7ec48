/*
 * Gathers device and app helpers that read from the global context in UtilsConfig or from a passed
 * Context. They cover screen size, status bar height, dp conversion, the version name, a device
 * identifier, and intents that open the calendar, alarm, overlay settings and app market.
 * getDeviceId falls back to getUUID, which stores a random UUID in MMKV under one key, so later
 * calls return the same value. The status bar and version lookups catch their exceptions and
 * return zero or an empty string instead.
 */
package com.lanvevio.base.lib.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.AlarmClock
import android.provider.CalendarContract
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.view.WindowMetrics

import com.lanvevio.base.lib.UtilsConfig
import com.lanvevio.base.lib.log.LogUtils

import java.util.Calendar
import java.util.UUID

object DisplayUtil {
    /**
     * 获取屏幕宽度
     */
    @JvmStatic
    fun getScreenWidth(): Int {
        // On API 30 and later the size comes from the current window bounds, which include system
        // bar areas; older versions read display metrics, so the two branches can differ on one
        // device.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wm: WindowManager = UtilsConfig.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics: WindowMetrics = wm.currentWindowMetrics
            windowMetrics.bounds.width()
        } else {
            UtilsConfig.getContext().resources.displayMetrics.widthPixels
        }
    }

    /**
     * 获取屏幕高度
     */
    @JvmStatic
    fun getScreenHeight(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wm: WindowManager = UtilsConfig.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics: WindowMetrics = wm.currentWindowMetrics
            windowMetrics.bounds.height()
        } else {
            UtilsConfig.getContext().resources.displayMetrics.heightPixels
        }
    }

    /**
     * 获取状态栏高度
     */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        try {
            // The id of status_bar_height is read by reflection from the internal dimen class; if
            // that class or field is missing, the catch below logs it and 0 is returned.
            val cls = Class.forName("com.android.internal.R\$dimen")
            val obj = cls.newInstance()
            val field = cls.getField("status_bar_height")
            val resId = field[obj] as Int
            statusBarHeight = UtilsConfig.getContext().resources.getDimensionPixelSize(resId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusBarHeight
    }

    /**
     * dp 转 px
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int {
        val scale = UtilsConfig.getContext().resources.displayMetrics.density
        // The product is truncated, not rounded: 10 dp at density 2.75 gives 27.5, returned as 27.
        return (dp * scale).toInt()
    }

    /**
     * 获取App版本号
     */
    @JvmStatic
    fun getVersion(): String {
        return try {
            val manager: PackageManager = UtilsConfig.getContext().packageManager
            val info: PackageInfo = manager.getPackageInfo(
                UtilsConfig.getContext().packageName, 0
            )
            // An empty string is returned instead when the package lookup throws.
            info.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取设备标识
     */
    fun getDeviceId(context: Context): String {
        // The result is "a" plus a source tag and its value: wifi, imei, sn or id. The first
        // non-empty source wins, in that order; the placeholder MAC that Android 6 and later
        // return for every device counts as empty.
        val deviceId = StringBuilder()
        deviceId.append("a")
        try {
            // wifi mac地址
            val wifi =
                context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val info = wifi.connectionInfo
            val wifiMac = info.macAddress
            if (!StringUtils.isNullOrEmpty(wifiMac) && wifiMac != "02:00:00:00:00:00") {
                deviceId.append("wifi")
                deviceId.append(wifiMac)
                LogUtils.i("DisplayUtil getDeviceId : ", deviceId.toString())
                return deviceId.toString()
            }
            // IMEI（imei）
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // This call and getSimSerialNumber need phone-state access; a SecurityException jumps
            // to the catch, which appends "id" and the stored UUID.
            val imei = tm.getDeviceId()
            if (!StringUtils.isNullOrEmpty(imei)) {
                deviceId.append("imei")
                deviceId.append(imei)
                LogUtils.i("DisplayUtil getDeviceId : ", deviceId.toString())
                return deviceId.toString()
            }
            // 序列号（sn）
            val sn = tm.getSimSerialNumber()
            if (!StringUtils.isNullOrEmpty(sn)) {
                deviceId.append("sn")
                deviceId.append(sn)
                LogUtils.i("DisplayUtil getDeviceId : ", deviceId.toString())
                return deviceId.toString()
            }
            // 如果上面都没有， 则生成一个id：random UUID
            val uuid = getUUID(context)
            if (!StringUtils.isNullOrEmpty(uuid)) {
                deviceId.append("id").append(uuid)
                LogUtils.i("DisplayUtil getDeviceId : ", deviceId.toString())
                return deviceId.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            deviceId.append("id").append(getUUID(context))
        }
        // Reached after the catch, or when getUUID returned empty, in which case the result is
        // just "a".
        LogUtils.i("DisplayUtil getDeviceId : ", deviceId.toString())
        return deviceId.toString()
    }

    /**
     * 得到全局唯一UUID
     */
    fun getUUID(context: Context?): String {
        // The first call finds nothing under "equipment_id", generates a UUID and stores it; every
        // later call returns that stored value until the MMKV data is cleared.
        var uuid: String = MMKVManager.getInstance().getString("equipment_id","")
        if (StringUtils.isNullOrEmpty(uuid)) {
            uuid = UUID.randomUUID().toString()
            MMKVManager.getInstance().put("equipment_id",uuid)
        }
        LogUtils.i("DisplayUtil getUUID : $uuid")
        return uuid
    }

    /**
     * 添加到日历
     * @param cal          时间
     * @param title        标题
     */
    fun openCalendar(context: Context, cal: Calendar, title: String) {
        // ACTION_INSERT on the events URI asks a calendar app to open a new event prefilled with
        // the start time and title; the user still confirms it there.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(
                CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                cal.timeInMillis
            )
            .putExtra(CalendarContract.Events.TITLE, title)
        context.startActivity(intent)
    }

    /**
     * 设置闹铃
     * @param message   标题
     * @param cal       时间
     * @param isVibrator 震动方式
     */
    fun openAlarm(context: Context, message: String, cal: Calendar, isVibrator: Boolean = false) {
        val intent = Intent(AlarmClock.ACTION_SET_ALARM)
        intent.putExtra(AlarmClock.EXTRA_DAYS, cal[Calendar.DAY_OF_WEEK])
        // HOUR_OF_DAY gives the 24-hour value, 0 to 23, which the alarm extra takes directly.
        intent.putExtra(AlarmClock.EXTRA_HOUR, cal[Calendar.HOUR_OF_DAY])
        intent.putExtra(AlarmClock.EXTRA_MINUTES, cal[Calendar.MINUTE])
        intent.putExtra(AlarmClock.EXTRA_MESSAGE, message)
        intent.putExtra(AlarmClock.EXTRA_VIBRATE, isVibrator)
        // Skip UI asks the clock app to set the alarm without showing its own screen.
        intent.putExtra(AlarmClock.EXTRA_SKIP_UI, true)
        // If no app handles the alarm intent, nothing happens and no exception is raised.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * Only on API 23 and later, and only when overlay permission is not yet granted, this opens
     * this app's overlay settings page; the outcome returns to the activity's onActivityResult
     * with request code 10086.
     */
    fun canDrawOverlays(context: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                context.startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.packageName)
                    ), 10086
                )
            }
        }
    }

    /**
     * 获取清单文件中MetaData的value
     */
    fun getMetaData(context: Context, key: String): String? {
        val applicationInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        // Null is returned when the key is absent or its value is not a string.
        return applicationInfo.metaData.getString(key)
    }

    /**
     * 判断意图启动的页面是否存在
     */
    fun isIntentAvailable(context: Context, intent: Intent?): Boolean {
        val packageManager = context.packageManager
        val list =
            packageManager.queryIntentActivities(intent!!, PackageManager.GET_ACTIVITIES)
        return list.size > 0
    }

    fun openMarket(context: Context) {
        // A market: URI is opened by an installed store app; without one, startActivity throws
        // ActivityNotFoundException.
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
