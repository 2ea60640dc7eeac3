/*
 * Static entry points a game calls: initialization, login, payment, exit confirmation and
 * forwarded activity lifecycle events. init sets up SdkContext first, then installs crash
 * reporting, starts delayed statistics and fetches remote config on a background thread. Login
 * passes a privacy consent gate before reaching UserManager, and its result drives one floating
 * bar held in a static field: shown on login success and on resume while logged in, hidden on
 * logout and when the tracked top activity is destroyed. onCreate and onResume keep SdkContext's
 * top activity current, which decides where the bar is attached.
 */
package com.brivivia.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivivia.sdk.common.core.PrivacyHelper;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.helper.FloatBarManager;
import com.brivivia.sdk.common.statistic.CrashReporter;
import com.brivivia.sdk.common.statistic.EventReporter;
import com.brivivia.sdk.common.statistic.StatisManager;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.data.remote.task.ConfigTask;
import com.brivivia.sdk.ui.activity.PayActivity;
import com.brivivia.sdk.ui.dialog.ButtonDialog;
import com.brivivia.sdk.ui.dialog.ConfirmDialog;

/**
 * SDK对外接口
 */
public class BTGoSDK {
    /**
     * The floating bar now shown, or null; showFloatBar hides the previous one before creating
     * another, so at most one is held.
     */
    private static FloatBarManager floatBar;

    /**
     * 初始化SDK；随后安装崩溃上报，并延时初始化广告统计SDK
     */
    public static void init(Context context, SdkParams params) {
        // Runs first in init; the crash handler, statistics start and config request all come
        // after it.
        SdkContext.init(context, params);
        // Replaces the process-wide default uncaught exception handler, so any handler set earlier
        // is no longer the default.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
        StatisManager.startDelayedInit();
        // The config request runs on its own thread so init returns without waiting for the
        // network; the config is applied only on success, and a failed request is dropped without
        // any callback.
        new Thread(() -> {
            ConfigTask task = new ConfigTask().request();
            if (task.isSuccess()) {
                task.applyConfig();
            }
        }).start();
    }

    /**
     * 未同意隐私政策时先弹隐私政策（同意后继续登录，拒绝则不登录）；
     * 打开登录页；登录成功（选定小号后）显示悬浮球，注销时隐藏
     */
    public static void login(final Activity activity, final OnLoginListener listener) {
        // Until the privacy policy is confirmed, login never reaches UserManager; this branch at
        // most shows the dialog and returns.
        if (!ControlConfig.getInstance().hasConfirmedPrivacyPolicy()) {
            // While PrivacyHelper.dialogShown is set, repeated login calls do nothing and return.
            if (!PrivacyHelper.dialogShown) {
                PrivacyHelper.getInstance().showPrivacyDialog(activity, new OnPrivacyListener() {
                    @Override
                    public void onAgree() {
                        // Calls login again with the same arguments, so the consent check runs
                        // again and login proceeds only if the agreement is now recorded as
                        // confirmed.
                        login(activity, listener);
                    }

                    // Declining does nothing, so the game's listener gets no callback.
                    @Override
                    public void onDisAgree() {
                    }
                });
            }
            return;
        }
        // Wraps the game's listener so the floating bar is shown or hidden before the game hears
        // the result.
        UserManager.login(activity, new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // The bar is attached to SdkContext's current top activity, not to the activity
                // passed to login; when that is null, showFloatBar only hides any old bar.
                showFloatBar(SdkContext.getTopActivity());
                listener.onLoginSuccess(userInfo);
            }

            @Override
            public void onLogout() {
                hideFloatBar();
                listener.onLogout();
            }
        });
    }

    public static void logout(Activity activity) {
        // The bar is not touched here; it is hidden through the onLogout callback set up in login.
        UserManager.logout();
    }

    public static boolean isIdentityVerify() {
        return UserManager.isIdentityVerify();
    }

    /**
     * 实名信息中的出生日期（yyyyMMdd），未实名时为空
     */
    public static String getBirthDate() {
        return UserManager.getBirthDate();
    }

    public static void pay(Activity activity, PayInfo payInfo, OnPayListener listener) {
        // Listener and pay info are stored in SdkContext before PayActivity starts, and the same
        // PayInfo also travels in the Intent as the payinfo extra.
        SdkContext.setPayListener(listener);
        SdkContext.setPayInfo(payInfo);
        activity.startActivity(new Intent(activity, PayActivity.class).putExtra("payinfo", payInfo));
    }

    private static void showFloatBar(Activity game) {
        // 再次登录（未注销）或游戏页重建时先收起上次的悬浮球
        hideFloatBar();
        // With a null activity the method ends with no bar shown.
        if (game != null) {
            floatBar = new FloatBarManager(game);
            floatBar.showFloatBar();
        }
    }

    /**
     * Clearing the field after hiding makes a second call do nothing.
     */
    private static void hideFloatBar() {
        if (floatBar != null) {
            floatBar.hideFloatBar();
            floatBar = null;
        }
    }

    public static void onCreate(Activity activity) {
        // Records the game activity as top activity so a later login success can attach the bar to
        // it; an app start event is reported on every call.
        SdkContext.setTopActivity(activity);
        EventReporter.reportAppStart();
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
        SdkContext.setTopActivity(activity);
        // Shows the bar again on resume only while logged in and when
        // FloatBarManager.isActivityActive returns false for this activity.
        if (UserManager.isLogin() && !FloatBarManager.isActivityActive(activity)) {
            showFloatBar(activity);
        }
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        // Only destroying the tracked top activity hides the bar; destroying any other activity
        // leaves it shown.
        if (activity == SdkContext.getTopActivity()) {
            hideFloatBar();
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * 显示退出确认框，确定时回调 listener（可为 null），取消时只关闭对话框
     */
    public static void exitSdk(Activity activity, final OnExitListener listener) {
        ButtonDialog dialog = new ConfirmDialog(activity, "确定要退出游戏吗？");
        dialog.setPrimaryButton("取消", null);
        dialog.setSecondaryButton("确定", view -> {
            if (listener != null) {
                listener.onExit();
            }
        });
        dialog.show();
    }
}
