/*
 * Routes register, login, app-start, checkout and purchase events down one of three paths. In a
 * box app it sets the statistics channel from the box channel and calls StatisManager. Otherwise,
 * when reportByApp is set, it packs the event into an Intent for CollectionActivity in the main
 * package and starts it after a staggered delay; when it is not set, it sets the channel from the
 * user or the device and calls StatisManager directly. Successful events, and app start when an ad
 * SDK is present, also schedule uploadEventAfter, which on a background thread waits, checks the
 * switches and posts a JSON summary of user, device and SDK info through ActivateReporter.
 * setAppContext must run before any delayed intent or openAuthActivity, since both start
 * activities from appContext.
 */
package com.brivivia.sdk.common.statistic;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.helper.OaidHelper;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.SdkUtils;

import org.json.JSONObject;

/**
 * 事件上报器<br>
 * 支持：盒子模式 + APP模式 + 游戏模式<br>
 */
public class EventReporter {
    /**
     * Application context used to start activities outside any activity, which is why the intents
     * carry FLAG_ACTIVITY_NEW_TASK.
     */
    public static Context appContext;

    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, and throws
     * if that thread has no Looper; delayed intents run on that thread.
     */
    public static Handler handler = new Handler();
    /**
     * Used both as the gap between queued intent launches and as the window in which calls count
     * as one burst.
     */
    public static int delayStep = 3000; // 多次上报时的时差
    /**
     * When false, a non-box app reports directly through StatisManager instead of by intent.
     */
    public static boolean reportByApp;

    /**
     * Time of the last accepted app-start report, used for the 30-second debounce.
     */
    public static long lastAppStartTime;

    // --------------------------------------
    // -------------- 外部调用 ---------------
    // --------------------------------------
    /**
     * 上报注册事件
     *
     * @param isSuccess
     */
    public static void reportRegisterEvent(boolean isSuccess) {
        // Set to isSuccess before reporting so AppLogHelper's logger sees it when AppLog confirms
        // the event.
        registerPending = isSuccess;

        if (SdkUtils.isBoxApp()) {
            LogUtil.d("sdkstatis", "--★盒子上报[event= onEventRegister. userinfo= " + (UserManager.getUserInfo() != null ? UserManager.getUserInfo().toLogString() : null) + "]");
            
            // The box channel id must be in StatisManager before the report goes out.
            syncUserId();
            StatisManager.reportRegister(isSuccess);
        }
        else {
            if (reportByApp) {
                Intent intent = buildCollectionIntent();
                intent.putExtra("key_event", "event_register");
                intent.putExtra("isSuccess", isSuccess);
                startActivityDelayed(intent);
            } else {
                LogUtil.d("sdkstatis", "--★游戏上报[event= onEventRegister. userinfo= " + (UserManager.getUserInfo() != null ? UserManager.getUserInfo().toLogString() : null) + "]");

                syncUserOrChannelId();
                StatisManager.reportRegister(isSuccess);
            }
        }

        // 上报统计数据
        if (isSuccess) {
            // Only a success gets the self report, sent 4.5 s later.
            reportEvent("event_register");
        }
    }

    public static void syncUserId() {
        StatisManager.setStatisChannelId(UserManager.getBoxChannelId());
    }

    public static void syncUserOrChannelId() {
        // Uses the user's own channel when the user has one, and otherwise the device channel id
        // as a string.
        StatisManager.setStatisChannelId(UserManager.hasUserChannel() ? UserManager.getChannelId() : String.valueOf(DensityUtil.getChannelId()));
    }

    /**
     * Position of the current call within a burst of intents; lastIntentTime holds the time of the
     * previous call.
     */
    public static int intentCount;
    public static long lastIntentTime;

