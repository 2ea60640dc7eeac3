/*
 * Tests the user centre dialog that JumpRouter.showConfirmDialog opens, after seeding account,
 * welfare, VIP and config data in the sdkserver ops classes. open() takes the dialog's singleton
 * instance and polls until its entrance layout is visible, which marks the end of the first load;
 * the tests then read its views or click them. started() reports which activity a click launched
 * by first draining the host's queue of started intents, so only the click's own start is read.
 * tearDown dismisses the singleton so it is not left showing into the next test.
 */
package com.brivivia.sdk.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.task.ConfigTask;
import com.brivivia.sdk.ui.activity.ChargeSideActivity;
import com.brivivia.sdk.ui.activity.PersonalMsgActivity;
import com.brivivia.sdk.ui.activity.PersonalSettingActivity;
import com.brivivia.sdk.ui.activity.SdkGiftListActivity;
import com.brivivia.sdk.ui.activity.SdkVipActivity;
import com.brivivia.sdk.ui.activity.SdkVipServiceActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import sdkserver.AccountOps;
import sdkserver.CenterOps;
import sdkserver.PayOps;
import sdkserver.SdkServer;

/**
 * J22: the user centre that a tap on the float bar opens (JumpRouter.showConfirmDialog), for a
 * user who logged in through the host; its data come from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterDialogTest {
    private static final String PHONE = "13700137000";

    private Activity game;
    private UserCenterDialog centre;

    @Before
    public void setUp() throws Exception {
        game = TestSupport.startSdk();
        TestSupport.login(game, PHONE);
    }

    @After
    public void tearDown() {
        // centre is set only by open(), so every test has to call open() before tearDown runs.
        centre.dismiss();
    }

    private void open() throws Exception {
        JumpRouter.showConfirmDialog(game);
        centre = UserCenterDialog.getInstance();
        assertTrue(centre.isShowing());
        // The first load ends with the entrance lists.
        for (int i = 0; i < 100 && centre.sdkEntranceLayout.getVisibility() != View.VISIBLE; i++) {
            TestSupport.settle(100);
        }
    }

    @Test
    public void showsTheServersAccountVipCardBannerAndEntranceLists() throws Exception {
        String userId = UserManager.getUserId();
        // All seeding happens before open(), because the centre shows what its first load returns.
        AccountOps.find(userId).identityState = 1;
        PayOps.creditWelfare(userId, 12.5f);
        PayOps.vipState.put(userId, 2);
        CenterOps.otherConfig.put("adImageUrl", "http://127.0.0.1:1/ad.png")
                .put("adJumpInfo", new JSONObject().put("type", 19))
                .put("vipServiceConfig", new JSONObject().put("name", "小美"));
        open();

        assertEquals(PHONE, text(centre.nameText));
        assertEquals("账号：" + PHONE, text(centre.accountText));
        assertEquals("已实名", text(centre.realNameText));
        // The 12.5f welfare credit is shown as 12.5.
        assertEquals("12.5", text(centre.balanceText));
        assertEquals(userId, text(centre.idText));
        assertEquals("Hi，我是小美，您的专属VIP客服", text(centre.vipGreetingText));
        assertEquals(View.VISIBLE, centre.adLayout.getVisibility());
        assertEquals(View.VISIBLE, centre.levelIcon.getVisibility());

        assertEquals(View.VISIBLE, centre.sdkEntranceLayout.getVisibility());
        // The first row's first cell is the gift entrance; its second child holds the label.
        View giftEntrance = ((ViewGroup) centre.sdkEntranceList.getChildAt(0)).getChildAt(0);
        assertEquals("我的礼包", text(((ViewGroup) giftEntrance).getChildAt(1)));
        // entries() adds up the cells of every row, giving 5 SDK entrances.
        assertEquals(5, entries(centre.sdkEntranceList));
        assertEquals(View.VISIBLE, centre.appEntranceList.getVisibility());
        assertEquals(1, entries(centre.appEntranceList));

        assertEquals(SdkGiftListActivity.class.getName(), started(giftEntrance));
        assertEquals(SdkGiftListActivity.class.getName(), started(centre.adImage));
        assertEquals(SdkVipActivity.class.getName(), started(centre.levelIcon));
        assertEquals(SdkVipServiceActivity.class.getName(), started(centre.vipLayout));
    }

    @Test
    public void rowsOpenTheirScreensRefreshReloadsAndWelfareExplains() throws Exception {
        open();
        // Counts config requests so far; the refresh row is expected to add exactly one.
        int loads = SdkServer.received(ConfigTask.OPTYPE).size();
        assertEquals(PersonalSettingActivity.class.getName(), started(centre.serviceLayout));
        assertEquals(ChargeSideActivity.class.getName(), started(centre.feedbackLayout));
        assertEquals(PersonalMsgActivity.class.getName(), started(centre.refreshLayout));
        // Gives the reload that the refresh click triggers time to reach the server.
        TestSupport.settle(500);
        assertEquals(loads + 1, SdkServer.received(ConfigTask.OPTYPE).size());

        centre.welfareLayout.performClick();
        MessageDialog welfare = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(welfare.isShowing());
        assertEquals("福利币说明", text(welfare.titleView));
        // The dialog shows the welfare text that CenterOps supplies.
        assertEquals(CenterOps.welfareContent, text(welfare.messageView));
    }

    @Test
    public void twoLongPressesOnTheAvatarOpenTheHiddenInfoDialog() throws Exception {
        open();
        // A single long press is not enough; the hidden info dialog opens on the second one.
        centre.avatarView.performLongClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof HiddenInfoDialog);
        centre.avatarView.performLongClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HiddenInfoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The screen a click on the view started (class name), or null. */
    private String started(View view) {
        // Empties the queue of earlier starts so the read after the click sees only what the click
        // started.
        while (Shadows.shadowOf(game).getNextStartedActivity() != null) {
            // earlier starts are not this click's
        }
        view.performClick();
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        // null when the click started nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static int entries(ViewGroup list) {
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child of the list is a row ViewGroup, and its child count is that row's number
            // of entrances.
            count += ((ViewGroup) list.getChildAt(i)).getChildCount();
        }
        return count;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
