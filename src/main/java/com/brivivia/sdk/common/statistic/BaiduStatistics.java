/*
 * Wraps BaiduAction to report login, register, order completion and purchase events, and re-sends
 * failed register and purchase reports. init stores the configuration in static fields. Only when
 * an app id and key are present and this is the main process does it start the SDK, set an OAID,
 * install a reflective result listener and set initialized. Every report method returns early
 * until that has happened. Failed REGISTER or PURCHASE events are re-sent on the main thread after
 * three seconds, up to a limit tracked in retryCounter.
 */
package com.brivivia.sdk.common.statistic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.mobads.action.BaiduAction;
import com.brivivia.framework.debug.LogUtil;
import com.brivivia.sdk.common.helper.OaidHelper;
import com.brivivia.sdk.common.utils.SdkUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONObject;

public class BaiduStatistics {
    /**
     * Set true only at the end of a successful init in the main process; nothing here sets it back
     * to false.
     */
    public static boolean initialized;
    public static long appId;
    public static String appKey;
    public static String channelId;
    public static Context appContext;
    public static Handler mainHandler;
    public static int maxRetryCount = 6;

    /**
     * Serialises the stored configuration, writing a null key or channel as an empty string; a
     * JSON error yields "".
     */
    public static String buildConfigJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", appId);
            jsonObject.put("appKey", appKey == null ? "" : appKey);
            jsonObject.put("channelId", channelId == null ? "" : channelId);
            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void reportLogin() {
        if (!initialized) return;
        sendAction("LOGIN", null);
    }

    public static void reportRegister() {
        if (!initialized) return;
        sendAction("REGISTER", null);
    }