    public static void startActivityDelayed(final Intent intent) {
        try {
            // Nothing is queued when the main package is not installed.
            if (!SdkUtils.isAppInstalled(SdkUtils.getMainPackageName())) return;

            // 短时间内连续上报时逐次拉长延时
            if (System.currentTimeMillis() - lastIntentTime < delayStep) {
                intentCount++;
            }
            else {
                intentCount = 0;
            }
            lastIntentTime = System.currentTimeMillis();
            long delay = 2000 + intentCount * delayStep;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs later on the handler's thread; the surrounding try covers only the
                    // scheduling, not this launch.
                    getAppContext().startActivity(intent);
                }
            }, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报登录事件
     *
     * @param isSuccess
     */
    public static void reportLoginEvent(boolean isSuccess) {
        // Same flow as reportRegisterEvent; loginPending lets AppLogHelper log the confirmation.
        loginPending = isSuccess;

        if (SdkUtils.isBoxApp()) {
            LogUtil.d("sdkstatis", "--★盒子上报[event= onEventLogin. userinfo= " + (UserManager.getUserInfo() != null ? UserManager.getUserInfo().toLogString() : null) + "]");

            syncUserId();
            StatisManager.reportLogin(isSuccess);
        }
        else {
            if (reportByApp) {
                Intent intent = buildCollectionIntent();
                intent.putExtra("key_event", "event_login");
                intent.putExtra("isSuccess", isSuccess);
                startActivityDelayed(intent);
            } else {
                LogUtil.d("sdkstatis", "--★游戏上报[event= onEventLogin. userinfo= " + (UserManager.getUserInfo() != null ? UserManager.getUserInfo().toLogString() : null) + "]");

                syncUserOrChannelId();
                StatisManager.reportLogin(isSuccess);
            }
        }

        // 上报统计数据
        if (isSuccess) {
            reportEvent("event_login");
        }
    }

    /**
     * 上报打开APP
     */
    public static void reportAppStart() {
        // 30秒内不重复上报(此处规定是时间内上报一次)
        if (System.currentTimeMillis() - lastAppStartTime < 30 * 1000) {
            return;
        }
        lastAppStartTime = System.currentTimeMillis();

        if (SdkUtils.isBoxApp()) {
            LogUtil.d("sdkstatis", "--★盒子上报[event= onEventAppStart. userinfo= " + (UserManager.getUserInfo() != null ? UserManager.getUserInfo().toLogString() : null) + "]");

            syncUserId();
            StatisManager.reportActivation();
        }
        else {
            if (reportByApp) {
                Intent intent = buildCollectionIntent();
                // The app-start intent carries no isSuccess extra.
                intent.putExtra("key_event", "event_app_start");
                startActivityDelayed(intent);
            } else {
                LogUtil.d("sdkstatis", "--★游戏上报[event= onEventAppStart. userinfo= " + (UserManager.getUserInfo() != null ? UserManager.getUserInfo().toLogString() : null) + "]");

                syncUserOrChannelId();
                StatisManager.reportActivation();
            }
        }

        // 上报统计数据
        if (StatisManager.hasAnyAdSdk()) {
            reportEvent("event_app_start");
        }
    }

    // -------------------------------------------------
    // ----------------- 有下单功能的接口 -----------------
    // -------------------------------------------------

    /**
     * 上报下单
     *
     * @param isSuccess
     */
    public static void reportCheckout(boolean isSuccess, int currencyAmount) {
        // Read by AppLogHelper's logger to decide whether to send event_check_out_success.
        checkoutPending = isSuccess;

        if (SdkUtils.isBoxApp()) {
            LogUtil.d("sdkstatis", "--★盒子上报[event= onEventCheckout. userinfo= " + (UserManager.getUserInfo() != null ? UserManager.getUserInfo().toLogString() : null) + "]");

            syncUserId();
            StatisManager.reportCheckout(isSuccess, currencyAmount);
        }
        else {
            if (reportByApp) {
                Intent intent = buildCollectionIntent();
                intent.putExtra("key_event", "event_check_out");
                intent.putExtra("isSuccess", isSuccess);
                // The amount is passed unchanged; AppLogHelper divides it by 100 when it reaches
                // its own reportCheckout.
                intent.putExtra("currencyAmount", currencyAmount);
                startActivityDelayed(intent);
            } else {
                LogUtil.d("sdkstatis", "--★游戏上报[event= onEventCheckout. userinfo= " + (UserManager.getUserInfo() != null ? UserManager.getUserInfo().toLogString() : null) + "]");

                syncUserOrChannelId();
                StatisManager.reportCheckout(isSuccess, currencyAmount);
            }
        }

        // 上报统计数据
        if (isSuccess) {
            reportEvent("event_check_out");
        }
    }

