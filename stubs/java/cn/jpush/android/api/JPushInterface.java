// Stand-in for the JPush SDK, which is not available here: there is no push service, so init and
// setDebugMode only record their arguments and getRegistrationID answers "" (not registered).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile boolean debugMode;
    private static volatile boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** No push service runs here, so the device never gets a registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