    /**
     * Calls a static method found by reflection on a class inside the Baidu SDK and Base64-decodes
     * the string it returns. Only if that result is empty does it push the OAID from OaidHelper
     * into BaiduAction. Any exception, such as a missing class, is swallowed.
     */
    public static void initOaid() {
        try {
            Class<?> cls = Class.forName("com.baidu.mobads.action.d.j");
            Method method = cls.getMethod("l", Context.class);
            String baiduOaid = new String(Base64.decode((String) method.invoke(null, appContext), Base64.NO_WRAP));
            LogUtil.d("sdkstatis", "--✔baiduOaid=" + baiduOaid);
            if (TextUtils.isEmpty(baiduOaid)) {
                String unionOaid = OaidHelper.getInstance().getOaidWithFallback();
                if (!TextUtils.isEmpty(unionOaid)) {
                    BaiduAction.setOaid(unionOaid);
                    LogUtil.d("sdkstatis", "--✔baidu setOaid. unionOaid=" + unionOaid);
                }
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Builds a dynamic proxy for the SDK's listener interface, located by name, and registers it
     * through the static setResultListener method. Every callback is expected to carry a
     * JSONObject first argument holding action_type and action_param.
     */
    public static void registerResultListener() {
        try {
            Class<?> listenerClass = Class.forName("com.baidu.mobads.action.c.ResultHelper$IResultListener");
            Object proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[] {listenerClass}, new InvocationHandler() {
                @Override
                public Object invoke(final Object proxy, final Method method, final Object[] args) {
                    try {
                        Object argsObj = args[0];
                        if (argsObj != null && argsObj instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject) argsObj;
                            final String actionType = jsonObject.optString("action_type");
                            final JSONObject actionParam = jsonObject.optJSONObject("action_param");
                            LogUtil.d("sdkstatis", "--action_type=" + actionType + ", action_param=" + actionParam);
                            String methodName = method.getName();
                            // onFailed retries only REGISTER and PURCHASE. With maxRetryCount 6,
                            // failures one to five raise the counter to 1 through 5 and each
                            // schedules a resend. The sixth raises it to 6, which stops retrying
                            // and resets it to 0.
                            if ("onFailed".equals(methodName)) {
                                if (!"REGISTER".equalsIgnoreCase(actionType)
                                        && !"PURCHASE".equalsIgnoreCase(actionType)) {
                                    LogUtil.d("sdkstatis", "--ignore retry event(" + actionType + ")");
                                    return null;
                                }
                                // One counter is shared by both action types, so REGISTER and
                                // PURCHASE failures add up toward the same limit.
                                int retryCounter = incrementRetryCounter();
                                if (retryCounter >= getMaxRetryCount()) {
                                    LogUtil.d("sdkstatis", "--retry " + actionType + " max, finish...");
                                    setRetryCounter(0);
                                    return null;
                                }
                                // Re-sends with the original type and params after 3000 ms through
                                // the main-looper handler created in init.
                                getMainHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtil.d("sdkstatis", "--retry " + actionType + " event");
                                        logEvent(actionType, actionParam);
                                    }
                                }, 3000);
                            } else if ("onSuccess".equals(methodName)) {
                                LogUtil.d("sdkstatis", "--" + actionType + " event report success");
                                // A success for either retried type clears the counter, so the
                                // next failure starts a fresh series.
                                if ("REGISTER".equalsIgnoreCase(actionType)
                                        || "PURCHASE".equalsIgnoreCase(actionType)) {
                                    LogUtil.d("sdkstatis", "--reset trycounter=0");
                                    setRetryCounter(0);
                                }
                            }
                        }
                    } catch (Exception ignore) {

                    }
                    // Exceptions inside the callback, for example from a null args array, are
                    // swallowed, and every invocation returns null.
                    return null;
                }
            });
            Class<?> resultHelperClass = Class.forName("com.baidu.mobads.action.c.ResultHelper");
            Method setListenerMethod = resultHelperClass.getMethod("setResultListener", listenerClass);
            setListenerMethod.invoke(null, proxy);
        } catch (Exception ignore) {

        }
    }

    public static int incrementRetryCounter() {
        return ++retryCounter;
    }

    public static int retryCounter;

    public static int setRetryCounter(int count) {
        return retryCounter = count;
    }

    public static int getMaxRetryCount() {
        return maxRetryCount;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void sendAction(String actionType, JSONObject actionParamMap) {
        if (!initialized) return;
        LogUtil.d("sdkstatis", "--(百度" + channelId + ")actionType=" + actionType);
        if (actionParamMap == null) {
            BaiduAction.logAction(actionType);
        } else {
            BaiduAction.logAction(actionType, actionParamMap);
        }
    }

    public static void logEvent(String actionType, JSONObject actionParamMap) {
        sendAction(actionType, actionParamMap);
    }

    public static void init(Context context, long appId, String appKey, String channelId) {
        BaiduStatistics.appContext = context.getApplicationContext();
        BaiduStatistics.appId = appId;
        BaiduStatistics.appKey = appKey;
        BaiduStatistics.channelId = channelId;
        // The retry path posts to this handler, so it is created before the SDK and the listener
        // are set up.
        BaiduStatistics.mainHandler = new Handler(Looper.getMainLooper());
        try {
            // Setup needs both an appId above 0 and a non-empty key, and it runs only in the main
            // process. Other processes keep initialized false and report nothing.
            if (appId > 0 && !TextUtils.isEmpty(BaiduStatistics.appKey)) {
                if (SdkUtils.isMainProcess(appContext)) {
                    BaiduAction.setPrintLog(true);
                    BaiduAction.init(appContext, appId, appKey);
                    BaiduAction.setActivateInterval(appContext, 7);
                    BaiduAction.setPrivacyStatus(1);
                    BaiduAction.onRequestPermissionsResult(1024, new String[] {"android.permission.READ_PHONE_STATE"}, new int[] {0});
                    initOaid();
                    registerResultListener();    // 百度上报失败重试
                    LogUtil.d("sdkstatis", "--✔initBaiduSdk. appId=" + appId);
                    // initialized is set last, so an exception in any earlier setup step leaves it
                    // false.
                    initialized = true;
                }
            }
        } catch (Exception e) {
            LogUtil.d("sdkstatis", "--✔initBaiduSdk failed. e=" + e.getMessage());
        }
    }

    public static void reportOrderComplete(int money) {
        if (!initialized) return;
        try {
            JSONObject orderProps = new JSONObject();
            orderProps.put("currencyAmount", money);
            sendAction("COMPLETE_ORDER", orderProps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportPurchase(int goodsId, int money) {
        if (!initialized) return;
        // A purchase is sent only if StatisManager.isValidCode accepts the goods id and amount;
        // the amount goes under purchase_money.
        if (!StatisManager.isValidCode(goodsId, money)) return;
        try {
            JSONObject orderProps = new JSONObject();
            orderProps.put("purchase_money", money);
            sendAction("PURCHASE", orderProps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
