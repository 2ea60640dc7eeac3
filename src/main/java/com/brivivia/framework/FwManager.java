/*
 * Holds the application context that the framework's static helpers read, and hooks ActivityHolder
 * into activity lifecycle callbacks. init must run before getContext is used.
 */
package com.brivivia.framework;

import android.app.Application;
import android.content.Context;

import com.brivivia.framework.helper.ActivityHolder;

/**
 * 框架入口：保存应用 Context，并让 ActivityHolder 跟踪本应用的 Activity
 */
public final class FwManager {
    private static Context context;

    private FwManager() {
    }

    /**
     * 只保留 ApplicationContext；生命周期回调在每个 Application 上只注册一次
     */
    public static synchronized void init(Context ctx) {
        Context appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Registration happens only when the stored context changes, so repeated init with one
        // application registers ActivityHolder once.
        boolean changed = context != appContext;
        context = appContext;
        if (changed && appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(ActivityHolder.getInstance());
        }
    }

    public static Context getContext() {
        return context;
    }
}
