// Stand-in for the JPush SDK's tag/alias operation result, which is not available here. The app
// only logs it, so it carries no data of its own.
package cn.jpush.android.api;

public class JPushMessage {

    public JPushMessage() {
    }

    @Override
    public String toString() {
        return "JPushMessage{}";
    }
}