    // -------------------------------------------------
    // ----------------- 有充值功能的接口 -----------------
    // -------------------------------------------------

    /**
     * 上报充值
     *
     * @param isSuccess
     */
    public static void reportPurchase(int payType, boolean isSuccess, int currencyAmount) {
        // Read by AppLogHelper's logger to decide whether to send event_purchase_success.
        purchasePending = isSuccess;

        if (SdkUtils.isBoxApp()) {
            LogUtil.d("sdkstatis", "--★盒子上报[event= onEventPurchase. userinfo= " + (UserManager.getUserInfo() != null ? UserManager.getUserInfo().toLogString() : null) + "]");

            syncUserId();
            StatisManager.reportPurchase(payType, isSuccess, currencyAmount);
        }
        else {
            if (reportByApp) {
                Intent intent = buildCollectionIntent();
                intent.putExtra("key_event", "event_purchase");
                // payType, isSuccess and the raw amount all travel as extras so CollectionActivity
                // can rebuild the purchase report.
                intent.putExtra("payType", payType);
                intent.putExtra("isSuccess", isSuccess);
                intent.putExtra("currencyAmount", currencyAmount);
                startActivityDelayed(intent);
            } else {
                LogUtil.d("sdkstatis", "--★游戏上报[event= onEventPurchase. userinfo= " + (UserManager.getUserInfo() != null ? UserManager.getUserInfo().toLogString() : null) + "]");

                syncUserOrChannelId();
                StatisManager.reportPurchase(payType, isSuccess, currencyAmount);
            }
        }

        // 上报统计数据
        if (isSuccess) {
            reportEvent("event_purchase");
        }
    }

    // -------------------------------------------------
    // -------------------- 其他接口 --------------------
    // -------------------------------------------------
    public static boolean registerPending;
    public static boolean loginPending;
    public static boolean checkoutPending;
    public static boolean purchasePending;

