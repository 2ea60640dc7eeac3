/*
 * Builds the SDK's absolute directory paths once and keeps them in public static fields for other
 * code to read; each field stays null until init has run.
 */
package com.brivivia.sdk.common.utils;

import android.content.Context;
import android.os.Environment;

import com.brivivia.framework.FwManager;

import java.io.File;

/**
 * SDK 使用的目录，均以 '/' 结尾；须在 FwManager.init 之后 init
 */
public final class PathConfig {
    /** 外部存储根目录 */
    public static String storageRoot;
    /** xapk 中解出的 apk */
    public static String apkDir;
    /** 下载文件 */
    public static String downloadDir;
    /** 账号文件（应用私有目录） */
    public static String dataUserDir;
    /** 账号文件（外部存储，各游戏共用） */
    public static String sdcardUserDir;

    private PathConfig() {
    }

    public static void init() {
        Context context = FwManager.getContext();
        storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        // All external directories share this btgo folder, so, for example, the apk directory
        // becomes storageRoot + "btgo/apk/".
        String sdkRoot = storageRoot + "btgo" + File.separator;
        apkDir = sdkRoot + "apk" + File.separator;
        downloadDir = sdkRoot + "download" + File.separator;
        sdcardUserDir = sdkRoot + "user" + File.separator;
        dataUserDir = context.getFilesDir().getAbsolutePath() + File.separator + "user" + File.separator;
    }
}
