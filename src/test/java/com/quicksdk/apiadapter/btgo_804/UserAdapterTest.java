/*
 * Follows one user through the host's UserAdapter. Before login the uid is null; after login it is
 * the id of the server account's first sub-account, with the phone number as user name. Logout
 * notifies the game and clears the uid, and a new login opens the phone panel, not the account
 * panel.
 */
package com.quicksdk.apiadapter.btgo_804;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.ui.activity.LoginActivity;
import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.LogoutNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkserver.AccountOps;

/** J4: the host's login and logout through UserAdapter, and getUserInfo. */
@RunWith(RobolectricTestRunner.class)
public class UserAdapterTest {

    @Test
    public void chosenSubAccountReachesHostAndLogoutStartsOverFromPhonePanel() throws Exception {
        Activity game = TestSupport.startSdk();
        assertNull(UserAdapter.getInstance().getUserInfo(game).getUID());

        String uid = TestSupport.login(game, "13800000001");
        AccountOps.Account account = AccountOps.find(UserManager.getUserId());
        assertEquals(account.subAccounts.get(0).getString("id"), uid);
        assertEquals(uid, UserAdapter.getInstance().getUserInfo(game).getUID());
        assertEquals("13800000001", UserAdapter.getInstance().getUserInfo(game).getUserName());

        // A one-element array lets the anonymous notifier set a flag that the test can read.
        final boolean[] loggedOut = new boolean[1];
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                loggedOut[0] = true;
            }

            @Override
            public void onFailed(String message, String trace) {
            }
        });
        UserAdapter.getInstance().logout(game);
        // This is checked right after logout returns, so the notifier must be called
        // synchronously.
        assertTrue(loggedOut[0]);
        assertNull(UserAdapter.getInstance().getUserInfo(game).getUID());

        UserAdapter.getInstance().login(game);
        LoginActivity login = (LoginActivity) TestSupport.nextStarted(game);
        // settle lets the fragments attach before their visibility is read.
        TestSupport.settle(100);
        assertTrue(login.phoneLoginFragment.isVisible());
        assertFalse(login.accountFragment.isVisible());
    }
}
