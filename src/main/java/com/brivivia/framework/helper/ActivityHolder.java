/*
 * Keeps the app's live activities in creation order. FwManager.init registers the single instance
 * for lifecycle callbacks. Creation appends an activity and destruction removes it, and lookups
 * count back from the newest.
 */
package com.brivivia.framework.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 按创建顺序跟踪本应用存活的 Activity（由 FwManager.init 注册的生命周期回调维护）
 */
public final class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static ActivityHolder instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityHolder() {
    }

    public static synchronized ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    /**
     * 最近创建、尚未销毁的 Activity，没有时为 null
     */
    public Activity getCurrentActivity() {
        return getActivityOfAfter(0);
    }

    /**
     * 从最近创建的一个往前数第 index 个（0 为当前），越界时为 null
     */
    public synchronized Activity getActivityOfAfter(int index) {
        // With three activities, index 0 gives position 2 (the newest) and index 2 gives position
        // 0; index 3 gives -1, and a negative index also yields null.
        int position = activities.size() - 1 - index;
        if (index < 0 || position < 0) {
            return null;
        }
        return activities.get(position);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removed first so an instance that is created again moves to the end instead of appearing
        // twice.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
