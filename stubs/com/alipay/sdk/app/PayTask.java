// Stand-in for the Alipay SDK's PayTask: a billing stand-in that never pays; payV2 ALWAYS answers unpaid (resultStatus "6001", cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未支付：此版本不接入支付宝");
        return result;
    }
}
