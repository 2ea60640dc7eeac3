/*
 * Wraps the AppLog analytics library behind static state. init stores the app id, channel and app
 * name, configures and starts AppLog, then requests an OAID and registers activity lifecycle
 * callbacks. Once init has set initialized, the report methods tag the user id and send register,
 * login, checkout or purchase events through GameReportHelper; most of them then start a
 * background loop that flushes AppLog several times. The logger handed to AppLog scans its
 * messages for queryEvent lines and, when EventReporter has marked the matching event as pending,
 * schedules a follow-up self report through EventReporter.uploadEventAfter. All state lives in
 * static fields shared across threads; only fetchOaid is synchronized.
 */
package com.brivivia.sdk.common.statistic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.user.UserManager;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.x1;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class AppLogHelper {
    /**
     * appId, appName and channelId are set by init and copied into buildAppInfoJson; channelId
     * also tags every log line.
     */
    public static String appId;
    public static String appName;
    public static String channelId;
    /**
     * Stays null until the OAID observer receives a non-empty id from AppLog.
     */
    public static String oaid;

    /**
     * Counts passes of the flush loop; while it is above zero a loop is running, and
     * startFlushThread will not start another.
     */
    public static int flushCount;
    /**
     * The loop runs while incrementFlushCount() < maxFlushCount, so with 6 the counts 1 to 5 pass
     * and 6 stops it, giving five flushes.
     */
    public static int maxFlushCount = 6;
    /**
     * Set only at the end of init, after AppLog.init; every report method and lifecycle callback
     * returns early while it is false.
     */
    public static boolean initialized;

    /**
     * Read through isOaidRepaired, which EventReporter sends as isRepairToutiaoOaid in its self
     * report.
     */
    public static boolean oaidRepaired;

    /**
     * Bound to the main looper, so the delayed onPause posted from onActivityDestroyed runs on the
     * main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards registerLifecycle so that a repeated init does not add a second set of callbacks.
     */
    public static boolean lifecycleRegistered;

    // 是否开启sdk
    public static boolean isSdkEnabled() {
        // Returns the same flag as isInitialized.
        return initialized;
    }

    // 是否已成功修复ttOaid
    public static boolean isOaidRepaired() {
        return oaidRepaired;
    }

    // -------- 获取和设置函数 ---------------
    public static String setOaid(String oaid) {
        return AppLogHelper.oaid = oaid;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getOaid() {
        return oaid;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static int incrementFlushCount() {
        return ++flushCount;
    }

    public static int setFlushCount(int flushCount) {
        return AppLogHelper.flushCount = flushCount;
    }

    public static int getMaxFlushCount() {
        return maxFlushCount;
    }

    // ----------------------------------
    // ---------- 启动flush线程 -----------
    public static void startFlushThread() {
        // A running loop leaves flushCount above zero, so this call returns without starting a
        // second thread; the loop sets the count back to 0 when it finishes.
        if (flushCount > 0) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Trace with max 6: counts 1 to 5 each flush and then sleep 5 s, and count 6 ends
                // the loop, so the flushes span about 25 seconds.
                while (incrementFlushCount() < getMaxFlushCount()) {
                    AppLog.flush();
                    LogUtil.d("sdkstatis", "--(头条" + channelId + ") flush...");

                    try {
                        // An interrupt is swallowed, and the loop goes on to its next pass.
                        Thread.sleep(1000 * 5);
                    } catch (Exception ex) {
                    }
                }
                // Resetting to zero lets the next report start a fresh flush loop.
                setFlushCount(0); // 重置
            }
        }).start();
    }

    // ------------------------------------
    // ------------ 构造appinfo --------------
    public static String buildAppInfoJson() {
        // Null fields become empty strings so all three keys are always present; if building the
        // JSON throws, the method returns "".
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", appId != null ? appId : "");
            jsonObject.put("channelId", channelId != null ? channelId : "");
            jsonObject.put("appName", appName != null ? appName : "");
            return jsonObject.toString();
        } catch (Exception e) {
        }
        return "";
    }

    // ----------------------------------------
    // ----------------- OAID -----------------
    public static synchronized String fetchOaid() {
        // A cached OAID is returned at once; otherwise an async request starts and "" is returned,
        // so callers must ask again later.
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        requestOaid();
        return "";
    }

    // 请求OAID
    public static void requestOaid() {
        // Before init this does nothing, so fetchOaid keeps returning "" without asking AppLog.
        if (!initialized) return;
        if (TextUtils.isEmpty(oaid)) {
            // A new observer is registered on each call made while no OAID is known; empty ids are
            // ignored and leave oaid unchanged.
            AppLog.setOaidObserver(new IOaidObserver() {
                @Override
                public void onOaidLoaded(final IOaidObserver.Oaid oaid) {
                    if (oaid != null && !TextUtils.isEmpty(oaid.id)) {
                        setOaid(oaid.id);
                        LogUtil.d("sdkstatis", "--initToutiaoOaid. toutiaoOaid=" + getOaid());
                    }
                }
            });

            // 延时检查OAID
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000 * 2);
                    } catch (Exception ex) {
                    }

                    TextUtils.isEmpty(getOaid());
                }
            }).start();
        }
    }

    // ---------------------------------------
    // --------------- 初始化 ---------------
    // app初始化
    public static void init(Context context, String _appId, String chanId, String _appName) {
        // The fields are stored before AppLog is set up, so buildAppInfoJson reflects these values
        // even if a later step fails.
        appId = _appId;
        channelId = chanId;
        appName = _appName;

        // 先初始化applog的R类
        try {
            // Looks up AppLog's R class by reflection and calls its static init(Context) if
            // present. A missing class logs a failure; a missing or failing init method is
            // swallowed and success is still logged.
            Class<?> rClass = Class.forName("com.bytedance.applog.R");
            try {
                Method init = rClass.getMethod("init", Context.class);
                init.invoke(null, context);
            } catch (Exception ex) {
            }

            LogUtil.d("sdkstatis", "--✔initToutiaoR success.");
        } catch (Exception e) {
            LogUtil.d("sdkstatis", "--initToutiaoR failed. e=" + e.getMessage());
        }

        // ------------------------------------------------------------------------------------
        // ---------------------------------- 头条初始化 -----------------------------------------
        final InitConfig config = new InitConfig(_appId, chanId);
        config.setAppName(_appName);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setAbEnable(false);//关闭ab功能
        config.setAutoStart(true); // 启动自动统计
        // Every AppLog message goes to LogUtil. A message holding queryEvent together with log_in,
        // register, check_out or purchase is taken as confirmation of that event, tested in that
        // order. Register, checkout and purchase schedule their _success self report 5.5 s later
        // when EventReporter's matching pending flag is set; login only logs.
        config.setLogger(new ILogger() {
            @Override
            public void log(String msg, Throwable throwable) {
                if (!TextUtils.isEmpty(msg)) {
                    LogUtil.d("AppLog", msg);
                    if (msg.contains("queryEvent") && msg.contains("log_in")) {
                        // The pending flags are set by EventReporter's report methods to their
                        // isSuccess argument, so a failed event never triggers the follow-up.
                        if (EventReporter.loginPending) {
                            LogUtil.d("sdkstatis", "--(头条" + getChannelId() + ")登录事件上报成功!");
                        }
                    }
                    else if (msg.contains("queryEvent") && msg.contains("register")) {
                        if (EventReporter.registerPending) {
                            LogUtil.d("sdkstatis", "--(头条" + getChannelId() + ")注册事件上报成功!");
                            EventReporter.uploadEventAfter("event_register_success", 5500L);
                        }
                    }
                    else if (msg.contains("queryEvent") && msg.contains("check_out")) {
                        if (EventReporter.checkoutPending) {
                            LogUtil.d("sdkstatis", "--(头条" + getChannelId() + ")下单事件上报成功!");
                            EventReporter.uploadEventAfter("event_check_out_success", 5500L);
                        }
                    }
                    else if (msg.contains("queryEvent") && msg.contains("purchase")) {
                        if (EventReporter.purchasePending) {
                            LogUtil.d("sdkstatis", "--(头条" + getChannelId() + ")充值事件上报成功!");
                            EventReporter.uploadEventAfter("event_purchase_success", 5500L);
                        }
                    }
                }
            }
        });

        // 启动
        AppLog.init(context, config);

        x1.b = true;
        // Set only after AppLog.init returns, so reports and lifecycle events arriving earlier are
        // dropped.
        initialized = true;

        LogUtil.d("sdkstatis", "--✔initToutiaoSdk. appId=" + _appId + ", channelId=" + chanId + ", appName=" + _appName);

        // 立即启动
        if (SdkContext.getTopActivity() != null) {
            AppLog.onResume(SdkContext.getTopActivity());
            AppLog.flush();
            LogUtil.d("sdkstatis", "--(头条" + channelId + ")onResume.");
        }


        // Must come after initialized is set, because requestOaid returns early while it is false.
        requestOaid();// 提前准备OAID
        registerLifecycle(context);//生命周期
    }

    // ----------------------------------------------------------------------------------------
    public static int toReportPrice(int price) {
        // Passes the value through unchanged; callers give it currencyAmount already divided by
        // 100.
        return price;
    }

    // ----------------- 注册事件和登录事件 -----------------------------------------
    public static void reportRegister(boolean isSuccess) {
        if (!initialized) return;
        // The user id is applied before the event so the event carries it; an empty id leaves
        // AppLog's previous id in place.
        String userId = UserManager.getUserUniqueId();
        if (!TextUtils.isEmpty(userId)) {
            AppLog.setUserUniqueID(userId);
            LogUtil.d("sdkstatis", "----setUserUniqueID[注册]=" + userId);
        }
        GameReportHelper.onEventRegister("btgo_app_register", isSuccess); // 注册

        // 启动定时flush
        startFlushThread();

        LogUtil.d("sdkstatis", "--(头条" + channelId + ")onEventRegister. isSuccess=" + isSuccess);
    }

    public static void reportLogin(boolean isSuccess) {
        if (!initialized) return;
        String userId = UserManager.getUserUniqueId();
        if (!TextUtils.isEmpty(userId)) {
            AppLog.setUserUniqueID(userId);
            LogUtil.d("sdkstatis", "----setUserUniqueID[登录]=" + userId);
        }
        GameReportHelper.onEventLogin("btgo_app_login", isSuccess); // 登录

        // 启动定时flush
        startFlushThread();

        LogUtil.d("sdkstatis", "--(头条" + channelId + ")onEventLogin. isSuccess=" + isSuccess);
    }

    // --------------有下单功能的上报-----------------------------
    public static void reportCheckout(boolean isSuccess, int currencyAmount) {
        if (!initialized) return;
        // Integer division truncates: 1999 gives 19, and anything below 100 gives 0, so the event
        // is not sent.
        int currencyAmountYuan = currencyAmount / 100;
        if (currencyAmountYuan <= 0) {
            return;
        }

        int reportPrice = toReportPrice(currencyAmountYuan);
        GameReportHelper.onEventCheckOut("be_null", "be_null", "1", 1, false, "be_null", "¥", isSuccess, reportPrice); // 下单

        // A single immediate flush; no flush loop is started for checkout.
        AppLog.flush();

        LogUtil.d("sdkstatis", "--(头条" + channelId + ")onEventCheckOut. isSuccess=" + isSuccess + ", currencyAmountYuan=" + currencyAmountYuan + ", reportPrice=" + reportPrice);
    }

    // --------------有充值功能的上报-----------------------------
    public static void reportPurchase(int payType, boolean isSuccess, int currencyAmount) {
        if (!initialized) return;
        int currencyAmountYuan = currencyAmount / 100;
        // The divided amount and payType are checked by StatisManager.isValidCode; if it rejects
        // them, nothing is sent. For example, 650 is checked as 6.
        if (!StatisManager.isValidCode(payType, currencyAmountYuan)) {
            return;
        }

        int reportPrice = toReportPrice(currencyAmountYuan);
        // The pay type is sent as text, so payType 3 becomes "paytype_3".
        GameReportHelper.onEventPurchase("be_null", "be_null", "1", 1, "paytype_" + payType, "¥", isSuccess, reportPrice); // 充值

        // 启动定时flush
        startFlushThread();

        LogUtil.d("sdkstatis", "--(头条" + channelId + ")onEventPurchase. payType=" + payType + ", isSuccess=" + isSuccess + ", currencyAmountYuan=" + currencyAmountYuan + ", reportPrice=" + reportPrice);
    }

    // -------------------------------------------------------------------
    // ----------------------- 绑定销毁函数 ------------------------------
    public static void registerLifecycle(Context context) {
        if (lifecycleRegistered) {
            return;
        }
        // The flag is set before the context type is checked, so a context whose application
        // context is not an Application still marks registration as done and no later call
        // retries.
        lifecycleRegistered = true;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            Application app = (Application) applicationContext;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (!isInitialized()) {
                        return;
                    }
                    // Activities whose class name contains CollectionActivity get an extra
                    // onResume when created, besides the one from onActivityResumed.
                    if (activity != null && activity.getClass().getName().contains("CollectionActivity")) {
                        AppLog.onResume(activity);
                        LogUtil.d("sdkstatis", "--(头条" + getChannelId() + ")onResume(CollectionActivity).");
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (!isInitialized()) {
                        return;
                    }
                    // Every resume and pause of any activity in the app is forwarded to AppLog.
                    AppLog.onResume(activity);
                    LogUtil.d("sdkstatis", "--(头条" + getChannelId() + ")onResume.");
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (!isInitialized()) {
                        return;
                    }
                    AppLog.onPause(activity);
                    LogUtil.d("sdkstatis", "--(头条" + getChannelId() + ")onPause.");
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(final Activity activity) {
                    if (!isInitialized()) {
                        return;
                    }
                    // For CollectionActivity, onPause is sent again 2 s after destruction through
                    // mainHandler, and the activity reference is held until then.
                    if (activity != null && activity.getClass().getName().contains("CollectionActivity")) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppLog.onPause(activity);
                                LogUtil.d("sdkstatis", "--(头条" + getChannelId() + ")onPause(CollectionActivity).");
                            }
                        }, 2000);
                    }
                }
            });
        }
    }
}
