package com.brivivia.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brivivia.sdk.api.BTGoSDK;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.core.PrivacyHelper;
import com.brivivia.sdk.common.helper.FloatBarManager;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.ui.activity.ChooseSubAccountActivity;
import com.brivivia.sdk.ui.activity.LoginActivity;
import com.brivivia.sdk.ui.dialog.AgreementDialog;
import com.brivivia.sdk.ui.fragment.PhoneLoginFragment;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.btgo_804.ActivityAdapter;
import com.quicksdk.apiadapter.btgo_804.UserAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import sdkserver.AccountOps;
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
            // The adapter hears onDestroy before the activity tears itself down.
            ActivityAdapter.getInstance().onDestroy(this);
            super.onDestroy();
        }
    }

    /** Fresh server state, the SDK initialised by the host, and the game activity resumed. */
    public static Activity startSdk() throws Exception {
        return startSdk(null);
    }

    /** As startSdk(), with the server's state set up by the test before the host starts the SDK. */
    public static Activity startSdk(Runnable serverSetup) throws Exception {
        // The server starts and is set up before the SDK is initialised, so initialisation sees
        // the test's state.
        SdkServer.start();
        if (serverSetup != null) {
            serverSetup.run();
        }
        // Statics outlive a test in the same JVM, so they are cleared here as a new process would
        // have them.
        ControlConfig.instance = null;
        AppConfig2.instance = null;
        UserManager.setUserInfo(null);
        SDKApi.sIsLogining = false;
        PrivacyHelper.dialogShown = false;
        // the float bar of an earlier test's login, as a new process would have none
        Field floatBar = BTGoSDK.class.getDeclaredField("floatBar");
        floatBar.setAccessible(true);
        floatBar.set(null, null);
        Field showing = FloatBarManager.class.getDeclaredField("isShowing");
        showing.setAccessible(true);
        showing.set(null, false);
        ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        // setup runs create, start and resume, so onCreate and onResume reach the adapter.
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // This gives the worker threads started by initialisation time to post their results back.
        settle(300);
        return game;
    }

    /** Runs the main looper for about the given time, letting worker threads post back. */
    public static void settle(long millis) throws InterruptedException {
        // Wall-clock time with real sleeps gives worker threads time to run. The last idle also
        // runs anything posted during the final sleep.
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets time pass for the SDK's delayed work: runs the main looper while Robolectric's clock
     * moves on (it moves only when told), the worker threads getting real time.
     */
    public static void pass(long millis) throws InterruptedException {
        // The looper clock and real time advance together in 50 ms steps, e.g. pass(120) runs 3
        // steps, 150 ms in all.
        for (long step = 0; step < millis; step += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Agrees to the privacy policy, as a person does, when its dialog is up. */
    public static void agreePrivacy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Nothing happens unless the latest dialog is a showing AgreementDialog, so it may be
        // called when no dialog was asked for.
        if (dialog instanceof AgreementDialog && dialog.isShowing()) {
            ((AgreementDialog) dialog).secondaryButton.performClick();
        }
    }

    /** The root of the activity's first window that matches, or null. */
    public static View window(Activity activity, Predicate<View> match) {
        // The shadow lists the root views of windows added to this activity's window manager, and
        // the first match is returned.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (match.test(view)) {
                return view;
            }
        }
        return null;
    }

    public static void tap(View view) {
        // DOWN then UP at the same view-relative point (20, 300) forms a tap. The point must fall
        // inside the target.
        touch(view, MotionEvent.ACTION_DOWN, 20, 300);
        touch(view, MotionEvent.ACTION_UP, 20, 300);
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Builds and resumes the activity that the given one started last, or null when none. */
    public static Activity nextStarted(Activity from) {
        // Reading the next started intent consumes it, so each started activity is returned once.
        // A second call gives a later one or null.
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

    /**
     * Logs a user in as the host and a person do: UserAdapter.login on the game, the privacy
     * policy agreed to when asked, the phone panel
     * (switching from a stored account) with the SMS code the stand-in sent (a new phone makes a
     * new account), then the first sub-account. Returns the uid (sub-account id) once the host's
     * login notifier has it; a notifier the test set still hears the login.
     */
    public static String login(Activity game, String phone) throws Exception {
        // The host's notifier is kept and put back in finally, even when the login fails part way.
        final LoginNotifier host = QuickSDK.getInstance().getLoginNotifier();
        final String[] uid = new String[1];
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                uid[0] = userInfo.getUID();
                if (host != null) {
                    host.onSuccess(userInfo);
                }
            }

            @Override
            public void onCancel() {
                if (host != null) {
                    host.onCancel();
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                if (host != null) {
                    host.onFailed(message, trace);
                }
            }
        });
        try {
            UserAdapter.getInstance().login(game);
            agreePrivacy();
            // The login is expected to open LoginActivity. With no activity started, login is null
            // and the next steps fail.
            LoginActivity login = (LoginActivity) nextStarted(game);
            // This lets the login activity's fragments attach before their views are used.
            settle(50);
            PhoneLoginFragment panel = login.phoneLoginFragment;
            if (login.accountFragment.isVisible()) {
                // a stored account is about to log in by itself: switch account, as a person would
                login.accountFragment.resendView.performClick();
            }
            panel.phoneInput.setText(phone);
            panel.sendCodeView.performClick();
            // The code is polled for up to 100 × 50 ms, about 5 s, while the request goes out on a
            // worker thread.
            for (int i = 0; i < 100 && AccountOps.lastSmsCode(phone) == null; i++) {
                settle(50);
            }
            panel.codeInput.setText(AccountOps.lastSmsCode(phone));
            panel.submitButton.performClick();
            Activity next = null;
            // The sub-account screen is waited for for up to 200 × 50 ms, about 10 s.
            for (int i = 0; i < 200 && next == null; i++) {
                settle(50);
                next = nextStarted(login);
            }
            ChooseSubAccountActivity choose = (ChooseSubAccountActivity) next;
            // The sub-account list fills asynchronously and is waited for for up to about 5 s. An
            // empty list makes getChildAt(0) null.
            for (int i = 0; i < 100 && choose.accountListLayout.getChildCount() == 0; i++) {
                settle(50);
            }
            choose.accountListLayout.getChildAt(0).performClick();
            settle(100);
            // The uid is set only by this wrapper's onSuccess, so null means the adapter never
            // reported success.
            if (uid[0] == null) {
                throw new AssertionError("the host's login notifier heard no login");
            }
            return uid[0];
        } finally {
            QuickSDK.getInstance().setLoginNotifier(host);
        }
    }
}
