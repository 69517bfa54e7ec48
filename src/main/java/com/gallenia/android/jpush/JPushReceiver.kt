/*
 * Handles callbacks from the JPush SDK by extending its message receiver. Only the
 * notification-opened callback does real work. It reads the notification's extras JSON,
 * Base64-decodes a nested payload, and starts either the shopping order screen or the web view,
 * depending on the payload's type. Every other override logs its arguments and delegates to the
 * superclass, returning the superclass result unchanged where one is returned. No state is kept
 * between calls.
 */
package com.gallenia.android.jpush

import android.app.Notification
import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.lanvevio.base.lib.log.LogUtils
import com.lanvevio.base.lib.utils.StringUtils
import com.gallenia.android.main.activity.WebViewActivity
import com.gallenia.android.pay.Base64
import com.gallenia.android.shopping.activity.ShoppingOrderActivity

import java.nio.charset.Charset

import org.json.JSONObject

class JPushReceiver : JPushMessageReceiver() {
    /**
     * Called when the user taps a notification. The extras are expected in the shape
     * {"jump_info":{"info":"<Base64 text>"}}. The decoded text is itself JSON, for example
     * {"type":"model","value":{"product_id":"42"}}.
     */
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        LogUtils.i("JPushReceiver onNotifyMessageOpened p1=${message?.toString()}")
        // A null context leaves nothing to start an activity from, and a null message carries no
        // extras, so either one ends the handler after the first log line.
        if (context == null) {
            return
        }
        if (message == null) {
            return
        }
        val notificationExtras = message.notificationExtras
        LogUtils.i("JPushReceiver onNotifyMessageOpened notificationExtras=$notificationExtras")
        // Notifications without extras open no screen; the superclass call above has already run
        // by this point.
        if (StringUtils.isNullOrEmpty(notificationExtras)) {
            return
        }
        // JSONObject's getJSONObject and getString throw JSONException when a key is missing. So a
        // payload lacking jump_info, info, type, value or the per-type fields, text that is not
        // valid JSON, or any exception from decoding falls to the catch block. There the stack
        // trace is printed and no screen is started.
        try {
            val rootJSONObject = JSONObject(notificationExtras)
            val jumpJSONObject = rootJSONObject.getJSONObject("jump_info")
            val base64String = jumpJSONObject.getString("info")
            val bytes = Base64.decode(base64String)
            // The decoded bytes are read with the platform default charset, which is UTF-8 on
            // Android, so the payload text must be encoded that way to parse.
            val decodeStr = String(bytes, Charset.defaultCharset())
            LogUtils.i("JPushReceiver onNotifyMessageOpened decodeStr=$decodeStr")
            val decodeJSONObject = JSONObject(decodeStr)
            val type = decodeJSONObject.getString("type")
            // The value object is fetched before the type is checked, so even a type that matches
            // neither branch still needs a value object, or the handler throws into the catch
            // block.
            val valueJSONObject = decodeJSONObject.getJSONObject("value")
            LogUtils.i("JPushReceiver onNotifyMessageOpened type=$type")
            LogUtils.i("JPushReceiver onNotifyMessageOpened valueJSONObject=$valueJSONObject")
            // getString has already thrown if type was absent; this check only stops an empty type
            // string.
            if (StringUtils.isNullOrEmpty(type)) {
                return
            }
            // Example: type "model" with value {"product_id":"42"} starts ShoppingOrderActivity
            // with product id "42".
            if (type == "model") {
                val productId = valueJSONObject.getString("product_id")
                ShoppingOrderActivity.start(context, productId)
            } else if (type == "url") {
                val title = valueJSONObject.getString("title")
                val url = valueJSONObject.getString("url")
                WebViewActivity.start(context, title, url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only logs; the notification built by the superclass is returned as is.
     */
    override fun getNotification(context: Context?, message: NotificationMessage?): Notification {
        LogUtils.i("JPushReceiver getNotification p1=${message?.toString()}")
        return super.getNotification(context, message)
    }

    /**
     * Custom messages are logged only; unlike opened notifications, they never trigger navigation.
     */
    override fun onMessage(context: Context?, message: CustomMessage?) {
        super.onMessage(context, message)
        LogUtils.i("JPushReceiver onMessage p1=${message?.toString()}")
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
        LogUtils.i("JPushReceiver onNotifyMessageArrived p1=${message?.toString()}")
    }

    override fun onNotifyMessageUnShow(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageUnShow(context, message)
        LogUtils.i("JPushReceiver onNotifyMessageUnShow p1=${message?.toString()}")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
        LogUtils.i("JPushReceiver onNotifyMessageDismiss p1=${message?.toString()}")
    }

    /**
     * The registration id is logged here but not stored or sent anywhere by this class.
     */
    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
        LogUtils.i("JPushReceiver onRegister p1=${registrationId?.toString()}")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        super.onConnected(context, isConnected)
        LogUtils.i("JPushReceiver onConnected p1=${isConnected}")
    }

    override fun onCommandResult(context: Context?, message: CmdMessage?) {
        super.onCommandResult(context, message)
        LogUtils.i("JPushReceiver onCommandResult p1=${message?.toString()}")
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        super.onMultiActionClicked(context, intent)
        LogUtils.i("JPushReceiver onMultiActionClicked p1=${intent?.toString()}")
    }

    override fun onTagOperatorResult(context: Context?, message: JPushMessage?) {
        super.onTagOperatorResult(context, message)
        LogUtils.i("JPushReceiver onTagOperatorResult p1=${message?.toString()}")
    }

    override fun onCheckTagOperatorResult(context: Context?, message: JPushMessage?) {
        super.onCheckTagOperatorResult(context, message)
        LogUtils.i("JPushReceiver onCheckTagOperatorResult p1=${message?.toString()}")
    }

    override fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {
        super.onAliasOperatorResult(context, message)
        LogUtils.i("JPushReceiver onAliasOperatorResult p1=${message?.toString()}")
    }

    override fun onMobileNumberOperatorResult(context: Context?, message: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, message)
        LogUtils.i("JPushReceiver onMobileNumberOperatorResult p1=${message?.toString()}")
    }

    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, code: Int) {
        super.onNotificationSettingsCheck(context, isOn, code)
        LogUtils.i("JPushReceiver onNotificationSettingsCheck p1=$isOn p2=$code")
    }

