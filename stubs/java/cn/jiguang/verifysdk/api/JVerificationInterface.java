// Stand-in for the JVerification SDK (one-click sign-in through the carrier), which is not
// available here: init, setDebugMode and setCustomUIWithConfig only record their arguments,
// checkVerifyEnable answers false, and getToken / loginAuth report at once, on the caller's
// thread, through the VerifyListener that one-click sign-in is not available: code 6001 and
// message "一键登录服务不可用" (never the success codes 2000 / 6000), operator null.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    private static final int CODE_UNAVAILABLE = 6001;
    private static final String MESSAGE_UNAVAILABLE = "一键登录服务不可用";

    private static volatile boolean debugMode;
    private static volatile boolean initialized;
    private static volatile JVerifyUIConfig customUIConfig;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        customUIConfig = config;
    }

    /** One-click sign-in needs the carrier service, which is not available here. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void getToken(Context context, int timeout, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE, null);
        }
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE, null);
        }
    }
}
