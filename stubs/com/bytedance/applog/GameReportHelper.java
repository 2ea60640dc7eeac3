/* Stand-in for the ByteDance AppLog SDK (com.bytedance.applog), which is not served by any */
/* registry: the game event helper. Each call queues its event, under the SDK's event name and */
/* parameter names, in AppLog for the next flush. */
package com.bytedance.applog;

import org.json.JSONObject;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        JSONObject params = new JSONObject();
        put(params, "method", method);
        put(params, "is_success", isSuccess);
        AppLog.onEventV3("register", params);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        JSONObject params = new JSONObject();
        put(params, "method", method);
        put(params, "is_success", isSuccess);
        AppLog.onEventV3("log_in", params);
    }

    public static void onEventCheckOut(String contentType, String contentName, String contentId, int contentNum,
                                       boolean isVirtualCurrency, String virtualCurrency, String currency,
                                       boolean isSuccess, int currencyAmount) {
        JSONObject params = new JSONObject();
        put(params, "content_type", contentType);
        put(params, "content_name", contentName);
        put(params, "content_id", contentId);
        put(params, "content_num", contentNum);
        put(params, "is_virtual_currency", isVirtualCurrency);
        put(params, "virtual_currency", virtualCurrency);
        put(params, "currency", currency);
        put(params, "is_success", isSuccess);
        put(params, "currency_amount", currencyAmount);
        AppLog.onEventV3("check_out", params);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNum,
                                       String paymentChannel, String currency, boolean isSuccess,
                                       int currencyAmount) {
        JSONObject params = new JSONObject();
        put(params, "content_type", contentType);
        put(params, "content_name", contentName);
        put(params, "content_id", contentId);
        put(params, "content_num", contentNum);
        put(params, "payment_channel", paymentChannel);
        put(params, "currency", currency);
        put(params, "is_success", isSuccess);
        put(params, "currency_amount", currencyAmount);
        AppLog.onEventV3("purchase", params);
    }

    private static void put(JSONObject params, String key, Object value) {
        try {
            params.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
