/*
 * Starts one ad-attribution SDK wrapper (Toutiao AppLog, GDT or Baidu) from a per-channel JSON
 * config and forwards login, registration and payment events to the wrappers. init stores the
 * application context and resolves the channel id. loadSdkConfig fills sdkConfig from a memory
 * cache, an assets file or a retried network task, and initFromConfig then starts the wrapper
 * named by its adtype. All state is static and shared. Each report method runs on its own new
 * thread and does nothing when no wrapper is initialized.
 */
package com.brivivia.sdk.common.statistic;

import android.content.Context;
import android.text.TextUtils;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.utils.ResourceUtil;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.data.remote.task.StatisConfigTask;

import java.util.HashMap;

import org.json.JSONObject;

public class StatisManager {
    /**
     * Raw JSON config for the current channel; an empty string means none has been loaded, which
     * is what hasConfig checks.
     */
    public static String sdkConfig = "";

    /**
     * Keyed by statisChannelId. Only non-empty configs are stored, so a channel whose lookup
     * failed is looked up again on the next call.
     */
    public static HashMap<String, String> configCache = new HashMap<>();

    public static Context appContext;
    /**
     * Channel id that is passed to the wrapper init calls; loadSdkConfig overwrites it with
     * statisChannelId.
     */
    public static String currentChannelId;
    /**
     * Channel id used as the key for config lookup and caching.
     */
    public static String statisChannelId;

    /**
     * Synchronized on the class like loadSdkConfig, so a report thread calling prepare blocks
     * until a running config load has finished.
     */
    public static synchronized void onInit() {
    }

    /**
     * 头条、广点通、百度
     *
     * @return
     */
    public static boolean hasAnyAdSdk() {
        // Checks whether a wrapper was actually initialized, not only whether its library classes
        // are present.
        return AppLogHelper.isSdkEnabled() || GdtStatistics.isInitialized() || BaiduStatistics.isInitialized();
    }

    /**
     * 百度SDK是否存在
     *
     * @return
     */
    public static boolean hasBaiduSdk() {
        boolean has = false;
        try {
            // A ClassNotFoundException is caught below and leaves has false.
            Class.forName("com.baidu.mobads.action.BaiduAction");
            has = true;
        } catch (Exception e) {

        }
        return has;
    }

    /**
     * 头条SDK是否存在
     *
     * @return
     */
    public static boolean hasToutiaoSdk() {
        boolean has = false;
        try {
            // All five classes must load; the first missing one jumps to the catch, so the result
            // is true only when every one is present.
            Class.forName("com.bytedance.applog.InitConfig");
            Class.forName("com.bytedance.applog.R");
            Class.forName("com.bytedance.common.utility.R");
            Class.forName("com.bytedance.frameworks.encryptor.R");
            Class.forName("com.bytedance.mpaas.R");
            has = true;
        } catch (Exception e) {

        }
        return has;
    }

    /**
     * 广点通SDK是否存在
     *
     * @return
     */
    public static boolean hasGdtSdk() {
        boolean has = false;
        try {
            Class.forName("com.qq.gdt.action.GDTAction");
            has = true;
        } catch (Exception e) {

        }
        return has;
    }

    /**
     * 获取头条OAID
     */
    public static String getToutiaoInfo() {
        return AppLogHelper.fetchOaid();
    }

