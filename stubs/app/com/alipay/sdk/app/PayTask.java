// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK): no billing here, so payV2 answers unpaid unless a test sets sResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in: answers every payment with sResultStatus ("6001", unpaid); only tests may set it to "9000" (paid).
 */
public class PayTask {
    public static String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("memo", "9000".equals(sResultStatus) ? "" : "Alipay stand-in: not paid");
        result.put("result", "");
        return result;
    }
}
