/*
 * Runs login, registration and password changes on a background thread and reports to a LoginView.
 * startVerify records a verify type and its Bundle, shows a loading state and posts MSG_VERIFY.
 * verify picks the LoginTask call for that type. It then reports failure, or hands a multi-account
 * list back for the user to choose, or stores the session and user and reports success. Password
 * reset and change share one argument array and one success message but fail to different panels.
 * The UI handler reads verifyType again to choose its callbacks, so it reflects the most recent
 * startVerify.
 */
package com.brivivia.sdk.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.ControlInfo;
import com.brivivia.sdk.common.statistic.EventReporter;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserInfoStore;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.task.LoginTask;
import com.brivivia.sdk.data.remote.task.PasswordTask;

import java.util.List;

/**
 * 登录、注册与修改密码
 */
public class LoginPresenter extends BaseWorkerPresenter<LoginPresenter.LoginView> {

    /** 手机号+验证码登录，参数 phone、code */
    public static final int VERIFY_PHONE = 1;
    /** 账号密码登录，参数 username、password */
    public static final int VERIFY_PASSWORD = 2;
    /** 保存的token登录，参数 username、token、userid */
    public static final int VERIFY_TOKEN = 3;
    /** 账号密码注册，参数 username、password */
    public static final int VERIFY_REGISTER = 4;

    private static final int MSG_VERIFY = 1;
    private static final int MSG_RESET = 2;
    private static final int MSG_MODIFY = 3;
    private static final int MSG_LOGIN_DONE = 11;
    private static final int MSG_LOGIN_FAILED = 12;
    private static final int MSG_ACCOUNTS = 13;
    private static final int MSG_PASSWORD_DONE = 14;
    private static final int MSG_RESET_FAILED = 15;
    private static final int MSG_MODIFY_FAILED = 16;

    /**
     * Set by startVerify and read both by verify on the background thread and by the UI handler
     * when the result arrives.
     */
    private int verifyType;
    /**
     * Starts empty so getPrefillInfo works before any login; startVerify replaces a null argument
     * with a fresh Bundle for the same reason.
     */
    private Bundle verifyArgs = new Bundle();
    /**
     * Either phone, code and new password for a reset, or user name, old password and new password
     * for a change; the last call wins.
     */
    private String[] passwordArgs;

    public LoginPresenter(LoginView view) {
        super(view);
    }

    public int getVerifyType() {
        return verifyType;
    }

    public Bundle getVerifyArgs() {
        return verifyArgs;
    }

    /**
     * 密码登录、注册页面预填的账号：最近一次登录请求的账号，否则为本地最近登录的账号
     */
    public String getPrefillInfo() {
        // Example: after a password login with username set, that name is returned. A phone
        // login's Bundle has no username, so the most recently logged-in saved user's name is
        // used, or an empty string if there is none.
        String userName = verifyArgs.getString("username");
        if (TextUtils.isEmpty(userName)) {
            UserInfo last = UserInfoStore.findLoggedInUser();
            userName = last == null ? "" : last.getUserName();
        }
        return userName;
    }

    /**
     * 发起登录或注册，结果回到 onAuthSuccess/onLoginSucceeded 或 resumeLoginFlow/resumeRegisterFlow
     */
    public void startVerify(int type, Bundle args) {
        verifyType = type;
        verifyArgs = args == null ? new Bundle() : args;
        if (type == VERIFY_REGISTER) {
            mView.showRegisterLoading();
        } else {
            mView.showLoginLoading();
        }
        sendEmptyBackgroundMessageDelayed(MSG_VERIFY, 0);
    }

    /**
     * 本地保存的账号列表（快速登录）
     */
    public void loadLocalAccounts() {
        // Runs on the calling thread. Type 0 marks these as locally saved accounts, while the
        // phone-login account choice uses 1.
        mView.onAccountsLoaded(UserInfoStore.loadAllUsers(), 0);
    }

    /**
     * 从本地删除一个账号
     */
    public void deleteLocalAccount(UserInfo userInfo) {
        UserInfoStore.deleteUser(userInfo);
        // The view is told to refresh rather than being handed the new list.
        mView.refreshAccountFragment();
    }

    /**
     * 以短信验证码重置密码
     */
    public void resetPassword(String phone, String code, String newPassword) {
        passwordArgs = new String[]{phone, code, newPassword};
        mView.showResetLoading();
        sendEmptyBackgroundMessageDelayed(MSG_RESET, 0);
    }

