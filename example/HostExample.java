/*
 * Drives a channel adapter through the startup a host performs, under Robolectric. The order is:
 * start SdkServer, run the adapter's application init, register an init notifier, then create and
 * resume GameActivity, whose lifecycle forwards to ActivityAdapter. It then calls SdkAdapter.init,
 * registers a login notifier and calls UserAdapter.login. Each notifier is registered before the
 * call that reports to it. Between steps, settle() pumps the main looper while worker threads
 * finish, and every result is printed with a [host] prefix. The test stops after the consent
 * dialog is accepted and asserts that the dialog and the next screen both exist.
 */
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.brivivia.sdk.ui.dialog.AgreementDialog;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.btgo_804.ActivityAdapter;
import com.quicksdk.apiadapter.btgo_804.SdkAdapter;
import com.quicksdk.apiadapter.btgo_804.UserAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import sdkserver.SdkServer;

/**
 * The start: does the host's part for this channel adapter, as an aggregation SDK does inside a
 * game, and prints what each step gives back.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** The game's activity: its lifecycle calls the channel's activity adapter, as the host does. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ActivityAdapter.getInstance().onCreate(this);
        }

        @Override
        protected void onStart() {
            super.onStart();
            ActivityAdapter.getInstance().onStart(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            ActivityAdapter.getInstance().onResume(this);
        }

        @Override
        protected void onPause() {
            // On the way down the adapter is called before super, the reverse of the way up, so it
            // sees the activity before the framework moves it to the next state.
            ActivityAdapter.getInstance().onPause(this);
            super.onPause();
        }

        @Override
        protected void onStop() {
            ActivityAdapter.getInstance().onStop(this);
            super.onStop();
        }

        @Override
        protected void onDestroy() {
            ActivityAdapter.getInstance().onDestroy(this);
            super.onDestroy();
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            ActivityAdapter.getInstance().onNewIntent(intent);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ActivityAdapter.getInstance().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * For example, print("init notifier", "success") writes "[host] init notifier: success".
     */
    static void print(String step, Object result) {
        System.out.println("[host] " + step + ": " + result);
    }

    /** Runs the main looper and waits a little for the SDK's worker threads. */
    static void settle(long millis) throws InterruptedException {
        // With millis 1500 the main looper is idled about every 50 ms, roughly 30 times. It is
        // idled once more after the deadline so that work posted during the last sleep still runs.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void start() throws Exception {
        // Started first so the requests sent by init and login have a listener; what it records is
        // read back from SdkServer.requests after init.
        SdkServer.start();
        print("server stand-in", "listening");

        // Application-level init runs before any activity exists, as it would from the host's
        // Application.
        ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        print("onApplicationInit", "done");

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                print("init notifier", "success");
            }

            @Override
            public void onFailed(String message, String trace) {
                print("init notifier", "failed: " + message);
            }
        });

        // setup() drives create, start and resume, so ActivityAdapter has seen onCreate, onStart
        // and onResume before init is called.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        Activity activity = game.get();
        print("game activity", activity.getClass().getSimpleName() + " resumed");

        SdkAdapter.getInstance().init(activity);
        // init works on other threads; 1500 ms lets its requests reach the server and their
        // results post back to the main looper before they are printed.
        settle(1500);
        for (Map<String, String> form : SdkServer.requests) {
            print("server received", form);
        }
        // getNextStartedActivity removes the start it returns, so the later call after consent
        // sees only screens opened after this point.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        print("screen opened", next == null ? "none" : next.getComponent().getClassName());

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                print("login notifier", "success, uid " + userInfo.getUID() + ", user " + userInfo.getUserName());
            }

            @Override
            public void onCancel() {
                print("login notifier", "cancelled");
            }

            @Override
            public void onFailed(String message, String trace) {
                print("login notifier", "failed: " + message);
            }
        });
        UserAdapter.getInstance().login(activity);
        settle(500);
        // A fresh install asks for consent to the agreement and privacy policy first; a person agrees.
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Reports "privacy consent" only when the latest dialog is an AgreementDialog that is
        // still showing; any other dialog, or none, prints "none".
        print("UserAdapter.login, dialog shown", privacy instanceof AgreementDialog && privacy.isShowing() ? "privacy consent" : "none");
        assertNotNull(privacy);
        ((AgreementDialog) privacy).secondaryButton.performClick();
        print("privacy consent", "agreed (" + ((AgreementDialog) privacy).secondaryButton.getText() + ")");
        // Gives the click's follow-up work time to open the login page before it is looked up.
        settle(500);
        // The login page waits for a person to type a phone number and the SMS code: the start ends here.
        Intent login = Shadows.shadowOf(activity).getNextStartedActivity();
        print("after consent, screen opened", login == null ? "none" : login.getComponent().getClassName());
        assertNotNull(login);
    }
}
