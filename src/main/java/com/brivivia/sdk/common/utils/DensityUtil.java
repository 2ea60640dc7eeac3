/*
 * Static helpers for dp-to-pixel conversion and screen size, and for a channel id read once from
 * the installed APK's signing block. They also cover device and app information from Build and
 * PackageManager, HTML text helpers, and yuan/cent conversion with BigDecimal. Methods that need a
 * Context but take none use SdkContext's application Context. The channel id is the only cached
 * state, and the class lock guards it.
 */
package com.brivivia.sdk.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.statistic.StatisManager;
import com.brivivia.sdk.common.utils.chlreader.ChlFileReader;

import java.io.File;
import java.math.BigDecimal;

/**
 * 尺寸换算、设备与应用信息、金额与文本处理
 */
public final class DensityUtil {
    /**
     * 渠道号在 APK 签名块中的 ID（渠道打包工具写入签名块的通用渠道 ID），值为 UTF-8 文本的渠道编号
     */
    public static final int CHANNEL_KEY = 0x71777777;
    /** 安装包中没有渠道号时使用 */
    public static final long DEFAULT_CHANNEL_ID = 0L;

    /**
     * Boxed so that null means not yet read. getChannelId sets it once, even to the default, so a
     * missing channel is not read again.
     */
    private static Long channelId;

    private DensityUtil() {
    }

    /**
     * SdkContext 的应用 Context：SdkContext.initCore 在 FwManager.init 之前就读渠道号
     */
    private static Context context() {
        return SdkContext.getContext();
    }

    // ---------------- 尺寸 ----------------

    public static int dpToPx(float dp) {
        // Rounds half up for positive values: at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕像素尺寸 {宽, 高}
     */
    public static int[] getScreenSize() {
        DisplayMetrics metrics = context().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 分辨率，如 1080x2340
     */
    public static String getResolution() {
        int[] size = getScreenSize();
        // Puts the width first, e.g. {1080, 2340} gives 1080x2340.
        return size[0] + "x" + size[1];
    }

    // ---------------- 渠道 ----------------

    /**
     * 从本应用安装包的签名块读出渠道号（读一次后缓存），没有或不是数字时为 DEFAULT_CHANNEL_ID
     */
    public static synchronized long getChannelId() {
        if (channelId == null) {
            long id = DEFAULT_CHANNEL_ID;
            // sourceDir is the installed base APK; a null result keeps the default.
            String value = ChlFileReader.readString(new File(context().getApplicationInfo().sourceDir), CHANNEL_KEY);
            if (value != null) {
                try {
                    // Trims surrounding whitespace, so " 1024\n" gives 1024. "abc" is printed, and
                    // the default is cached.
                    id = Long.parseLong(value.trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            channelId = id;
        }
        return channelId;
    }

    /**
     * 交给头条统计的渠道号
     */
    public static String getToutiaoChannelId() {
        // Returns whatever StatisManager currently holds, not the channel read from the APK.
        return StatisManager.currentChannelId;
    }

    // ---------------- 设备 ----------------

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 系统版本，如 10
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 支持的 CPU 架构，逗号分隔
     */
    public static String getCpuAbis() {
        // For example, "arm64-v8a,armeabi-v7a".
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    /**
     * 可用内存（字节）
     */
    public static long getAvailableMemory() {
        ActivityManager manager = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // MemoryInfo.availMem is the system-wide available RAM, not this app's usage.
        return info.availMem;
    }

    /**
     * 机器码（ANDROID_ID）
     */
    public static String getDeviceCode() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 没有集成 MSA 的 OAID SDK 时不必等它
     */
    public static boolean shouldSkipOaidSdk(Context context) {
        try {
            // With initialize false, this only checks that the class exists and runs none of its
            // static code. The given Context's class loader is used so the host app's classes are
            // visible.
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper", false, context.getClassLoader());
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    // ---------------- 应用 ----------------

    /**
     * 本应用的包信息，取不到时为 null
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 fetch only the basic package information.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppVersion() {
        PackageInfo info = getPackageInfo(context());
        return info == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * 已安装且版本号不低于 minVersion
     */
    public static boolean isAppInstalled(String packageName, int minVersion) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(packageName, 0);
            // Compares versionCode, not versionName. For example, installed 120 with minVersion
            // 100 is true, and a missing package is false.
            return info.versionCode >= minVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---------------- 文本 ----------------

    public static String getResString(int resId) {
        return context().getString(resId);
    }

    /**
     * 按 HTML 显示文本（文本中可带 font、b、br 等标签）
     */
    public static CharSequence formatText(String text) {
        return Html.fromHtml(text);
    }

    /**
     * 把换行换成 &lt;br&gt;，使 Html.fromHtml 保留换行
     */
    public static String formatHtml(String html) {
        // Replaces "\r\n" first, so a Windows line end becomes one <br> instead of leaving a stray
        // \r.
        return html.replace("\r\n", "<br>").replace("\n", "<br>");
    }

    // ---------------- 数值 ----------------

    /**
     * 整数文本转 int，不是整数时为 0
     */
    public static int parseInt(String text) {
        try {
            // Surrounding spaces are allowed. Null, "12a" or "1.5" fall into the catch and give 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 元为单位的金额文本转为分，不是数字时为 0
     */
    public static int parseAmount(String yuan) {
        try {
            // Shifts the decimal point two places and truncates extra digits: "6.5" gives 650 and
            // "6.555" gives 655. Null or non-numeric text gives 0.
            return new BigDecimal(yuan.trim()).movePointRight(2).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 分转为元的文本，去掉末尾的 0，如 600 -> 6，650 -> 6.5
     */
    public static String formatAmount(int cents) {
        // Uses exact decimal arithmetic: 1205 gives "12.05". toPlainString avoids exponent form,
        // so 6000 gives "60" rather than "6E+1".
        return BigDecimal.valueOf(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    public static String parseAppId(long appId) {
        // Returns the decimal text of the id.
        return String.valueOf(appId);
    }
}
