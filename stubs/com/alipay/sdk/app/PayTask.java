// Stand-in for PayTask of the Alipay SDK (a billing service that can't be had here): every
// payment answers unpaid, with the result of a payment the user cancelled (resultStatus 6001).
// Only a test's own call to setResultStatusForTest gives another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    static final String CANCELLED = "6001";

    private static String resultStatusForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payments answer; null restores the cancel. */
    public static void setResultStatusForTest(String resultStatus) {
        resultStatusForTest = resultStatus;
    }

    /** Answers at once with the result map: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        String resultStatus = resultStatusForTest == null ? CANCELLED : resultStatusForTest;
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(resultStatus) ? "用户取消" : "");
        return result;
    }
}
