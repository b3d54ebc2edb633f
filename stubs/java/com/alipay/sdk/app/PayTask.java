// Stand-in for Alipay's PayTask: there is no Alipay app to pay in, so every payment comes back
// unpaid (resultStatus 6001, user cancelled) unless a test has set the next answer itself.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> nextResultForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next payV2 call; later calls answer unpaid again. */
    public static void setNextResultForTests(Map<String, String> result) {
        nextResultForTests = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = nextResultForTests;
        nextResultForTests = null;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        // Without a test answer this always reports 6001, while Alipay's PayTask carries out the
        // payment and reports its actual outcome.
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("resultStatus", "6001");
        unpaid.put("result", "");
        unpaid.put("memo", "用户取消");
        return unpaid;
    }
}
