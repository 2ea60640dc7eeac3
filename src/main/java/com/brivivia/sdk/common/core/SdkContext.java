/*
 * Holds SDK-wide state in static fields: the application context, the caller's SdkParams, login
 * and pay callbacks, the current top activity and the on-screen bounds of a tracked view. Until
 * init runs, the getters fall back to null or 0, and isPortrait is false. initCore stores the
 * context and params first because the resource, framework, statistics and device steps that
 * follow read them. init marks the SDK initialized only after every step has returned.
 */
package com.brivivia.sdk.common.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.brivivia.framework.FwManager;
import com.brivivia.sdk.api.IOaidProvider;
import com.brivivia.sdk.api.OnLoginListener;
import com.brivivia.sdk.api.OnPayListener;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.api.SdkParams;
import com.brivivia.sdk.common.download.DownloadHelper;
import com.brivivia.sdk.common.helper.InstallHelper;
import com.brivivia.sdk.common.helper.SdkDeviceHelper;
import com.brivivia.sdk.common.statistic.ActivateReporter;
import com.brivivia.sdk.common.statistic.EventReporter;
import com.brivivia.sdk.common.statistic.StatisManager;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.PathConfig;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class SdkContext {
    public static Context appContext;
    public static boolean enabled = true;
    public static boolean initialized;
    public static IOaidProvider oaidProvider;
    public static OnLoginListener loginListener;
    public static OnPayListener payListener;
    public static PayInfo payInfo;
    public static SdkParams sdkParams;
    /**
     * Weak, so a finished activity can still be garbage-collected. getTopActivity returns null
     * when it is unset or has been collected.
     */
    public static WeakReference<Activity> topActivity;
    /**
     * Left, top, right and bottom of the last view passed to updateViewBounds, in window
     * coordinates. All four are zero until then.
     */
    public static final int[] viewBounds = new int[4];
    /**
     * 侧边面板的全局展开状态，各侧边页面跟随最后一次切换
     */
    public static boolean sideOpen = true;

    public static String getAppKey() {
        SdkParams params = sdkParams;
        if (params != null) {
            return params.getAppKey();
        }
        return null;
    }

    public static long getAppId() {
        SdkParams params = sdkParams;
        if (params != null) {
            return params.getAppId();
        }
        return 0L;
    }

    public static long getChannelId() {
        SdkParams params = sdkParams;
        if (params != null) {
            return params.getChannelId();
        }
        return 0L;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Activity getTopActivity() {
        WeakReference<Activity> weakReference = topActivity;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public static IOaidProvider getOaidProvider() {
        return oaidProvider;
    }

    public static OnLoginListener getLoginListener() {
        return loginListener;
    }

    public static OnPayListener getPayListener() {
        return payListener;
    }

    public static int getOrientation() {
        SdkParams params = sdkParams;
        if (params != null) {
            return params.getOrientation();
        }
        return 0;
    }

    public static PayInfo getPayInfo() {
        return payInfo;
    }

    // START when the recorded view sits at the left edge, otherwise END.
    public static int getGravity() {
        // Only the left x is checked. Example: a view at x 0 gives START, and one at x 980 gives
        // END. Before any update the bounds are zero, so the result is START.
        return viewBounds[0] == 0 ? Gravity.START : Gravity.END;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Orientation 1 is portrait and 0 landscape, which is also the value without params.
     */
    public static boolean isPortrait() {
        return getOrientation() == 1;
    }

    /**
     * 最小宽度不小于 600dp 的屏幕（平板）
     */
    public static boolean isLargeScreen() {
        // Returns false before initCore has set appContext.
        return appContext != null && appContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLeftGravity() {
        return getGravity() == Gravity.START;
    }

    public static void init(Context context, SdkParams params) {
        // Throws for apps targeting above API 28 (P) before any state is touched, so a rejected
        // call leaves the SDK uninitialized.
        if (context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P) {
            throw new IllegalArgumentException("targetSdkVersion需小于等于28");
        }
        initCore(context, params, false);
        PathConfig.init();
        DownloadHelper.init(appContext, null);
        InstallHelper.getInstance().init(appContext);
        // Set last, so isInitialized stays false if any earlier step throws.
        initialized = true;
    }

    public static void initCore(Context context, SdkParams params, boolean initAdSdks) {
        // The application context is stored rather than the passed one, so an activity passed here
        // is not held statically.
        appContext = context.getApplicationContext();
        sdkParams = params;
        // params must be non-null. Its channel id is overwritten at once with DensityUtil's value,
        // and a debug orientation stored in ControlConfig later replaces the caller's orientation.
        params.setChannelId(DensityUtil.getChannelId());
        ResourceIds.init(context);
        List<String> packages = SdkUtils.findResourcePackages(context);
        // A null or empty package list skips the registration.
        if (packages != null && packages.size() > 0) {
            for (String packageName : packages) {
                ResourceIds.register(packageName);
            }
        }
        FwManager.init(context);
        if (ControlConfig.getInstance().hasSdkDebugScreenOrientation()) {
            sdkParams.setOrientation(ControlConfig.getInstance().getSdkDebugScreenOrientation());
        }
        startStatistics(initAdSdks);
        SdkDeviceHelper.init(appContext);
        // Activation is reported only when ControlConfig holds no record of a reported activation,
        // while event 1 is reported on every call.
        if (!ControlConfig.getInstance().hasReportedStatisActivation()) {
            ActivateReporter.reportActivate();
        }
        ActivateReporter.reportEvent(1);
    }

    public static void setLoginListener(OnLoginListener onLoginListener) {
        loginListener = onLoginListener;
    }

    public static void setPayListener(OnPayListener onPayListener) {
        payListener = onPayListener;
    }

    public static void setPayInfo(PayInfo info) {
        payInfo = info;
    }

    public static void setTopActivity(Activity activity) {
        // The old reference is cleared before it is replaced. A null activity makes getTopActivity
        // return null.
        WeakReference<Activity> weakReference = topActivity;
        if (weakReference != null) {
            weakReference.clear();
        }
        topActivity = new WeakReference<>(activity);
    }

    public static void startStatistics(final boolean initAdSdks) {
        EventReporter.setAppContext(appContext);
        StatisManager.init(appContext);
        // Only loadSdkConfig runs on a new background thread. EventReporter and StatisManager.init
        // finish first on the calling thread, and initCore then continues without waiting for the
        // config load.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StatisManager.loadSdkConfig(initAdSdks);
            }
        }).start();
    }

    public static void setOaidProvider(IOaidProvider provider) {
        oaidProvider = provider;
    }

    public static void updateViewBounds(View view) {
        // A null view leaves the previous bounds. Example: location (20, 100) with width 60 and
        // height 80 stores {20, 100, 80, 180}.
        if (view != null) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            viewBounds[0] = location[0];
            viewBounds[1] = location[1];
            viewBounds[2] = location[0] + view.getWidth();
            viewBounds[3] = location[1] + view.getHeight();
        }
    }
}
