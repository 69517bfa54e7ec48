// Stand-in for the JPush SDK's message receiver, which is not available here: no push service ever
// broadcasts to it, so onReceive ignores every intent. The callbacks the app overrides have empty
// bodies (or answer plain defaults) so that code such as tests can call them directly, e.g.
// onNotifyMessageOpened(context, message) to deliver a tapped notification.
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No push service here, so there is nothing to dispatch.
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    /** Answers a blank notification; nothing here ever posts it. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return new Notification();
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public boolean isNeedShowNotification(Context context, NotificationMessage message, String extras) {
        return true;
    }

    public void onInAppMessageArrived(Context context, NotificationMessage message) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }

    public void onInAppMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onInAppMessageUnShow(Context context, NotificationMessage message) {
    }

    public boolean isNeedShowInAppMessage(Context context, NotificationMessage message, String extras) {
        return true;
    }

    public byte onCheckInAppMessageState(Context context, String msgId) {
        return 0;
    }

    public boolean onSspNotificationWillShow(Context context, NotificationMessage message, String extras) {
        return true;
    }

    public byte onCheckSspNotificationState(Context context, String msgId) {
        return 0;
    }

    public void onPullInAppResult(Context context, JPushMessage message) {
    }

    public void onGeofenceRegion(Context context, String regionId, double latitude, double longitude) {
    }

    public void onGeofenceReceived(Context context, String geofence) {
    }
}
