/*
 * Sends and registers broadcasts through FwManager.getContext, so FwManager.init must run first.
 * Sent intents are restricted to this app's package.
 */
package com.brivivia.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.base.BaseBroadcastReceiver;

/**
 * 广播收发：应用内广播只发给本应用（各进程均可收到），系统广播按原样注册
 */
public final class BroadcastUtil {

    private BroadcastUtil() {
    }

    /**
     * 发送应用内广播，限定本应用包名
     */
    public static void sendBroadcast(Intent intent) {
        Context context = FwManager.getContext();
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 注册接收应用内广播（sendBroadcast 发出的）
     */
    public static void registerMultiReceiver(BaseBroadcastReceiver receiver, IntentFilter filter) {
        // Registered on the application context, so the receiver stays registered until it is
        // explicitly unregistered.
        FwManager.getContext().registerReceiver(receiver, filter);
    }

    /**
     * 注册接收系统广播（如应用安装、卸载）
     */
    public static void registerSysReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        FwManager.getContext().registerReceiver(receiver, filter);
    }

    /**
     * 注销 registerSysReceiver 注册的接收者；未注册过时忽略
     */
    public static void unregisterSysReceiver(BroadcastReceiver receiver) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was not
        // registered; that case is swallowed.
        try {
            FwManager.getContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // 未注册
        }
    }
}
