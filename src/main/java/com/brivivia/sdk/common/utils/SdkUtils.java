/*
 * Static helpers used by the SDK's pages: detecting the host app and process, starting login and
 * external apps, downloading and installing an apk, and small UI lookups. The box-related checks
 * read the server-driven OtherConfigInfo through AppConfig2, so their answers follow whatever
 * config it holds at the time of the call. isAppMode and isFullPageMode both reduce to isBoxApp.
 * External view intents go through startView, which turns a missing handler into a toast.
 */
package com.brivivia.sdk.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.download.core.IProgressListener;
import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.download.DownloadHelper;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.helper.InstallHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 通用工具
 */
public final class SdkUtils {

    private SdkUtils() {
    }

    /**
     * 本应用资源所在的包名（打包时改过包名的应用，资源包名与应用包名不同），不含应用包名本身与 android
     */
    public static List<String> findResourcePackages(Context context) {
        List<String> packages = new ArrayList<>();
        ApplicationInfo info = context.getApplicationInfo();
        Resources resources = context.getResources();
        // Only these three manifest resources are probed, and a zero entry means the manifest set
        // none, so it is skipped. For example, an icon and a theme both from package p yield the
        // single entry p.
        int[] ids = {info.labelRes, info.icon, info.theme};
        for (int id : ids) {
            if (id == 0) {
                continue;
            }
            try {
                String packageName = resources.getResourcePackageName(id);
                // Framework resources and the app's own package are excluded, so the list is empty
                // when every probed resource belongs to one of them; contains keeps the order of
                // first appearance without duplicates.
                if (!"android".equals(packageName) && !packageName.equals(context.getPackageName())
                        && !packages.contains(packageName)) {
                    packages.add(packageName);
                }
            } catch (Resources.NotFoundException e) {
                // 不是本应用的资源
            }
        }
        return packages;
    }

    /**
     * 当前进程是否为应用主进程（进程名等于包名）
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Any missing piece, whether no ActivityManager, no process list or the current pid absent
        // from the list, yields false rather than an error.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    // A process declared with a suffixed name such as "<package>:push" fails this
                    // equality and counts as not main.
                    return context.getPackageName().equals(process.processName);
                }
            }
        }
        return false;
    }

    /**
     * 盒子主应用的包名（服务端配置），未配置时为空串
     */
    public static String getMainPackageName() {
        OtherConfigInfo info = AppConfig2.getInstance().getOtherConfig();
        // A missing config and a missing name both map to "", so callers can compare the result
        // without null checks.
        return info == null || info.getMainPackageName() == null ? "" : info.getMainPackageName();
    }

    /**
     * 本应用即盒子主应用
     */
    public static boolean isBoxApp() {
        String mainPackageName = getMainPackageName();
        // isEmpty is checked first, so an unset server value never matches; otherwise the result
        // is true only when the configured name equals this app's package.
        return !TextUtils.isEmpty(mainPackageName) && mainPackageName.equals(FwManager.getContext().getPackageName());
    }

    /**
     * SDK 以 APP 模式运行（宿主为盒子主应用），否则为游戏模式
     */
    public static boolean isAppMode() {
        return isBoxApp();
    }

