/*
 * Robolectric tests that drive LoginActivity's panels (phone code, register, password, account,
 * quick, forgot and reset password) by setting their inputs and clicking their views, then check
 * UserManager and the records kept by AccountOps and SdkServer. Server answers arrive later, so
 * await polls a condition, opened waits for the next started activity, and awaitToast waits for a
 * given toast text. open goes through the host adapter's login call on the shared game activity. A
 * login counts as successful when ChooseSubAccountActivity opens and the login page finishes.
 */
package com.brivivia.sdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.helper.FloatBarManager;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.data.remote.task.LoginTask;
import com.brivivia.sdk.ui.fragment.PasswordLoginFragment;
import com.brivivia.sdk.ui.fragment.PhoneLoginFragment;
import com.brivivia.sdk.ui.fragment.PhonePasswordFragment;
import com.brivivia.sdk.ui.fragment.ResetPasswordFragment;
import com.quicksdk.apiadapter.btgo_804.UserAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import sdkserver.AccountOps;
import sdkserver.SdkServer;

/** J8-J11: the login page's panels, driven through their own views, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * This field is set anew before each test, and every started activity is looked up on it.
     */
    private Activity game;

    @Before
    public void start() throws Exception {
        game = TestSupport.startSdk();
    }

    /** The host's login call: the login page it opened. */
    private LoginActivity open() throws Exception {
        // The privacy consent is agreed after the login call and before the started page is taken
        // from the game's queue.
        UserAdapter.getInstance().login(game);
        TestSupport.agreePrivacy();
        LoginActivity login = (LoginActivity) TestSupport.nextStarted(game);
        TestSupport.settle(50);
        return login;
    }

    /**
     * Polls up to 200 rounds with settle(25) between checks, then asserts once more. A condition
     * that never holds therefore fails with an AssertionError instead of looping forever.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            TestSupport.settle(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The screen opened next (after the server answered). */
    private Activity opened() throws Exception {
        // peekNextStartedActivity does not consume the intent, so nextStarted can still take it
        // after the wait.
        await(() -> Shadows.shadowOf(game).peekNextStartedActivity() != null);
        return TestSupport.nextStarted(game);
    }

    private String sendCode(EditText phoneInput, View send, String phone) throws Exception {
        phoneInput.setText(phone);
        send.performClick();
        // The code is read back from AccountOps once the server has recorded it, so the test never
        // has to know it in advance. await fails if no code is recorded for that phone.
        await(() -> AccountOps.lastSmsCode(phone) != null);
        return AccountOps.lastSmsCode(phone);
    }

    private void awaitToast(String text) throws Exception {
        // Only the latest toast's text is compared, so a matching toast followed by any other
        // toast does not count.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fills the password panel and submits with no wait; callers then await a toast or the next
     * activity.
     */
    private void passwordLogin(LoginActivity login, String name, String password) {
        PasswordLoginFragment panel = login.passwordLoginFragment;
        panel.usernameInput.setText(name);
        panel.passwordInput.setText(password);
        panel.submitButton.performClick();
    }

    @Test
    public void phoneCodeLogsInAndWrongCodeIsRefusedOnThePanel() throws Exception {
        LoginActivity login = open();
        PhoneLoginFragment panel = login.phoneLoginFragment;
        assertTrue(panel.isVisible());
        String code = sendCode(panel.phoneInput, panel.sendCodeView, "13800000011");
        awaitToast("验证码发送成功，请注意查收");

        // The wrong code is chosen so it always differs from the real one: 111111 if the sent code
        // is 000000, otherwise 000000.
        panel.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        panel.submitButton.performClick();
        awaitToast("验证码错误");
        // After the refusal the phone panel is still shown, the page is open and no user is
        // stored.
        assertTrue(panel.isVisible());
        assertFalse(login.isFinishing());
        assertNull(UserManager.getUserInfo());

        panel.codeInput.setText(code);
        panel.submitButton.performClick();
        assertTrue(opened() instanceof ChooseSubAccountActivity);
        assertTrue(login.isFinishing());
        assertEquals("13800000011", UserManager.getUserName());
    }

    @Test
    public void registerThenPasswordLoginAndWrongPasswordIsRefused() throws Exception {
        LoginActivity login = open();
        // registerView on the phone panel switches to the register panel. Here and in the other
        // panel switches, a settle of 50 comes before the new panel's isVisible is checked.
        login.phoneLoginFragment.registerView.performClick();
        TestSupport.settle(50);
        assertTrue(login.registerFragment.isVisible());
        login.registerFragment.usernameInput.setText("player01");
        login.registerFragment.passwordInput.setText("pass1234");
        login.registerFragment.submitButton.performClick();
        assertTrue(opened() instanceof ChooseSubAccountActivity);
        assertEquals("player01", UserManager.getUserName());
        UserAdapter.getInstance().logout(game);

        login = open();
        login.phoneLoginFragment.passwordLoginView.performClick();
        TestSupport.settle(50);
        assertTrue(login.passwordLoginFragment.isVisible());
        // After the logout, the password panel comes prefilled with the name registered last.
        assertEquals("player01", login.passwordLoginFragment.usernameInput.getText().toString());
        passwordLogin(login, "player01", "wrong");
        awaitToast("账号或密码错误");
        assertNull(UserManager.getUserInfo());
        assertFalse(login.isFinishing());

        login.quickLoginFragment.passwordLoginView.performClick();
        passwordLogin(login, "player01", "pass1234");
        assertTrue(opened() instanceof ChooseSubAccountActivity);
        assertEquals("player01", UserManager.getUserName());
    }

    @Test
    public void storedAccountLogsInByTokenAutomaticallyOrFromTheQuickPanel() throws Exception {
        // Two accounts log in in turn, so two accounts are stored and 13800000022 is the last one.
        TestSupport.login(game, "13800000021");
        TestSupport.login(game, "13800000022");

        // next start of the game: the last account logs in by itself after a moment
        UserManager.setUserInfo(null);
        LoginActivity login = open();
        assertTrue(login.accountFragment.isVisible());
        // The account panel masks the middle four digits: 13800000022 shows as 138****0022.
        assertEquals("138****0022", login.accountFragment.usernameView.getText().toString());
        // Idling the main looper for 2000 ms lets the delayed automatic login fire. The first
        // token-login request SdkServer records must carry the last account's username.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(opened() instanceof ChooseSubAccountActivity);
        assertEquals("13800000022", UserManager.getUserName());
        assertEquals("13800000022", SdkServer.received(LoginTask.OPTYPE_TOKEN).get(0).get("username"));

        // login without auto login: the quick panel lists the stored accounts
        SdkUtils.enterSdkWithCurrentListener(game);
        login = (LoginActivity) TestSupport.nextStarted(game);
        TestSupport.settle(50);
        assertTrue(login.quickLoginFragment.isVisible());
        // Each row of the quick panel's list is a ViewGroup whose first child is the name
        // TextView. Clicking the row for 13800000021 makes it the selected account shown in
        // usernameView.
        ViewGroup list = login.quickLoginFragment.accountListLayout;
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            if ("13800000021".equals(name.getText().toString())) {
                name.performClick();
            }
        }
        assertEquals("13800000021", login.quickLoginFragment.usernameView.getText().toString());
        login.quickLoginFragment.submitButton.performClick();
        ChooseSubAccountActivity choose = (ChooseSubAccountActivity) opened();
        assertEquals("13800000021", UserManager.getUserName());
        // The sub-account list fills only after the server answers. Tapping its first row
        // completes the login, and the float bar is then shown.
        await(() -> choose.accountListLayout.getChildCount() > 0);
        choose.accountListLayout.getChildAt(0).performClick();
        assertTrue(FloatBarManager.isFloatBarShowing());

        // after logins without logout, logout still takes the float bar away
        UserAdapter.getInstance().logout(game);
        assertFalse(FloatBarManager.isFloatBarShowing());
    }

    @Test
    public void aPassedUserWithoutATokenLeavesTheStoredAccountToLogIn() throws Exception {
        TestSupport.login(game, "13800000023");
        // The passed user has a name and an id but no token. The account panel therefore shows the
        // stored 13800000023 rather than the passed 13800000024.
        UserInfo passed = new UserInfo();
        passed.setUserName("13800000024");
        passed.setUserId("1");
        SdkUtils.startLoginWithUser(game, passed);
        LoginActivity login = (LoginActivity) TestSupport.nextStarted(game);
        TestSupport.settle(50);
        assertTrue(login.accountFragment.isVisible());
        assertEquals("138****0023", login.accountFragment.usernameView.getText().toString());
    }

    @Test
    public void forgotPasswordResetsItByCodeAndTheNewPasswordLogsIn() throws Exception {
        TestSupport.login(game, "13800000031");
        // The server-side Account object is held so its password field can be checked directly
        // after the reset.
        AccountOps.Account account = AccountOps.find(UserManager.getUserId());
        UserAdapter.getInstance().logout(game);
        LoginActivity login = open();
        login.phoneLoginFragment.passwordLoginView.performClick();
        login.passwordLoginFragment.forgotPasswordView.performClick();
        TestSupport.settle(50);
        PhonePasswordFragment forgot = login.forgotPasswordFragment;
        assertTrue(forgot.isVisible());
        // The forgot-password panel sends its own code to the stored phone; that code, plus a new
        // password, makes up the reset.
        String code = sendCode(forgot.phoneInput, forgot.sendCodeView, "13800000031");
        forgot.codeInput.setText(code);
        forgot.passwordInput.setText("newpass1");
        forgot.submitButton.performClick();
        // A successful reset finishes this login page and starts a new one, which opened() then
        // takes from the queue.
        await(login::isFinishing);
        assertEquals("newpass1", account.password);

        // the login page opens again; the new password logs in
        login = (LoginActivity) opened();
        login.phoneLoginFragment.passwordLoginView.performClick();
        passwordLogin(login, "13800000031", "newpass1");
        assertTrue(opened() instanceof ChooseSubAccountActivity);
        assertEquals("13800000031", UserManager.getUserName());
    }

    @Test
    public void resetPanelChangesThePasswordAndRefusesAWrongOldOne() throws Exception {
        LoginActivity login = open();
        login.phoneLoginFragment.registerView.performClick();
        // Registering player02 gives an account with a known password. The sub-account page that
        // follows is taken and ignored before the logout.
        login.registerFragment.usernameInput.setText("player02");
        login.registerFragment.passwordInput.setText("pass1234");
        login.registerFragment.submitButton.performClick();
        opened();
        UserAdapter.getInstance().logout(game);

        login = open();
        login.phoneLoginFragment.passwordLoginView.performClick();
        login.passwordLoginFragment.modifyPasswordView.performClick();
        TestSupport.settle(50);
        ResetPasswordFragment reset = login.resetPasswordFragment;
        assertTrue(reset.isVisible());
        reset.usernameInput.setText("player02");
        reset.oldPasswordInput.setText("wrong");
        reset.passwordInput.setText("pass5678");
        reset.submitButton.performClick();
        // The wrong old password is refused with a toast and the reset panel stays shown.
        awaitToast("账号或原密码错误");
        assertTrue(reset.isVisible());

        // The retry changes only the old password, keeping the name and the new password typed
        // earlier.
        reset.oldPasswordInput.setText("pass1234");
        reset.submitButton.performClick();
        await(login::isFinishing);
        login = (LoginActivity) opened();
        login.phoneLoginFragment.passwordLoginView.performClick();
        passwordLogin(login, "player02", "pass5678");
        assertTrue(opened() instanceof ChooseSubAccountActivity);
    }

    @Test
    public void staleTokenIsRefusedAndTheQuickPanelKeepsTheAccount() throws Exception {
        TestSupport.login(game, "13800000061");
        // With the token cleared on the server-side account, the token the client stored no longer
        // matches.
        AccountOps.find(UserManager.getUserId()).token = null; // signed out elsewhere

        LoginActivity login = open();
        // After the 2000 ms auto-login delay the token login is refused. The page stays open, and
        // the quick panel shows the account with its full number.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        awaitToast("登录已失效，请重新登录");
        assertTrue(login.quickLoginFragment.isVisible());
        assertEquals("13800000061", login.quickLoginFragment.usernameView.getText().toString());
        assertFalse(login.isFinishing());
    }
}
