/*
 * Writes debug logs under a fixed tag unless a tag is given; String.valueOf lets a null message be
 * logged rather than throw.
 */
package com.brivivia.framework.debug;

import android.util.Log;

/**
 * 调试日志
 */
public final class LogUtil {
    private static final String TAG = "BTGo";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