    /**
     * 以原密码修改密码
     */
    public void modifyPassword(String userName, String oldPassword, String newPassword) {
        passwordArgs = new String[]{userName, oldPassword, newPassword};
        mView.showResetLoading();
        sendEmptyBackgroundMessageDelayed(MSG_MODIFY, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case MSG_VERIFY:
                verify();
                break;
            case MSG_RESET: {
                PasswordTask task = new PasswordTask().reset(passwordArgs[0], passwordArgs[1], passwordArgs[2]);
                // Both outcomes carry the server message; success and failure differ only in the
                // message code.
                sendResult(task.isSuccess() ? MSG_PASSWORD_DONE : MSG_RESET_FAILED, task.getMessage());
                break;
            }
            case MSG_MODIFY: {
                PasswordTask task = new PasswordTask().modify(passwordArgs[0], passwordArgs[1], passwordArgs[2]);
                sendResult(task.isSuccess() ? MSG_PASSWORD_DONE : MSG_MODIFY_FAILED, task.getMessage());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs on the background thread. An unknown verify type returns before any request and posts
     * nothing, so the view gets no callback. A reply counts as success only if the task succeeded
     * and also produced user info.
     */
    private void verify() {
        Bundle args = verifyArgs;
        LoginTask task = new LoginTask();
        switch (verifyType) {
            case VERIFY_PHONE:
                task.loginByCode(args.getString("phone"), args.getString("code"));
                break;
            case VERIFY_PASSWORD:
                task.loginByPassword(args.getString("username"), args.getString("password"));
                break;
            case VERIFY_TOKEN:
                task.loginByToken(args.getString("username"), args.getString("token"), args.getString("userid"));
                break;
            case VERIFY_REGISTER:
                task.register(args.getString("username"), args.getString("password"));
                break;
            default:
                return;
        }
        UserInfo userInfo = task.getUserInfo();
        if (!task.isSuccess() || userInfo == null) {
            sendResult(MSG_LOGIN_FAILED, task.getMessage());
            return;
        }
        // 同一手机号下有多个账号时先让用户选择，选中后以token登录
        List<UserInfo> accounts = task.getAccounts();
        // Only phone logins branch here, and nothing is stored before the accounts go to the view.
        if (verifyType == VERIFY_PHONE && accounts.size() > 1) {
            Message message = obtainUiMessage();
            message.what = MSG_ACCOUNTS;
            message.obj = accounts;
            message.sendToTarget();
            return;
        }
        // Control info, session token, current user and saved user are all set before the success
        // message is posted. That is why the UI handler's UserManager check sees the new user.
        ControlInfo controlInfo = task.getControlInfo();
        if (controlInfo != null) {
            AppConfig2.getInstance().setControlInfo(controlInfo);
        }
        AppConfig2.getInstance().setSessionToken(task.getSessionId());
        UserManager.setUserInfo(userInfo);
        UserInfoStore.saveUser(userInfo);
        sendResult(MSG_LOGIN_DONE, task.getMessage());
    }

    /**
     * Posts a UI message whose payload is the server message string.
     */
    private void sendResult(int what, String message) {
        Message msg = obtainUiMessage();
        msg.what = what;
        msg.obj = message;
        msg.sendToTarget();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_LOGIN_DONE:
                // 统计：新账号先报注册，再报登录
                if (UserManager.getUserInfo() != null && UserManager.getUserInfo().getIsNewUser() == 1) {
                    EventReporter.reportRegisterEvent(true);
                }
                EventReporter.reportLoginEvent(true);
                // 以账号凭据登录时清除注销标记；token登录只在未注销时发生
                if (verifyType == VERIFY_TOKEN) {
                    mView.onLoginSucceeded();
                } else {
                    mView.onAuthSuccess();
                }
                break;
            case MSG_LOGIN_FAILED:
                mView.showMessage((String) msg.obj);
                // Failures are counted in statistics as register or login depending on the request
                // type, and the view goes back to the matching form.
                if (verifyType == VERIFY_REGISTER) {
                    EventReporter.reportRegisterEvent(false);
                    mView.resumeRegisterFlow();
                } else {
                    EventReporter.reportLoginEvent(false);
                    mView.resumeLoginFlow();
                }
                break;
            case MSG_ACCOUNTS:
                mView.resumeLoginFlow();
                // The loading state is cleared first, then the accounts from a phone login are
                // shown with type 1.
                mView.onAccountsLoaded((List<UserInfo>) msg.obj, 1);
                break;
            case MSG_PASSWORD_DONE:
                mView.onPasswordChanged();
                break;
            // A reset failure goes back to the forgot-password panel and a change failure to the
            // reset panel, each after showing the server message.
            case MSG_RESET_FAILED:
                mView.showMessage((String) msg.obj);
                mView.showForgotPasswordPanel();
                break;
            case MSG_MODIFY_FAILED:
                mView.showMessage((String) msg.obj);
                mView.showResetPasswordPanel();
                break;
            default:
                break;
        }
    }

    public interface LoginView {
        void showLoginLoading();

        void showRegisterLoading();

        void showResetLoading();

        void showResetPasswordPanel();

        void showForgotPasswordPanel();

        void resumeLoginFlow();

        void resumeRegisterFlow();

        void onPasswordChanged();

        void refreshAccountFragment();

        void onAuthSuccess();

        void onLoginSucceeded();

        void onAccountsLoaded(List<UserInfo> accountList, int type);

        /**
         * 提示服务端返回的信息
         */
        void showMessage(String message);
    }
}
