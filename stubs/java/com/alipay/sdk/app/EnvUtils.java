// Stand-in for the Alipay SDK's EnvUtils (com.alipay.sdk:alipaysdk-android), whose PayTask is replaced by
// the stand-in beside it: there is no Alipay environment to choose here, so setEnv does nothing. Only the
// members the app calls.
package com.alipay.sdk.app;

public class EnvUtils {

    public enum EnvEnum {
        SANDBOX
    }

    public static void setEnv(EnvEnum env) {
    }
}
