// Stand-in for the JPush SDK's command result message, which is not available here. The app only
// logs it, so it carries no data of its own.
package cn.jpush.android.api;

public class CmdMessage {

    public CmdMessage() {
    }

    @Override
    public String toString() {
        return "CmdMessage{}";
    }
}
