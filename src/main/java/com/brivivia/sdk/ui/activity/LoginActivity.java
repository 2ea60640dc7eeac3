/*
 * Hosts the login screens as eight fragments stacked in one container and switches among them with
 * showPanel, driven by LoginPresenter callbacks. onCreate adds every fragment hidden, then
 * startAutoLogin picks the first panel from a user passed in the intent or the stored logged-in
 * user. It shows the account panel for auto login, quick login otherwise, or phone login when
 * there is no usable account. Loading states show MessageFragment and block the back key until
 * another panel is shown or the activity finishes. After login or authentication succeeds,
 * onLoginComplete opens the real-name form or sub-account choice and broadcasts LOGIN_SUCCESS
 * before the activity closes.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.base.BaseSideActivity;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserInfoStore;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.presenter.LoginPresenter;
import com.brivivia.sdk.ui.fragment.LoginAccountFragment;
import com.brivivia.sdk.ui.fragment.MessageFragment;
import com.brivivia.sdk.ui.fragment.PasswordLoginFragment;
import com.brivivia.sdk.ui.fragment.PhoneLoginFragment;
import com.brivivia.sdk.ui.fragment.PhonePasswordFragment;
import com.brivivia.sdk.ui.fragment.QuickLoginFragment;
import com.brivivia.sdk.ui.fragment.RegisterFragment;
import com.brivivia.sdk.ui.fragment.ResetPasswordFragment;

import java.util.List;

public class LoginActivity extends BaseSideActivity<LoginPresenter> implements
        LoginPresenter.LoginView {

    /**
     * 快速登录
     */
    public QuickLoginFragment quickLoginFragment;

    /**
     * 账号页面
     */
    public LoginAccountFragment accountFragment;

    /**
     * 手机登录
     */
    public PhoneLoginFragment phoneLoginFragment;

    /**
     * 密码登录
     */
    public PasswordLoginFragment passwordLoginFragment;

    /**
     * 注册帐号
     */
    public RegisterFragment registerFragment;

    /**
     * 重置密码页面
     */
    public ResetPasswordFragment resetPasswordFragment;
    /**
     * 忘记密码页面
     */
    public PhonePasswordFragment forgotPasswordFragment;

    /**
     * 加载框
     */
    public MessageFragment loadingFragment;

    /**
     * 是否可以响应返回键
     */
    public boolean backKeyEnabled = true;

    @Override
    public int getContentLayoutResId() {
        return ResourceIds.LayoutIds.activity_login;
    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
        startAutoLogin();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the loading panel (23) is up, the back key is consumed so a running request can't
        // be left halfway.
        if (keyCode == KeyEvent.KEYCODE_BACK && !backKeyEnabled) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Whatever path closes the activity, the SDK's logging-in flag is cleared and the back key
        // is re-enabled.
        SDKApi.sIsLogining = false;
        backKeyEnabled = true;
    }

    public ResetPasswordFragment getResetPasswordFragment() {
        return resetPasswordFragment;
    }

    /**
     * 初始化各个子Fragment
     */
    public final void initFragments() {
        // 多账号
        accountFragment = LoginAccountFragment.newInstance();
        // 加载中
        loadingFragment = MessageFragment.newInstance();

        // 手机登录
        phoneLoginFragment = PhoneLoginFragment.newInstance();
        // 快速登录
        quickLoginFragment = QuickLoginFragment.newInstance();

        // 密码登陆
        passwordLoginFragment = PasswordLoginFragment.newInstance();
        // 注册帐号
        registerFragment = RegisterFragment.newInstance();
        // 重置密码
        resetPasswordFragment = ResetPasswordFragment.newInstance();
        // 忘记密码
        forgotPasswordFragment = PhonePasswordFragment.newInstance();

        // 将所有Fragment add到Activity中
        FragmentManager manager = getSupportFragmentManager();
        // Every fragment is added and hidden in this one transaction, so none shows until
        // showPanel commits its own.
        FragmentTransaction ft = manager.beginTransaction();
        int containerId = ResourceIds.IdRes.layout_fragment_container;

        ft.add(containerId, loadingFragment);
        ft.add(containerId, accountFragment);
        ft.add(containerId, phoneLoginFragment);
        ft.add(containerId, quickLoginFragment);
        ft.add(containerId, passwordLoginFragment);
        ft.add(containerId, registerFragment);
        ft.add(containerId, resetPasswordFragment);
        ft.add(containerId, forgotPasswordFragment);

        // 隐藏
        ft.hide(accountFragment);
        ft.hide(phoneLoginFragment);

        ft.hide(quickLoginFragment);
        ft.hide(passwordLoginFragment);
        ft.hide(registerFragment);
        ft.hide(resetPasswordFragment);
        ft.hide(forgotPasswordFragment);
        ft.hide(loadingFragment);

        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // risk of that change not being restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 开始自动登录
     */
    public void startAutoLogin() {
        // The stored logged-in user is the fallback; a complete user passed in the intent replaces
        // it.
        UserInfo userInfo = UserInfoStore.findLoggedInUser();
        boolean isLogout = ControlConfig.getInstance().isUserLogout();

        boolean isAutoLogin;
        // 传入的账号信息是否完整
        boolean validBackgroundUser = true;

        // Auto login is on unless the intent explicitly passes false.
        isAutoLogin = getIntent().getBooleanExtra("intent_key_isauto_loading", true);
        if (getIntent().hasExtra("INTENT_KEY_USERINFO")) {
            UserInfo passedUser = getIntent().getParcelableExtra("INTENT_KEY_USERINFO");
            // A passed user counts only when username, token and user id are all non-empty;
            // otherwise the stored user stays in use.
            if (passedUser == null || TextUtils.isEmpty(passedUser
                    .getUserName()) || TextUtils.isEmpty(passedUser.getToken()) || TextUtils.isEmpty(passedUser.getUserId())) {
                validBackgroundUser = false;
            } else {
                userInfo = passedUser;
            }
        } else {
            validBackgroundUser = false;
        }

        // 如果没有完整的传入账号，且没有本地账号或上次登录已注销，则显示手机登录页面
        if (!validBackgroundUser && (null == userInfo || isLogout)) {
            showPanel(16);
        } else {
            String userName = userInfo.getUserName();
            String token = userInfo.getToken();
            String userId = userInfo.getUserId();

            // With a token, quick login always receives the account. Auto login also fills the
            // account fragment and shows panel 24; otherwise panel 17 is shown.
            if (!TextUtils.isEmpty(token)) {
                // 账号不为空，根据情况自动登录该账号或显示快速登录页面
                putAccountArgs(quickLoginFragment, userName, token, userId);
                if (isAutoLogin) {
                    putAccountArgs(accountFragment, userName, token, userId);
                    showPanel(24);
                } else {
                    showPanel(17);
                }
            } else {
                // 没有token，填写账号名即可
                Bundle bundle = quickLoginFragment.getArguments();
                bundle.putString("username", userName);
                showPanel(17);
            }
        }
    }

    public final void putAccountArgs(Fragment fragment, String userName, String token, String userId) {
        // The fragment's own arguments bundle is reused, and one is created and attached when
        // there is none. The keys username, token and userid match those read back in
        // resumeLoginFlow.
        Bundle bundle = fragment.getArguments();
        if (null == bundle) {
            bundle = new Bundle();
            fragment.setArguments(bundle);
        }
        bundle.putString("username", userName);
        bundle.putString("token", token);
        bundle.putString("userid", userId);
    }

    /**
     * 以快速登录类型把账号信息交给presenter
     */
    public void requestQuickVerify(String userName, String token, String userId) {
        // A fresh bundle with the same three keys is tagged VERIFY_TOKEN. resumeLoginFlow later
        // reads these keys back through getVerifyArgs to refill quick login.
        Bundle bundle = new Bundle();
        bundle.putString("username", userName);
        bundle.putString("token", token);
        bundle.putString("userid", userId);
        getPresenter().startVerify(LoginPresenter.VERIFY_TOKEN, bundle);
    }


    /**
     * 显示指定的页面
     */
    public void showPanel(int type) {
        // No fragment transaction is started once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // Only 23 disables the back key; every other code, including unknown ones, re-enables it.
        backKeyEnabled = (23 != type);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Everything is hidden first, so exactly one panel shows for a known code, while an
        // unlisted code such as 18 leaves all of them hidden.
        ft.hide(accountFragment);
        ft.hide(phoneLoginFragment);
        ft.hide(quickLoginFragment);
        ft.hide(passwordLoginFragment);
        ft.hide(registerFragment);
        ft.hide(resetPasswordFragment);
        ft.hide(forgotPasswordFragment);
        ft.hide(loadingFragment);

        switch (type) {
            // 手机登录
            case 16:
                ft.show(phoneLoginFragment);
                break;
            // 快速登录
            case 17:
                ft.show(quickLoginFragment);
                break;
            case 19:
                // Prefill data is fetched from the presenter each time the panel is shown.
                passwordLoginFragment.setPrefillInfo(getPresenter().getPrefillInfo());
                ft.show(passwordLoginFragment);
                break;
            case 20:
                registerFragment.setPrefillInfo(getPresenter().getPrefillInfo());
                ft.show(registerFragment);
                break;
            case 21:
                ft.show(resetPasswordFragment);
                break;
            case 22:
                ft.show(forgotPasswordFragment);
                break;
            case 23:
                ft.show(loadingFragment);
                break;
            case 24:
                ft.show(accountFragment);
                break;
            default:
                break;
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showLoginLoading() {
        // The loading panel is shown first, then its message text is set.
        showPanel(23);
        loadingFragment.showMessage("正在登录，请稍候...");
    }

    @Override
    public void showRegisterLoading() {
        showPanel(23);
        loadingFragment.showMessage("正在注册，请稍候...");
    }

    @Override
    public void showResetLoading() {
        showPanel(23);
        loadingFragment.showMessage("正在重置密码，请稍候...");
    }

    @Override
    public void showResetPasswordPanel() {
        showPanel(21);
    }

    @Override
    public void showForgotPasswordPanel() {
        showPanel(22);
    }

    @Override
    public void resumeLoginFlow() {
        // A phone verification goes back to the phone panel. Any other type goes to quick login,
        // which for the token type is refilled from the presenter's saved arguments.
        int type = getPresenter().getVerifyType();
        if (type == LoginPresenter.VERIFY_PHONE) {
            showPanel(16);
        } else {
            showPanel(17);
            if (type == LoginPresenter.VERIFY_TOKEN) {
                Bundle bundle = getPresenter().getVerifyArgs();
                String userName = bundle.getString("username");
                String token = bundle.getString("token");
                String userId = bundle.getString("userid");
                quickLoginFragment.fillAccount(userName, token, userId);
            }
        }
    }

    @Override
    public void resumeRegisterFlow() {
        // Same routing as resumeLoginFlow, used after a register attempt ends.
        int type = getPresenter().getVerifyType();
        if (type == LoginPresenter.VERIFY_PHONE) {
            showPanel(16);
        } else {
            showPanel(17);
            if (type == LoginPresenter.VERIFY_TOKEN) {
                Bundle bundle = getPresenter().getVerifyArgs();
                String userName = bundle.getString("username");
                String token = bundle.getString("token");
                String userId = bundle.getString("userid");
                quickLoginFragment.fillAccount(userName, token, userId);
            }
        }
    }

    @Override
    public void onPasswordChanged() {
        showMessage("已更改密码");
        // Re-enters the SDK with the current listener before this screen closes.
        SdkUtils.enterSdkWithCurrentListener(this);
        finish();
    }

    @Override
    public void refreshAccountFragment() {
        if (null != quickLoginFragment) {
            quickLoginFragment.refreshAccounts();
        }
    }

    @Override
    public void onAuthSuccess() {
        // Clearing the logout flag lets the next startAutoLogin use the stored user.
        ControlConfig.getInstance().setUserIsLogout(false);
        onLoginComplete();
        finish();
    }

    @Override
    public void onLoginSucceeded() {
        // Unlike onAuthSuccess, this leaves the logout flag unchanged.
        onLoginComplete();
        finish();
    }

    /**
     * 登录成功
     */
    public final void onLoginComplete() {
        // 未实名且需要实名时打开实名认证页面
        if (null != UserManager.getUserInfo()) {
            // With identity state other than 1 and a non-zero game identity mode, this opens
            // IdentityCollectActivity as type 1, whose onDestroy later leads to sub-account choice
            // or login. Otherwise sub-account choice opens directly. With no user info neither
            // happens, but the broadcast is still sent.
            if (UserManager.getUserInfo().getIdentityState() != 1 && AppConfig2.getInstance().getGameIdentityMode() != 0) {
                Intent intent = new Intent(LoginActivity.this, IdentityCollectActivity.class);
                intent.putExtra("key_real_name_type", 1);
                startActivity(intent);
            } else {
                JumpRouter.openChooseSubAccountDefault();
            }
        }

        //发送登陆成功广播
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.LOGIN_SUCCESS));
    }

    /**
     * 账号列表加载完成
     */
    @Override
    public void onAccountsLoaded(List<UserInfo> accountList, int type) {
        // Type 0 fills the quick login list; any other type fills the phone login list.
        if (type == 0) {
            quickLoginFragment.setAccountList(accountList);
        } else {
            phoneLoginFragment.setAccountList(accountList);
        }
    }

}
