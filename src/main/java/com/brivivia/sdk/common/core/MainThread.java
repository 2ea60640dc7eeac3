/*
 * Runs work on the main thread through one static Handler and uses it to deliver payment results
 * to the listener held by SdkContext. Each notify method posts a Runnable that looks up the
 * listener only when it runs. The listener in place at that moment is the one called, and if none
 * is set the result is dropped.
 */
package com.brivivia.sdk.common.core;

import android.os.Handler;
import android.os.Looper;

import com.brivivia.sdk.api.OnPayListener;

/**
 * 主线程任务，以及把支付结果在主线程回调给游戏（媒体平台）
 */
public final class MainThread {
    /**
     * Bound to the main Looper when the class loads, so Runnables posted from any thread run on
     * the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    private static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * 支付成功
     */
    public static void notifyPaySuccess(final String orderNo) {
        post(new Runnable() {
            @Override
            public void run() {
                OnPayListener listener = SdkContext.getPayListener();
                if (listener != null) {
                    listener.onPaySuccess(orderNo);
                }
            }
        });
    }

    /**
     * 支付失败
     */
    public static void notifyPayFail(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                OnPayListener listener = SdkContext.getPayListener();
                if (listener != null) {
                    listener.onPayFailed(msg);
                }
            }
        });
    }

    /**
     * 未完成支付而离开充值页，视为取消支付
     */
    public static void onPayPageLeave() {
        post(new Runnable() {
            @Override
            public void run() {
                OnPayListener listener = SdkContext.getPayListener();
                if (listener != null) {
                    listener.onPayCancel();
                }
            }
        });
    }
}