    /**
     * Whether notifications and in-app messages are shown is left to the superclass; these
     * overrides only add logging before returning its answer.
     */
    override fun isNeedShowNotification(context: Context?, message: NotificationMessage?, extras: String?): Boolean {
        LogUtils.i("JPushReceiver isNeedShowNotification  p1=${message?.toString()} p2=${extras?.toString()}")
        return super.isNeedShowNotification(context, message, extras)
    }

    override fun onInAppMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageArrived(context, message)
        LogUtils.i("JPushReceiver onInAppMessageArrived  p1=${message?.toString()} ")
    }

    override fun onInAppMessageClick(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageClick(context, message)
        LogUtils.i("JPushReceiver onInAppMessageClick  p1=${message?.toString()}")
    }

    override fun onInAppMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageDismiss(context, message)
        LogUtils.i("JPushReceiver onInAppMessageDismiss  p1=${message?.toString()} ")
    }

    override fun onInAppMessageUnShow(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageUnShow(context, message)
        LogUtils.i("JPushReceiver onInAppMessageUnShow  p1=${message?.toString()} ")
    }

    override fun isNeedShowInAppMessage(context: Context?, message: NotificationMessage?, extras: String?): Boolean {
        LogUtils.i("JPushReceiver isNeedShowInAppMessage  p1=${message?.toString()} p2=${extras?.toString()}")
        return super.isNeedShowInAppMessage(context, message, extras)
    }

    /**
     * The Byte state returned by the superclass is passed through unchanged.
     */
    override fun onCheckInAppMessageState(context: Context?, msgId: String?): Byte {
        LogUtils.i("JPushReceiver onCheckInAppMessageState  p1=${msgId?.toString()} ")
        return super.onCheckInAppMessageState(context, msgId)
    }

    override fun onSspNotificationWillShow(context: Context?, message: NotificationMessage?, extras: String?): Boolean {
        LogUtils.i("JPushReceiver onSspNotificationWillShow  p1=${message?.toString()} p2=${extras?.toString()}")
        return super.onSspNotificationWillShow(context, message, extras)
    }

    override fun onCheckSspNotificationState(context: Context?, msgId: String?): Byte {
        LogUtils.i("JPushReceiver onCheckSspNotificationState  p1=${msgId?.toString()} ")
        return super.onCheckSspNotificationState(context, msgId)
    }

    override fun onPullInAppResult(context: Context?, message: JPushMessage?) {
        super.onPullInAppResult(context, message)
        LogUtils.i("JPushReceiver onPullInAppResult  p1=${message?.toString()} ")
    }

    /**
     * Geofence callbacks are logged after the superclass handles them; no app action follows.
     */
    override fun onGeofenceRegion(context: Context?, regionId: String?, latitude: Double, longitude: Double) {
        super.onGeofenceRegion(context, regionId, latitude, longitude)
        LogUtils.i("JPushReceiver onGeofenceRegion  p1=${regionId?.toString()} p2=${latitude.toString()} p3=${longitude.toString()}")
    }

    override fun onGeofenceReceived(context: Context?, geofence: String?) {
        super.onGeofenceReceived(context, geofence)
        LogUtils.i("JPushReceiver onGeofenceReceived p1=${geofence} ")
    }
}
