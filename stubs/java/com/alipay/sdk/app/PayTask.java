// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), which cannot pay here: under
// Robolectric the real payV2 answers 5000 (repeated request) at once, or tries to reach Alipay's servers
// and answers 4000. Payment is billing and is not rebuilt: payV2 pays nothing and answers unpaid, as when
// the user leaves the cashier (resultStatus 6001). Only a test's own call of answerNextPaid() makes the
// next payV2 answer paid (resultStatus 9000). Only the members the app calls, and that test hook.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** Test only: the next payV2 answers paid, once. */
    public static void answerNextPaid() {
        nextPaid = true;
    }

    /** The result map of the real SDK: resultStatus, result and memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean paid = nextPaid;
        nextPaid = false;
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