    public static boolean isAppInstalled(String packageName) {
        // null or "" returns false without asking PackageManager. Flag 0 requests no extra package
        // details, since only existence matters and a missing package is signalled by
        // NameNotFoundException.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            FwManager.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 结束本应用所有存活的 Activity
     */
    public static void finishAllActivities() {
        Activity activity;
        // Walks indexes 0, 1, 2 and so on, asking ActivityHolder for each one, and stops at the
        // first null.
        for (int i = 0; (activity = ActivityHolder.getInstance().getActivityOfAfter(i)) != null; i++) {
            activity.finish();
        }
    }

    /**
     * Activity 未结束、未销毁；其他 Context 非空即可
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed is checked too, because an activity can be destroyed without isFinishing
            // returning true, for example after a configuration change.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A null context, including a null Activity, fails the instanceof test and yields false
        // here.
        return context != null;
    }

    /**
     * 打开登录页面
     *
     * @param isAutoLogin 为 false 时不以保存的账号自动登录
     */
    public static void startLoginActivity(Activity activity, boolean isAutoLogin) {
        // Set before startActivity, so code reading SDKApi.sIsLogining sees it from the moment of
        // the call; nothing in this method clears it.
        com.brivivia.sdk.api.SDKApi.sIsLogining = true;
        Intent intent = new Intent(activity, com.brivivia.sdk.ui.activity.LoginActivity.class);
        intent.putExtra("intent_key_isauto_loading", isAutoLogin);
        activity.startActivity(intent);
    }

    /**
     * 打开登录页面并以给定账号（须有账号名、token、用户id）自动登录
     */
    public static void startLoginWithUser(Activity activity, com.brivivia.sdk.common.user.UserInfo userInfo) {
        com.brivivia.sdk.api.SDKApi.sIsLogining = true;
        Intent intent = new Intent(activity, com.brivivia.sdk.ui.activity.LoginActivity.class);
        intent.putExtra("INTENT_KEY_USERINFO", userInfo);
        activity.startActivity(intent);
    }

    /**
     * 以当前的登录监听重新进入登录（如改密码后须重新登录），不自动登录
     */
    public static void enterSdkWithCurrentListener(Activity activity) {
        startLoginActivity(activity, false);
    }

    // ---- 页面跳转用到的动作 ----

    /**
     * 青少年模式的总开关：开启时，处于青少年模式的账号（UserInfo.getTeenMode() 为 1）不能充值
     */
    public static boolean teenModeEnabled = true;

    /**
     * 页面以整页打开（SDK 运行在盒子主应用中），否则以游戏上的侧边页面打开
     */
    public static boolean isFullPageMode() {
        return isAppMode();
    }

    public static void copyToClipboard(String text) {
        ClipboardManager manager = (ClipboardManager) FwManager.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" is only the clip's description; the copied content is the text
        // argument.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 打开拨号界面并填好号码
     */
    public static void callPhone(String phone) {
        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in but does not place
        // the call.
        startView(Uri.parse("tel:" + phone), "无法拨打电话");
    }

    /**
     * 用系统浏览器（或能处理该地址的应用）打开
     */
    public static void openUrl(String url) {
        startView(Uri.parse(url), "无法打开链接");
    }

    /**
     * 与QQ号聊天。key 为该号码的会话密钥，QQ 按号码即可打开会话，不需要它
     */
    public static void openQqChat(String qq, String key) {
        startView(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"), "请先安装QQ");
    }

    /**
     * 用QQ群的加群 key 打开加群页面；group 为群号
     */
    public static void joinQqGroup(String key, String group) {
        // key is appended as given to an already encoded address, and the failure toast includes
        // the group number so the user can search for the group.
        startView(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key), "请先安装QQ，或搜索群号" + group);
    }

    private static void startView(Uri uri, String failedTip) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FwManager.getContext() need not be an Activity, and starting an activity from a
        // non-Activity context requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            FwManager.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught and shown as failedTip; any other exception from
            // startActivity propagates to the caller.
            ToastUtil.show(failedTip);
        }
    }

    /**
     * 打开已安装的应用
     */
    public static void openApp(Activity activity, String packageName) {
        launchAppWithData(activity, packageName, null);
    }

