/*
 * Hands an apk file on disk to the system installer by starting a view intent with the
 * package-archive MIME type.
 */
package com.brivivia.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 应用包相关操作
 */
public final class PackageUtil {

    private PackageUtil() {
    }

    /**
     * 调起系统安装器安装 apk；Android 7.0 起经本应用的 FileProvider（authority 为“包名.fileprovider”）交出文件
     */
    public static void installNormal(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 a plain file Uri cannot be passed to another app, so the file goes
            // out as a content Uri; the authority must match a FileProvider declared in the app's
            // manifest, or getUriForFile throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Lets the installer read the content Uri while it handles the intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The context may not be an Activity, and starting an activity from a non-activity context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
