/*
 * Hands a jump request to an external box app, together with the game's identity and the current
 * user's session. jumpToGameBoxApp picks an installed box package from the other-config, trying
 * the primary name first and then the backup. It then serialises the JumpInfo to JSON, checks the
 * box's version code and calls launchExternalEntry. When no box is installed, it offers a download
 * dialog if app info exists, and otherwise shows a not-open message. launchExternalEntry builds an
 * explicit intent to the box's entry activity and falls back to SdkUtils.launchAppWithData if
 * starting it throws, while jumpToPackage goes straight to that launch for a caller-chosen
 * package.
 */
package com.brivivia.sdk.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.entity.BtgoAppInfo;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.MessageUtil;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.google.gson.Gson;

import java.util.Objects;

public class GameBoxJumper {

    /**
     * 跳转入口
     */
    public static void jumpToGameBoxApp(JumpInfo jumpInfoBean) {
        // Prefers the activity tracked by ActivityHolder and falls back to the SDK's top activity;
        // with neither there is nothing to launch from, so the request is dropped without any
        // message.
        Activity activity = ActivityHolder.getInstance().getCurrentActivity();
        if (activity == null) {
            activity = SdkContext.getTopActivity();
        }
        if (activity == null) {
            return;
        }
        // Both values come from AppConfig2. A missing other-config ends the request because the
        // box package names are read from it, while a missing app info only changes the
        // not-installed branch further down.
        OtherConfigInfo otherConfigInfo = AppConfig2.getInstance().getOtherConfig();
        BtgoAppInfo appInfo = AppConfig2.getInstance().getAppInfo();
        if (otherConfigInfo == null) {
            return;
        }
        // 判断安装哪个版本的盒子应用
        String jumpPackageName;
        // The primary package wins when both are installed; if neither is installed,
        // jumpPackageName is null and the download or not-open branch runs.
        if (SdkUtils.isAppInstalled(otherConfigInfo.getBoxPackageName())) {
            jumpPackageName = otherConfigInfo.getBoxPackageName();
        } else if (SdkUtils.isAppInstalled(otherConfigInfo.getBackupBoxPackageName())) {
            jumpPackageName = otherConfigInfo.getBackupBoxPackageName();
        } else {
            jumpPackageName = null;
        }
        // If Gson throws, data stays null and the launch still goes ahead, with a null jumpData
        // extra.
        String data = null;
        try {
            Gson gson = new Gson();
            data = gson.toJson(jumpInfoBean);
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(jumpPackageName)) {
            // The installed box must report a version code of at least 2600; for example, a box at
            // 2599 gets the upgrade message instead of a launch.
            if (isPackageVersionSupported(activity, jumpPackageName, 2600)) {
                launchExternalEntry(activity, jumpPackageName, data);
            } else {
                MessageUtil.showAuto("盒子APP版本过低，请打开游戏盒子进行升级");
            }
        } else {
            // appInfo was read at the start of this call and is captured by the click listener, so
            // the download URL used is the one current when the dialog was built.
            if (appInfo != null) {
                MessageDialog messageDialog = new MessageDialog(activity, "该功能需前往APP内进行操作，是否下载并安装APP");
                messageDialog.setPrimaryText("取消");
                messageDialog.setSecondaryButton("下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SdkUtils.download(appInfo.getDownloadUrl());
                    }
                });
                messageDialog.show();
            } else {
                MessageUtil.showAuto("功能暂未开放");
            }
        }
    }

    /**
     * Launches the given package's entry activity with the caller's raw data string, skipping the
     * package selection and version check that jumpToGameBoxApp performs.
     */
    public static void jumpToPackage(String pkgName, String data) {
        Activity activity = ActivityHolder.getInstance().getCurrentActivity();
        if (activity == null) {
            activity = SdkContext.getTopActivity();
        }
        if (activity == null) {
            return;
        }
        launchExternalEntry(activity, pkgName, data);
    }

    /**
     * 通过包名打开盒子APP的外部入口页
     */
    public static void launchExternalEntry(Activity activity, String pkgName, String jumpData) {
        // A null activity returns quietly, because the intent can only be started from an
        // activity.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        // Explicit component: the target package must contain this exact activity class, otherwise
        // startActivity throws and the catch branch takes over.
        intent.setClassName(pkgName, "com.brivivia.android.ui.activity.ExternalEntryActivity");
        // The extras carry an origin marker, the game app id, a fixed SDK version code of 3060,
        // this app's package name and the user's name, id and token, so the receiving activity
        // gets the caller and session in one intent.
        intent.putExtra("origin", "sdk");
        intent.putExtra("gameAppId", SdkContext.getAppId());
        intent.putExtra("sdkVersionCode", 3060);
        // requireNonNull throws NullPointerException if DensityUtil returns no package info; this
        // happens before the try block, so the fallback launch below does not catch it.
        intent.putExtra("packageName", Objects.requireNonNull(DensityUtil.getPackageInfo(activity)).packageName);
        intent.putExtra("userName", UserManager.getUserName());
        intent.putExtra("userId", UserManager.getUserId());
        intent.putExtra("token", UserManager.getToken());
        intent.putExtra("jumpData", jumpData);
        // NEW_TASK starts the box activity in its own task instead of on the game's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        LogUtil.d("sdkJumper", "userName=" + UserManager.getUserName());
        LogUtil.d("sdkJumper", "userId=" + UserManager.getUserId());

        try {
            LogUtil.d("sdkJumper,startActivity in");
            activity.startActivity(intent);
            LogUtil.d("sdkJumper,startActivity == ok == ");
        } catch (Exception e) {
            LogUtil.d("sdkJumper,ex=" + e.getMessage());
            // Any exception from startActivity, such as ActivityNotFoundException when the entry
            // class is absent, is logged, and the launch is retried through
            // SdkUtils.launchAppWithData with the same package and data.
            SdkUtils.launchAppWithData(activity, pkgName, jumpData);
        }
    }

    public static boolean isPackageVersionSupported(Context context, String packageName, int minVer) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // getLongVersionCode exists only from API 28 (P); older devices read the int
            // versionCode field instead.
            long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                    packageInfo.getLongVersionCode() : packageInfo.versionCode;

            return versionCode >= minVer;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

}
