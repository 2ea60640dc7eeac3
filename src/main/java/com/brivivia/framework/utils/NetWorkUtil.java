/*
 * Reads the device's current connection from the system connectivity service, reached through the
 * framework's shared context, and reports whether it is connected and its system type name.
 */
package com.brivivia.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivivia.framework.FwManager;

/**
 * 网络状态
 */
public final class NetWorkUtil {

    private NetWorkUtil() {
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) FwManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, so callers get
        // null rather than an exception.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /**
     * 当前联网类型：WIFI、MOBILE 等（系统给出的类型名），未联网为 NONE
     */
    public static String getNetworkType() {
        NetworkInfo info = getActiveNetwork();
        // A null network and one that is present but not connected both give NONE, the same
        // condition under which isNetworkAvailable returns false.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }
}