    /**
     * 打开已安装的应用，data 非空时作为 extra "jumpData" 交给它
     */
    public static void launchAppWithData(Activity activity, String packageName, String data) {
        // getLaunchIntentForPackage gives null both when the package is not installed and when it
        // has no launcher entry, and both cases get the same toast.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtil.show("未安装该应用");
            return;
        }
        // openApp passes null here, so it launches the app without the extra.
        if (data != null) {
            intent.putExtra("jumpData", data);
        }
        activity.startActivity(intent);
    }

    /**
     * 盒子APP的包名（服务端配置），未配置时为 null
     */
    public static String getPrimaryBoxPackage() {
        OtherConfigInfo info = AppConfig2.getInstance().getOtherConfig();
        // Unlike getMainPackageName, an unset config gives null here, not "", so callers must
        // check for null.
        return info == null ? null : info.getBoxPackageName();
    }

    /**
     * 备用盒子APP的包名（服务端配置），未配置时为 null
     */
    public static String getSecondaryBoxPackage() {
        OtherConfigInfo info = AppConfig2.getInstance().getOtherConfig();
        return info == null ? null : info.getBackupBoxPackageName();
    }

    /**
     * 下载到下载目录，完成后安装
     */
    public static void download(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // getLastPathSegment ignores the query, so a URL whose path ends in /files/game.apk?v=2 is
        // saved as downloadDir + "game.apk". A URL with no path segment gives null and falls back
        // to download.apk. PathConfig.init must have run first so that downloadDir is set.
        String name = Uri.parse(url).getLastPathSegment();
        final String path = PathConfig.downloadDir + (TextUtils.isEmpty(name) ? "download.apk" : name);
        ToastUtil.show("开始下载");
        DownloadHelper.download(url, path, new IProgressListener() {
            @Override
            public void onProgressChanged(DownloadFile downloadFile, int state) {
                // Only the completed state triggers the install; progress and other states are
                // ignored, and an error only shows a toast.
                if (state == DownloadFile.STATE_COMPLETED) {
                    InstallHelper.getInstance().install(path);
                }
            }

            @Override
            public void onError(DownloadFile downloadFile, int errorCode) {
                ToastUtil.show("下载失败");
            }
        });
    }

    // ---- 支付与会员页面用到的 ----

    /**
     * 会员等级对应的角标图标
     */
    public static int getVipBadgeResId(int vipLevel) {
        int[] icons = {ResourceIds.DrawableIds.sdk_ic_vip0, ResourceIds.DrawableIds.sdk_ic_vip1,
                ResourceIds.DrawableIds.sdk_ic_vip2, ResourceIds.DrawableIds.sdk_ic_vip3,
                ResourceIds.DrawableIds.sdk_ic_vip4};
        // Clamps the level into 0..4 before indexing, so level 7 uses sdk_ic_vip4 and -1 uses
        // sdk_ic_vip0, and no level goes out of bounds. A 0 entry means the drawable was not
        // found.
        return icons[Math.max(0, Math.min(vipLevel, icons.length - 1))];
    }

    /**
     * 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's dimension by name; when the platform has no such dimension, the
        // height is 0.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * 设置或清除页面的全屏标志
     */
    public static void setFullScreenFlag(boolean fullScreen, Activity activity) {
        if (fullScreen) {
            activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 把页面带回前台（如从微信小程序支付返回时）
     */
    public static void bringToFront(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, activity.getClass());
        // REORDER_TO_FRONT moves an existing instance of this activity class in the task to the
        // top instead of creating another one; if no instance exists, a new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * 领到福利后的提示框，type 2 为代金券
     */
    public static void showWelfareDialog(String name, int type) {
        Activity activity = ActivityHolder.getInstance().getCurrentActivity();
        // Without a current activity, or when that activity is finishing, the welfare message is
        // dropped and no dialog is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        com.brivivia.sdk.ui.dialog.MessageDialog dialog = new com.brivivia.sdk.ui.dialog.MessageDialog(activity,
                (type == 2 ? "代金券已发放到您的账号：" : "福利已发放到您的账号：") + name);
        dialog.setTitle("领取成功");
        dialog.setPrimaryText("确定");
        dialog.setSingleButton(true);
        dialog.show();
    }
}
