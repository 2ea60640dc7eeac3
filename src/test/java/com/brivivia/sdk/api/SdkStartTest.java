/*
 * Drives the SDK's start path under Robolectric and checks what the host sees: the init callback,
 * the event reports recorded by SdkServer, the top activity tracked across lifecycle changes, the
 * float bar coming back on a recreated game activity, and the exit dialog's two buttons. Each test
 * begins with TestSupport.startSdk, which gives the game activity, then calls the adapter entry
 * points as a host would, using settle or looper idling before asserting. Some tests call startSdk
 * a second time to check what a new start does with the ControlConfig flags the first one left.
 */
package com.brivivia.sdk.api;

import static com.brivivia.sdk.TestSupport.settle;
import static com.brivivia.sdk.TestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.TestSupport.GameActivity;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.data.remote.task.ReportEventTask;
import com.brivivia.sdk.ui.dialog.ButtonDialog;
import com.brivivia.sdk.ui.dialog.UserCenterDialog;
import com.brivivia.sdk.ui.widget.FloatBarLabelView;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.btgo_804.SdkAdapter;
import com.quicksdk.apiadapter.btgo_804.UserAdapter;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sdkserver.SdkServer;

/** The start: init (J1, J3), lifecycle (J2), exit (J6), activation retries and event reports (J31). */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    /** The event numbers of the reports the server stand-in received, in order. */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        // Reads the forms in arrival order, so positions in the returned list match the positions
        // of the forms themselves.
        for (Map<String, String> form : SdkServer.received(ReportEventTask.OPTYPE)) {
            events.add(form.get("event"));
        }
        return events;
    }

    @Test
    public void initSucceedsAndReportsStartEveryTimeAndActivationOnce() throws Exception {
        Activity game = startSdk();
        final List<String> results = new ArrayList<>();
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailed(String message, String trace) {
                results.add("failed " + message);
            }
        });
        // The notifier is set before init so the callback has a receiver; results is compared with
        // a one-element list, so a second callback or a failure would both fail the test.
        SdkAdapter.getInstance().init(game);
        settle(300);
        assertEquals(List.of("success"), results);
        assertTrue(events().contains("23"));
        // The form is picked at the position of event 1 in events(), which works because both
        // lists come from the same forms in the same order; with no event 1, indexOf gives -1 and
        // get throws. userid is 0 because no one has logged in yet.
        Map<String, String> start = SdkServer.received(ReportEventTask.OPTYPE).get(events().indexOf("1"));
        assertEquals("100861", start.get("appid"));
        assertEquals("0", start.get("userid"));
        assertTrue(ControlConfig.getInstance().hasReportedStatisActivation());

        // A second start in the same test: the exact list below expects only event 1, so
        // activation (event 23) must not be sent again once the flag is set.
        startSdk();
        settle(300);
        assertEquals(List.of("1"), events());
    }

    @Test
    public void activationIsRetriedThreeTimesThenSentOnTheNextStart() throws Exception {
        // The handler fails every event 23 report with HTTP 500 and returns null for all other
        // events.
        startSdk(() -> SdkServer.on(ReportEventTask.OPTYPE, form -> {
            if ("23".equals(form.get("event"))) {
                throw new SdkServer.Failure(500, "busy");
            }
            return null;
        }));
        // Five rounds of 5 seconds of main-looper time, each followed by a settle, give 25 seconds
        // for scheduled retries to run.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            settle(300);
        }
        // Four event 23 posts in all: the first try plus three retries, and no more within those
        // 25 seconds.
        assertEquals(4, SdkServer.received(ReportEventTask.OPTYPE).stream()
                .filter(form -> "23".equals(form.get("event"))).count());
        assertFalse(ControlConfig.getInstance().hasReportedStatisActivation());

        // With the flag still false and no failing handler, this start is expected to send event
        // 23 and set the flag.
        startSdk();
        assertTrue(events().contains("23"));
        assertTrue(ControlConfig.getInstance().hasReportedStatisActivation());
    }

    @Test
    public void lifecycleTracksTheTopActivity() throws Exception {
        startSdk();
        ActivityController<GameActivity> first = Robolectric.buildActivity(GameActivity.class).setup();
        assertSame(first.get(), SdkContext.getTopActivity());
        first.pause();
        ActivityController<GameActivity> second = Robolectric.buildActivity(GameActivity.class).setup();
        assertSame(second.get(), SdkContext.getTopActivity());
        second.pause();
        // The top activity must follow the resume of the first, not creation order; it is checked
        // once the second is destroyed.
        first.resume();
        second.stop().destroy();
        assertSame(first.get(), SdkContext.getTopActivity());
    }

    @Test
    public void userCentreOpensFromTheBarAfterTheGameActivityIsMadeAgain() throws Exception {
        startSdk();
        ActivityController<GameActivity> first = Robolectric.buildActivity(GameActivity.class).setup();
        // Logging in under the first activity, then destroying it, checks that the float bar is
        // put on the next game activity.
        TestSupport.login(first.get(), "13500135000");
        first.pause().stop().destroy();
        ActivityController<GameActivity> second = Robolectric.buildActivity(GameActivity.class).setup();
        Activity game = second.get();
        View bar = TestSupport.window(game, view -> view instanceof FloatBarLabelView);
        TestSupport.tap(bar); // the tucked bar comes out first
        TestSupport.tap(bar);
        assertTrue(UserCenterDialog.getInstance().isShowing());
        assertEquals("13500135000", UserCenterDialog.getInstance().nameText.getText().toString());
        UserCenterDialog.getInstance().dismiss();

        // After logout the bar must not come back when a third game activity is created.
        UserAdapter.getInstance().logout(game);
        second.pause().stop().destroy();
        Activity third = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertNull(TestSupport.window(third, view -> view instanceof FloatBarLabelView));
    }

    @Test
    public void exitConfirmTellsTheHostAndCancelDoesNot() throws Exception {
        Activity game = startSdk();
        final List<String> results = new ArrayList<>();
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                results.add("exit");
            }

            @Override
            public void onFailed(String message, String trace) {
                results.add("failed " + message);
            }
        });
        SdkAdapter.getInstance().exit(game);
        // The cast assumes the exit dialog is the latest one shown.
        ButtonDialog<?> dialog = (ButtonDialog<?>) ShadowDialog.getLatestDialog();
        assertEquals("取消", dialog.primaryButton.getText().toString());
        // The primary button is cancel: it closes the dialog and the notifier hears nothing.
        dialog.primaryButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(results.isEmpty());

        SdkAdapter.getInstance().exit(game);
        dialog = (ButtonDialog<?>) ShadowDialog.getLatestDialog();
        // The secondary button confirms: it closes the dialog and onSuccess is called exactly
        // once.
        dialog.secondaryButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("exit"), results);
    }
}
