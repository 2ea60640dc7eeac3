/*
 * Checks the float bar and float menu that appear for a user logged in through the host adapter.
 * setUp starts the SDK and logs in, and tearDown logs out again. The helpers find the bar among
 * the game's windows and read its position from WindowManager.LayoutParams.x, so each position
 * check is in screen pixels. Tests drive the bar with broadcasts, synthetic touches and
 * Robolectric's main-looper clock, which decides when the three-second tuck runs, and read reports
 * through SdkServer.received.
 */
package com.brivivia.sdk.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.data.remote.task.ReportEventTask;
import com.brivivia.sdk.ui.dialog.HtmlMessageDialog;
import com.brivivia.sdk.ui.dialog.UserCenterDialog;
import com.brivivia.sdk.ui.widget.FloatBarLabelView;
import com.quicksdk.apiadapter.btgo_804.UserAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import sdkserver.CenterOps;
import sdkserver.SdkServer;

/**
 * J21: the float bar of a user who logged in through the host (show and hide, drag and tuck, the
 * red-point label, a tap opening the user centre) and the float menu.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatBarTest {
    private static final String PHONE = "13900139000";

    private Activity game;

    @Before
    public void setUp() throws Exception {
        game = TestSupport.startSdk();
        TestSupport.login(game, PHONE);
        // The 300 ms settle lets the work queued by login finish before a test looks for the bar
        // or its label.
        TestSupport.settle(300);
    }

    @After
    public void tearDown() {
        UserAdapter.getInstance().logout(game);
    }

    @Test
    public void barShowsAfterLoginFollowsBroadcastsAndHidesAfterLogout() throws Exception {
        assertNotNull(bar());
        assertTrue(FloatBarManager.isFloatBarShowing());

        // Hide and show broadcasts take the bar off the window and put it back once the queued
        // work runs.
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.HIDE_FLOAT_VIEW));
        TestSupport.settle(50);
        assertNull(bar());
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.SHOW_FLOAT_VIEW));
        TestSupport.settle(50);
        assertNotNull(bar());

        UserAdapter.getInstance().logout(game);
        // Logout removes the bar at once, without a settle.
        assertNull(bar());
        assertFalse(FloatBarManager.isFloatBarShowing());
        // The logged-out bar no longer follows the show broadcast.
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.SHOW_FLOAT_VIEW));
        TestSupport.settle(50);
        assertNull(bar());
    }

    @Test
    public void dragSnapsToTheNearEdgeAndTucksThreeSecondsLater() {
        FloatBarLabelView bar = bar();
        int width = bar.getMeasuredWidth();
        int screenWidth = DensityUtil.getScreenSize()[0];
        TestSupport.touch(bar, MotionEvent.ACTION_DOWN, 10, 200);
        // The drag ends 40 px from the right edge, much nearer right than left, so the bar must
        // snap to the right edge.
        TestSupport.touch(bar, MotionEvent.ACTION_MOVE, screenWidth - 40, 300);
        TestSupport.touch(bar, MotionEvent.ACTION_UP, screenWidth - 40, 300);
        // Flush right means x is screen width minus bar width, e.g. 1080 - 120 = 960.
        assertEquals(screenWidth - width, x(bar));
        assertEquals(1f, bar.getAlpha(), 0f);

        // At 2.9 s the bar has not moved; after 0.2 s more, past 3 s, it tucks half its width off
        // screen, e.g. 1080 - 60 = 1020, and fades to alpha 0.5.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals(screenWidth - width, x(bar));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(screenWidth - width / 2, x(bar));
        assertEquals(0.5f, bar.getAlpha(), 0f);
    }

    @Test
    public void redPointLabelIsMarkedSeenByTheTapThatOpensTheUserCentreOnce() throws Exception {
        FloatBarLabelView bar = bar();
        // The label text is the one the server's red-point list holds, which the test later edits
        // through CenterOps.redPoints.
        assertTrue(bar.isRedLabelShowing());
        assertEquals("新礼包", label(bar));

        TestSupport.tap(bar); // the tucked bar comes out first
        // The first tap only brings the tucked bar back, so no user centre exists yet.
        assertNull(UserCenterDialog.getInstance());
        TestSupport.tap(bar);
        UserCenterDialog centre = UserCenterDialog.getInstance();
        assertNotNull(centre);
        assertTrue(centre.isShowing());
        assertFalse(bar.isRedLabelShowing());
        // A third tap while the centre is open must not add a second UserCenterDialog, as the
        // count below checks.
        TestSupport.tap(bar);
        int open = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            open += dialog instanceof UserCenterDialog ? 1 : 0;
        }
        assertEquals(1, open);
        // Polls up to 50 times at 100 ms for an event 11 report after the centre opened.
        for (int i = 0; i < 50 && !reported("11"); i++) {
            TestSupport.settle(100);
        }
        assertTrue(reported("11"));
        centre.dismiss();

        relogin();
        // After a new login the label stays hidden, so the seen state outlives the logout.
        assertFalse(bar().isRedLabelShowing());
        // Changing the first red point's content and labelText on the server makes the next login
        // show the new text.
        CenterOps.redPoints.getJSONObject(0).put("content", "2").put("labelText", "礼包更新");
        relogin();
        assertEquals("礼包更新", label(bar()));
    }

    @Test
    public void floatMenuTuckNeverShownIsHarmlessThenShowsTucksAndOpensHint() {
        FloatMenuManager menu = FloatMenuManager.getInstance(game);
        // 3.1 s pass before the menu is ever shown, so a tuck timer firing on an unshown menu must
        // not fail.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        menu.showMenu();
        int buttonId = id("ppx_float_view_menu", "id");
        View layout = TestSupport.window(game, view -> view.findViewById(buttonId) != null);
        assertNotNull(layout);
        View button = layout.findViewById(buttonId);
        TestSupport.touch(button, MotionEvent.ACTION_DOWN, 5, 300);
        // On touch down the menu sits at the left edge, x 0.
        assertEquals(0, x(layout));
        TestSupport.touch(button, MotionEvent.ACTION_UP, 5, 300);
        // Down and up at the same spot count as a tap, which opens an HtmlMessageDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HtmlMessageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        // 3.1 s later the menu is tucked half its width past the left edge, e.g. -60 for a width
        // of 120, and its button shows the ppx_float_view_50 drawable.
        assertEquals(-layout.getMeasuredWidth() / 2, x(layout));
        assertEquals(id("ppx_float_view_50", "drawable"),
                Shadow.<ShadowDrawable>extract(button.getBackground()).getCreatedFromResId());
    }

    private void relogin() throws Exception {
        UserAdapter.getInstance().logout(game);
        TestSupport.login(game, PHONE);
        TestSupport.settle(300);
    }

    private static boolean reported(String event) {
        return SdkServer.received(ReportEventTask.OPTYPE).stream().anyMatch(form -> event.equals(form.get("event")));
    }

    private FloatBarLabelView bar() {
        return (FloatBarLabelView) TestSupport.window(game, view -> view instanceof FloatBarLabelView);
    }

    /**
     * Looks a resource up by name in the game's package; getIdentifier gives 0 when nothing
     * matches.
     */
    private int id(String name, String kind) {
        return game.getResources().getIdentifier(name, kind, game.getPackageName());
    }

    private static int x(View view) {
        // The cast needs WindowManager.LayoutParams, so this works only for views added to the
        // window manager.
        return ((WindowManager.LayoutParams) view.getLayoutParams()).x;
    }

    private static String label(FloatBarLabelView bar) {
        // The label text is the bar's second child.
        return ((TextView) bar.getChildAt(1)).getText().toString();
    }
}
