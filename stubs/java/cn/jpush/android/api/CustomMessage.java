// Stand-in for the JPush SDK's custom (in-app data) message, which is not available here. The app
// only logs it, so it carries no data of its own.
package cn.jpush.android.api;

public class CustomMessage {

    public CustomMessage() {
    }

    @Override
    public String toString() {
        return "CustomMessage{}";
    }
}