    /**
     * 获取广告信息
     *
     * @return
     */
    public static String getSdkInfo() {
        // Adds one block per initialized wrapper, each opened by a heading followed by fields from
        // that wrapper's JSON description.
        StringBuilder sb = new StringBuilder();
        if (AppLogHelper.isSdkEnabled()) {
            sb.append("头条买量包");
            try {
                JSONObject jsonObject = new JSONObject(AppLogHelper.buildAppInfoJson());
                sb.append("\nappId：" + jsonObject.optString("appId"));
                sb.append("\nappName：" + jsonObject.optString("appName"));
                sb.append("\nchannelId：" + jsonObject.optString("channelId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (GdtStatistics.isInitialized()) {
            sb.append("广点通买量包");
            try {
                JSONObject jsonObject = new JSONObject(GdtStatistics.buildConfigJson());
                sb.append("\nuserActionSetID：\n");
                sb.append(jsonObject.optString("userActionSetID"));
                sb.append("\nappSecretKey：\n");
                String str = jsonObject.optString("appSecretKey", "");
                // Keys longer than 16 characters are masked to their first and last 8 characters:
                // a 32-character key shows 16 of them with an ellipsis between. Keys of 16
                // characters or fewer are shown whole.
                if (str.length() > 16) {
                    str = str.substring(0, 8) + "……" + str.substring(str.length() - 8);
                }
                sb.append(str);
                sb.append("\nchannelId：\n");
                sb.append(jsonObject.optString("channelId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (BaiduStatistics.isInitialized()) {
            sb.append("百度买量包");
            try {
                JSONObject jsonObject = new JSONObject(BaiduStatistics.buildConfigJson());
                sb.append("\nappId：\n");
                sb.append(jsonObject.optString("appId"));
                sb.append("\nappKey：\n");
                String str = jsonObject.optString("appKey", "");

                if (str.length() > 16) {
                    str = str.substring(0, 8) + "……" + str.substring(str.length() - 8);
                }
                sb.append(str);
                sb.append("\nchannelId：\n");
                sb.append(jsonObject.optString("channelId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An empty builder means no wrapper is initialized, so the fixed not-configured text is
        // returned instead.
        if (sb.length() > 0) {
            return sb.toString();
        }
        return "未配置";
    }

    /**
     * 获取广告sdk的存在状态
     *
     * @return
     */
    public static String getSdkStatus() {
        // Reports library presence through the hasXxxSdk class checks, even when a wrapper was
        // never initialized.
        StringBuilder sb = new StringBuilder();
        if (hasToutiaoSdk()) {
            sb.append("头条sdk √\n");
        } else {
            sb.append("头条sdk x\n");
        }
        if (hasGdtSdk()) {
            sb.append("广点通sdk √\n");
        } else {
            sb.append("广点通sdk x\n");
        }
        if (hasBaiduSdk()) {
            sb.append("百度sdk √");
        } else {
            sb.append("百度sdk x");
        }
        return sb.toString();
    }

    public static boolean hasConfig() {
        return !TextUtils.isEmpty(sdkConfig);
    }

    public static boolean isGdtReady() {
        return GdtStatistics.isInitialized();
    }


    public static void initSdks() {
        // Re-parses the sdkConfig already held, without loading a config.
        initFromConfig();
    }

    /**
     * 1.
     * 上报激活
     */
    public static void reportActivation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A single 5 s wait gives a pending config load a chance to start a wrapper. If
                // none is ready after that, the event is dropped.
                if (!hasAnyAdSdk()) {
                    try {
                        Thread.sleep(5000);
                    } catch (Exception e) {
                    }
                }

                prepare();

                if (!hasAnyAdSdk()) {
                    return;
                }

                // Activation is forwarded to GDT only.
                GdtStatistics.reportAppStart();
            }
        }).start();
    }


    /**
     * 2.
     * 上报注册
     *
     * @param register
     */
    public static void reportRegister(final boolean register) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!hasAnyAdSdk()) {
                    try {
                        Thread.sleep(5000);
                    } catch (Exception e) {
                    }
                }

                prepare();

                if (!hasAnyAdSdk()) {
                    return;
                }

                // AppLog receives the event on both success and failure, with the flag; GDT and
                // Baidu receive it only on success.
                AppLogHelper.reportRegister(register);
                if (register) {
                    GdtStatistics.reportRegister();
                    BaiduStatistics.reportRegister();
                }
            }
        }).start();
    }


    /**
     * 3.
     * 上报付款
     */
    public static void reportCheckout(final boolean hasPaid, final int orderAmount) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Unlike activation, registration and login, there is no 5 s wait, so a checkout
                // fired before any wrapper is ready is dropped.
                prepare();

                if (!hasAnyAdSdk()) {
                    return;
                }

                // The amount goes to AppLog and Baidu; GDT's order call takes no amount.
                AppLogHelper.reportCheckout(hasPaid, orderAmount);
                if (hasPaid) {
                    GdtStatistics.reportOrderComplete();
                    BaiduStatistics.reportOrderComplete(orderAmount);
                }
            }
        }).start();
    }

    /**
     * 上报登录
     */
    public static void reportLogin(final boolean isSuccess) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!hasAnyAdSdk()) {
                    try {
                        Thread.sleep(5000);
                    } catch (Exception e) {
                    }
                }

                prepare();

                if (!hasAnyAdSdk()) {
                    return;
                }

                // Baidu receives only successful logins, and GDT receives no login event.
                AppLogHelper.reportLogin(isSuccess);
                if (isSuccess) {
                    BaiduStatistics.reportLogin();
                }
            }
        }).start();
    }


    /**
     * 内购汇报
     *
     * @param payType
     * @param hasPaid
     */
    public static void reportPurchase(final int payType, final boolean hasPaid, final int payMoney) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Also has no initial wait, so a purchase is reported only if a wrapper is already
                // initialized.
                prepare();

                if (!hasAnyAdSdk()) {
                    return;
                }

                // Every wrapper gets both pay type and amount, but GDT and Baidu only on a
                // successful payment.
                AppLogHelper.reportPurchase(payType, hasPaid, payMoney);
                if (hasPaid) {
                    GdtStatistics.reportPurchase(payType, payMoney);
                    BaiduStatistics.reportPurchase(payType, payMoney);
                }
            }
        }).start();
    }

    //给外部用来设置统计渠道号
    public static void setStatisChannelId(String sSdkChannelId) {
        // Must be called after init, because init resets this to the resolved channel;
        // loadSdkConfig then uses the value set here.
        statisChannelId = sSdkChannelId;
    }


    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // Keeps the application context, so the static field does not hold an Activity;
        // initFromConfig and loadConfigFromAssets read it.
        appContext = context.getApplicationContext();

        // In app mode the channel comes from UserManager. Otherwise it comes from the logged-in
        // user, falling back to DensityUtil's numeric id converted to a string.
        if (SdkUtils.isAppMode()) {
            currentChannelId = UserManager.getChannelId();
        } else {
            UserInfo info = UserManager.getUserInfo();
            if (info != null) {
                currentChannelId = info.getChannelId();
            } else {
                currentChannelId = String.valueOf(DensityUtil.getChannelId());
            }
        }

        statisChannelId = currentChannelId;

        LogUtil.d("sdkstatis", "--✔初始化渠道号(" + (SdkUtils.isAppMode() ? "APP" : "游戏") + "). sCurrentChannelId=" + currentChannelId + ", sStatisChannelId=" + statisChannelId);
    }

    /**
     * 优先获取builtin文件配置，否则走网络获取
     *
     * @param init 是否初始化广告统计sdk
     */
    public synchronized static void loadSdkConfig(boolean init) {
        // With an empty channel, sdkConfig keeps its previous value. The steps below still run, so
        // init may start a wrapper from an older config.
        if (!TextUtils.isEmpty(statisChannelId)) {
            if (configCache.containsKey(statisChannelId)) {
                // A cache hit skips both the assets file and the network.
                sdkConfig = configCache.get(statisChannelId);
                LogUtil.d("sdkstatis", "--✔渠道号" + statisChannelId + "获取sdk参数(缓存).");
            } else {
                // 优先走assets配置
                sdkConfig = loadConfigFromAssets();

                //  优先走assets失败，再走network
                if (TextUtils.isEmpty(sdkConfig)) {
                    // May block for several seconds while retrying; the class lock is held the
                    // whole time.
                    sdkConfig = fetchConfigFromNetwork();
                    LogUtil.d("sdkstatis", "--✔渠道号" + statisChannelId + "获取sdk参数(联网).");
                } else {
                    LogUtil.d("sdkstatis", "--✔渠道号" + statisChannelId + "获取sdk参数(assets).");
                }

                if (!TextUtils.isEmpty(sdkConfig)) {
                    configCache.put(statisChannelId, sdkConfig);
                }
            }
        } else {
            LogUtil.d("sdkstatis", "--✔渠道号为null，无法获取sdk参数");
        }

        // Copies the lookup channel, so the wrapper is started with the channel its config was
        // loaded for.
        currentChannelId = statisChannelId;
        if (init) {
            initFromConfig();
        }
    }


    /**
     * assets
     *
     * @return
     */
    public static String loadConfigFromAssets() {
        String assetConfig = ResourceUtil.getFileFromAssets(appContext, "btgo_statis_sdk.cfg");
        // The file is accepted only if it contains both substrings "adtype" and "params". Anything
        // else returns empty, so the caller falls through to the network.
        if (TextUtils.isEmpty(assetConfig) || !assetConfig.contains("adtype") || !assetConfig.contains("params")) {
            return "";
        } else {
            return assetConfig;
        }
    }

    /**
     * 从网路配置获取一次广告统计sdk参数
     *
     * @return
     */
    public static String fetchConfigFromNetwork() {
        StatisConfigTask networkTask = new StatisConfigTask().load(statisChannelId);
        int loadCount = 0;
        // The post-increment lets loadCount 0 to 4 through, so there are at most five retries
        // after the first load. That makes six loads and about 5 s of sleeps.
        while (!networkTask.isSuccess() && (loadCount++ < 5)) {
            try {
                // sleep 1000ms, retry
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            networkTask = new StatisConfigTask().load(statisChannelId);
        }

        // Returns the last task's config even when every attempt failed; the caller caches it only
        // if it is non-empty.
        return networkTask.getConfig();
    }


    // 解析
    public static void initFromConfig() {
        // Expects an object such as {"adtype":"gdt","params":{...}}. optString turns a nested
        // params object into its JSON text, which is parsed again below.
        if(!TextUtils.isEmpty(sdkConfig)) {
            try {
                JSONObject jsonObject = new JSONObject(sdkConfig);
                String adtype = jsonObject.optString("adtype");
                String params = jsonObject.optString("params");

                // Only the wrapper matching adtype is started; an unknown adtype starts none.
                if("toutiao".equals(adtype)) {
                    JSONObject paramsJson = new JSONObject(params);
                    String appId = paramsJson.optString("appId");
                    String appName = paramsJson.optString("appName");
                    // Both fields are required, otherwise the wrapper is silently not started.
                    if(!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appName)) {
                        AppLogHelper.init(appContext, appId, currentChannelId, appName);
                    }
                }else if("gdt".equals(adtype)) {
                    JSONObject paramsJson = new JSONObject(params);
                    String userActionSetID = paramsJson.optString("userActionSetID");
                    String appSecretKey = paramsJson.optString("appSecretKey");
                    if(!TextUtils.isEmpty(userActionSetID) && !TextUtils.isEmpty(appSecretKey)) {
                        GdtStatistics.init(appContext, userActionSetID, appSecretKey, currentChannelId);
                    }
                }else if("baidu".equals(adtype)) {
                    JSONObject paramsJson = new JSONObject(params);
                    String appId = paramsJson.optString("appId");
                    String appKey = paramsJson.optString("appKey");
                    if(!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
                        try {
                            // Baidu needs a numeric appId; a value that is not a long is only
                            // logged, and Baidu stays uninitialized.
                            long baiduAppId = Long.parseLong(appId);
                            BaiduStatistics.init(appContext, baiduAppId, appKey, currentChannelId);
                        } catch (Exception e) {
                            LogUtil.d("sdkstatis", "-----解析报错，e=" + e.getMessage());
                        }
                    }
                }
            } catch (Exception ex) {
                // Malformed JSON in the config or in params ends parsing here without starting any
                // wrapper.
                ex.printStackTrace();
            }
        }
    }

    /**
     * 入口 start
     */
    public static void prepare() {
        // Its only effect is to wait for the class lock held by a config load (see onInit).
        onInit();
    }

    /**
     * 初始化延时加载sdk.
     */
    public static void startDelayedInit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Delays config work by 2.5 s. If a config is already held it is only parsed;
                    // otherwise it is loaded with init set to true.
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                }

                if (hasConfig()) {
                    initSdks();
                } else {
                    loadSdkConfig(true);
                }
            }
        }).start();
    }

    /**
     * 检测订单是否合法
     *
     * @param payResultCode
     * @param amount
     * @return 如果本条应该上报返回true
     */
    public static boolean isValidCode(int payResultCode, int amount) {
        // The amount must be positive and the code must not be one of the three excluded values.
        // For example (0, 600) gives true, while (99998, 600) and (0, 0) give false.
        if (amount <= 0) {
            return false;
        }

        if (payResultCode == 99999
                || payResultCode == 99998
                || payResultCode == 99997) {
            return false;
        }

        return true;
    }
}