    public static Intent buildCollectionIntent() {
        Intent intent = new Intent();

        OtherConfigInfo otherConfigInfo = AppConfig2.getInstance().getOtherConfig();
        // When the config or its package name is missing, the component's package is the empty
        // string.
        String mainPkgName = otherConfigInfo != null && !TextUtils.isEmpty(otherConfigInfo.getMainPackageName()) ? otherConfigInfo.getMainPackageName() : "";
        // Targets CollectionActivity in the main package; AppLogHelper's lifecycle callbacks
        // recognise activities by this class name.
        intent.setClassName(mainPkgName, "com.brivivia.android.ui.activity.CollectionActivity");

        try {// 附带用户信息
            if (UserManager.getUserInfo() != null) {
                // User info travels as its toString text; if reading it throws, the error is
                // printed and the intent is still returned.
                intent.putExtra("userInfo", UserManager.getUserInfo().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns true only after startActivity is called; it returns false when the main package is
     * not installed or when any step throws. The type extra 2 is added only when isAuth is true.
     */
    public static boolean openAuthActivity(boolean isAuth) {
        try {
            Intent intent = new Intent();

            OtherConfigInfo otherConfigInfo = AppConfig2.getInstance().getOtherConfig();
            String mainPkgName = otherConfigInfo != null && !TextUtils.isEmpty(otherConfigInfo.getMainPackageName()) ? otherConfigInfo.getMainPackageName() : "";
            intent.setClassName(mainPkgName, "com.brivivia.android.ui.activity.AuthActivity");
            intent.putExtra("packageName", DensityUtil.getPackageInfo(SdkContext.getContext()).packageName);

            if (isAuth) {
                intent.putExtra("type", 2);
            }
            try {// 附带用户信息
                if (UserManager.getUserInfo() != null) {
                    intent.putExtra("userInfo", UserManager.getUserInfo().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The install check runs after the intent is built, so a missing package still costs
            // the user-info lookup.
            if (!SdkUtils.isAppInstalled(mainPkgName)) {
                return false;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置Context
     *
     * @param context
     */
    public static void setAppContext(Context context) {
        // Keeps the application context rather than the one passed in, so a passed Activity is not
        // held.
        appContext = context.getApplicationContext();
    }

    /**
     * 获取Context
     *
     * @return
     */
    public static Context getAppContext() {
        return appContext;
    }


    // ---------------------------------------
    // ------------- 上报统计数据 ---------------
    // ---------------------------------------
    /**
     * 上报事件
     */
    public static void reportEvent(String event) {
        // Fixed 4.5 s delay; AppLogHelper's confirmation follow-ups use 5.5 s.
        long delay = 4500L;
        uploadEventAfter(event, delay);
    }

    /**
     * 延迟上报
     *
     * @param event
     */
    public static void uploadEventAfter(final String event, final long delay) {
        // Each call starts its own thread, and the switches are read when the delay ends, not when
        // the call is made.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delay);

                    // 检测统计开关
                    OtherConfigInfo info = AppConfig2.getInstance().getOtherConfig();
                    // Three gates in turn: the config must exist, the self-report switch must
                    // equal 1, and StatisManager must report an ad SDK; failing any of them drops
                    // the event silently.
                    if (info == null) return;
                    if (info.getSelfReportSwitch() != 1) { //自上报关闭
                        return;
                    }
                    if (!StatisManager.hasAnyAdSdk()) {
                        return;
                    }

                    //上报数据
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("event", event);
                    jsonObj.put("sdkAppId", SdkContext.getAppId());
                    // Each user field falls back to "" when no user info is present.
                    jsonObj.put("userId", UserManager.getUserInfo() == null ? "" : UserManager.getUserInfo().getUserId());
                    jsonObj.put("uidToutiao", UserManager.getUserInfo() == null ? "" : UserManager.getUserInfo().getToutiaoUid());
                    jsonObj.put("userName", UserManager.getUserInfo() == null ? "" : UserManager.getUserInfo().getUserName());
                    jsonObj.put("nickName", UserManager.getUserInfo() == null ? "" : UserManager.getUserInfo().getNickName());
                    jsonObj.put("isNewUser", UserManager.getUserInfo() == null ? "" : UserManager.getUserInfo().getIsNewUser());
                    jsonObj.put("channelId", String.valueOf(DensityUtil.getChannelId()));
                    jsonObj.put("toutiaoChannelId", DensityUtil.getToutiaoChannelId());
                    jsonObj.put("userChannelId", UserManager.getUserInfo() == null ? "" : UserManager.getUserInfo().getUserChannelId());
                    jsonObj.put("adChannelId", UserManager.getUserInfo() == null ? "" : UserManager.getUserInfo().getAdChannelId());
                    jsonObj.put("sdkVer", 3060);//SDK版本
                    jsonObj.put("appVer", DensityUtil.getAppVersion());
                    jsonObj.put("model", DensityUtil.getModel());
                    jsonObj.put("osVer", DensityUtil.getSystemVersion());
                    jsonObj.put("brand", DensityUtil.getBrand());
                    jsonObj.put("cpuAbis", DensityUtil.getCpuAbis());
                    jsonObj.put("brandDiy", "btgo");
                    // The helpers return JSON as strings, so these values are embedded as escaped
                    // strings, not nested objects.
                    jsonObj.put("ttSdkInfo", AppLogHelper.buildAppInfoJson()); //头条分析信息
                    jsonObj.put("gdtSdkInfo", GdtStatistics.buildConfigJson()); // 广点通分析信息
                    jsonObj.put("baiduSdkInfo", BaiduStatistics.buildConfigJson()); // 百度分析信息
                    jsonObj.put("pushAdData", info.getPushAdData());//上报二次推广数据
                    jsonObj.put("reportByApp", reportByApp ? 1 : 0); // 是否APP上报
                    jsonObj.put("isRepairToutiaoOaid", AppLogHelper.isOaidRepaired() ? 1 : 0); // 是否成功修复头条OAID
                    jsonObj.put("oaidByMsa", OaidHelper.getInstance().getOaid());//MSA获取
                    jsonObj.put("oaidByThird", OaidHelper.getInstance().getThirdOaid());//三方获取
                    jsonObj.put("oaidByToutiao", StatisManager.getToutiaoInfo());//头条获取
                    final String content = jsonObj.toString();
                    // If sending throws, the log line is skipped and the catch below swallows the
                    // error.
                    ActivateReporter.reportEventWithParams(22, "", content);
                    LogUtil.d("sdkstatis", "--**统计数据明细**=" + content);
                } catch (Exception ex) {
                }
            }
        }).start();
    }

}
