/*
 * Wraps GDTAction to report app start, order completion, register and purchase events. init stores
 * the configuration and starts the SDK only when both the action set id and the secret key are
 * non-empty and this is the main process; only then is initialized set. Until then every report
 * and logEvent call returns without doing anything.
 */
package com.brivivia.sdk.common.statistic;

import android.content.Context;
import android.text.TextUtils;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.qq.gdt.action.GDTAction;

import org.json.JSONObject;

public class GdtStatistics {
    public static boolean initialized;
    public static String userActionSetId;
    public static String appSecretKey;
    public static String channelId;
    public static Context appContext;

    /**
     * Nulls are written as empty strings, and a JSON error returns "".
     */
    public static String buildConfigJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userActionSetID", userActionSetId == null ? "" : userActionSetId);
            jsonObject.put("appSecretKey", appSecretKey == null ? "" : appSecretKey);
            jsonObject.put("channelId", channelId == null ? "" : channelId);
            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void reportAppStart() {
        if (!initialized) return;
        logEvent("START_APP", null);
    }

    public static void reportOrderComplete() {
        if (!initialized) return;
        logEvent("COMPLETE_ORDER", null);
    }

    public static void reportRegister() {
        if (!initialized) return;
        logEvent("REGISTER", null);
    }

    public static void init(Context context, String userActionSetId, String appSecretKey,
                            String channelId) {
        // The fields are stored even when initialization is skipped, so buildConfigJson reflects
        // the last values passed in.
        GdtStatistics.appContext = context.getApplicationContext();
        GdtStatistics.userActionSetId = userActionSetId;
        GdtStatistics.appSecretKey = appSecretKey;
        GdtStatistics.channelId = channelId;
        if (!TextUtils.isEmpty(userActionSetId) && !TextUtils.isEmpty(appSecretKey)) {
            if (SdkUtils.isMainProcess(context)) {
                GDTAction.init(appContext, userActionSetId, appSecretKey);
                LogUtil.d("sdkstatis", "--✔initGdtSdk. userActionSetID=" + userActionSetId);
                initialized = true;
            }
        }
    }

    /**
     * Checks initialized itself, so calling it directly before a successful init does nothing.
     */
    public static void logEvent(String actionType, JSONObject actionParam) {
        if (!initialized) return;
        LogUtil.d("sdkstatis", "--(广点通" + channelId + ")actionType=" + actionType);
        if (actionParam == null) {
            GDTAction.logAction(actionType);
        } else {
            GDTAction.logAction(actionType, actionParam);
        }
    }

    public static void reportPurchase(int goodsId, int money) {
        if (!initialized) return;
        // A purchase is sent only if StatisManager.isValidCode accepts the goods id and amount.
        // The amount goes under "value", and the goods id is not included.
        if (!StatisManager.isValidCode(goodsId, money)) return;
        try {
            JSONObject orderProps = new JSONObject();
            orderProps.put("value", money);
            logEvent("PURCHASE", orderProps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
