package com.brivivia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.quicksdk.apiadapter.btgo_804.ActivityAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import sdkserver.SdkServer;

/**
 * Starts the program as the host does (server stand-in, onApplicationInit, a game activity whose
 * lifecycle calls the activity adapter) and runs the main looper while the SDK's threads work.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** The game's activity: its lifecycle calls the channel's activity adapter. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ActivityAdapter.getInstance().onCreate(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            ActivityAdapter.getInstance().onResume(this);
        }

        @Override
        protected void onDestroy() {
            ActivityAdapter.getInstance().onDestroy(this);
            super.onDestroy();
        }
    }

    /** Fresh server state, the SDK initialised by the host, and the game activity resumed. */
    public static Activity startSdk() throws Exception {
        SdkServer.start();
        ControlConfig.instance = null;
        AppConfig2.instance = null;
        UserManager.setUserInfo(null);
        ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        settle(300);
        return game;
    }

    /** Runs the main looper for about the given time, letting worker threads post back. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Builds and resumes the activity that the given one started last, or null when none. */
    public static Activity nextStarted(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
