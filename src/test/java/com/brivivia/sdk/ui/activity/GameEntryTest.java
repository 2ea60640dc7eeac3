/*
 * Tests what happens between a phone login and the host game's login callback. It covers the
 * real-name page opened at game entry (type 1) and the sub-account choice after it. A real
 * LoginNotifier records the UID the host receives, so the tests can check that the host hears
 * nothing until a sub-account is chosen. The control flags on the fake server decide whether
 * leaving the page unverified goes on to the choice or back to login.
 */
package com.brivivia.sdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.btgo_804.UserAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sdkserver.AccountOps;

/** J12: after login, real-name at game entry (type 1) and the sub-account choice, before the host hears of it. */
@RunWith(RobolectricTestRunner.class)
public class GameEntryTest {
    private Activity game;
    /**
     * One-element array so the anonymous notifier can write it; null means the host has not been
     * told of a login.
     */
    private final String[] hostUid = new String[1];

    @Before
    public void start() throws Exception {
        game = TestSupport.startSdk();
        // Only success is recorded; cancel and failure leave hostUid null.
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                hostUid[0] = userInfo.getUID();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(String message, String trace) {
            }
        });
    }

    /** Phone login through the host's call; returns the intent of the screen opened after it. */
    private Intent phoneLogin(String phone) throws Exception {
        UserAdapter.getInstance().login(game);
        // Privacy must be agreed before the login screen is started.
        TestSupport.agreePrivacy();
        LoginActivity login = (LoginActivity) TestSupport.nextStarted(game);
        login.phoneLoginFragment.phoneInput.setText(phone);
        login.phoneLoginFragment.sendCodeView.performClick();
        // Waits until the fake server has issued a code for this phone, then types it in.
        LoginActivityTest.await(() -> AccountOps.lastSmsCode(phone) != null);
        login.phoneLoginFragment.codeInput.setText(AccountOps.lastSmsCode(phone));
        login.phoneLoginFragment.submitButton.performClick();
        // peek leaves the intent in place; the following get takes it off the queue, so the next
        // check sees the screen after it.
        LoginActivityTest.await(() -> Shadows.shadowOf(game).peekNextStartedActivity() != null);
        return Shadows.shadowOf(game).getNextStartedActivity();
    }

    private ActivityController<IdentityCollectActivity> identityPage(Intent intent) {
        // The default 0 makes a missing extra fail the type check.
        assertEquals(IdentityCollectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("key_real_name_type", 0));
        // setup runs the page through create, start and resume so its views are live.
        return Robolectric.buildActivity(IdentityCollectActivity.class, intent).setup();
    }

    @Test
    public void realNameAtEntryThenChosenSubAccountReachesHost() throws Exception {
        // Mode 1 makes the real-name page show at entry with this tip.
        AccountOps.control.put("gameIdentityMode", 1).put("gameIdentityTip", "进入游戏前请完成实名认证");
        ActivityController<IdentityCollectActivity> page = identityPage(phoneLogin("13800000041"));
        IdentityCollectActivity identity = page.get();
        assertEquals("进入游戏前请完成实名认证", ((TextView) identity.findViewById(ResourceIds.IdRes.tv_tips)).getText().toString());

        identity.nameInput.setText("张三");
        identity.idNumberInput.setText("110105199001011230");
        // This first id number is refused with a toast and the page stays open.
        identity.submitButton.performClick();
        LoginActivityTest.await(() -> "身份证号码有误，请核对后重新提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(identity.isFinishing());

        identity.idNumberInput.setText("11010519491231002X");
        identity.submitButton.performClick();
        // A valid id number finishes the page and marks the account verified on the server, yet
        // the host still has no UID.
        LoginActivityTest.await(identity::isFinishing);
        assertEquals(1, AccountOps.find(UserManager.getUserId()).identityState);
        assertNull(hostUid[0]);
        page.destroy();

        // Once the page is gone the sub-account choice is the next screen started from the game.
        ChooseSubAccountActivity choose = (ChooseSubAccountActivity) TestSupport.nextStarted(game);
        LoginActivityTest.await(() -> choose.accountListLayout.getChildCount() == 1);
        choose.createButton.performClick();
        // Creating a sub-account adds a second row, named with the next number.
        LoginActivityTest.await(() -> choose.accountListLayout.getChildCount() == 2);
        assertEquals("小号2", ((TextView) choose.accountListLayout.getChildAt(1)).getText().toString());
        choose.accountListLayout.getChildAt(1).performClick();
        String userId = UserManager.getUserId();
        // Choosing the second row sends the host a UID of the user id with suffix -2.
        assertEquals(userId + "-2", hostUid[0]);
        assertEquals(userId + "-2", UserAdapter.getInstance().getUserInfo(game).getUID());

        // a verified user goes straight to the sub-account choice
        UserAdapter.getInstance().logout(game);
        // Verified already, this login skips the page and returns the first sub-account's UID.
        assertEquals(userId + "-1", TestSupport.login(game, "13800000041"));
    }

    @Test
    public void leavingRealNameUnverifiedGoesOnOnlyWhenNotForced() throws Exception {
        AccountOps.control.put("gameIdentityMode", 1);
        ActivityController<IdentityCollectActivity> page = identityPage(phoneLogin("13800000051"));
        // Under mode 1, leaving without verifying still goes on to the sub-account choice.
        page.get().backIcon.performClick();
        page.destroy();
        assertEquals(ChooseSubAccountActivity.class.getName(),
                Shadows.shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Logs out so the second phone starts a fresh login.
        UserAdapter.getInstance().logout(game);

        AccountOps.control.put("gameIdentityMode", 2);
        page = identityPage(phoneLogin("13800000052"));
        // Under mode 2, leaving returns to the login screen and the host is never told.
        page.get().backIcon.performClick();
        page.destroy();
        Intent next = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(hostUid[0]);
    }
}
