// Stand-in for the JPush SDK's notification message, which is not available here. The field is
// public so the app's receiver (and tests driving it) can read and fill it directly;
// notificationExtras holds the push's extras as a JSON string.
package cn.jpush.android.api;

public class NotificationMessage {

    /**
     * The SDK's message has many more fields; only the extras are kept here.
     */
    public String notificationExtras;

    public NotificationMessage() {
    }

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
