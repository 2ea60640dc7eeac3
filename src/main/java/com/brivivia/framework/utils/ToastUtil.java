/*
 * Shows short toasts with the framework's shared context, directly when called on the main thread,
 * otherwise by posting the toast to a handler bound to the main looper.
 */
package com.brivivia.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brivivia.framework.FwManager;

/**
 * 短提示，任意线程可调用（切到主线程显示）
 */
public final class ToastUtil {
    /**
     * Bound to the main looper when the class loads, so work posted from any thread runs on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(final String msg) {
        // Comparing loopers tells whether the caller is on the main thread; only then is the toast
        // shown in place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(FwManager.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(FwManager.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(int resId) {
        // Resolves the string on the calling thread, then takes the same thread routing as the
        // text overload.
        show(FwManager.getContext().getString(resId));
    }
}
