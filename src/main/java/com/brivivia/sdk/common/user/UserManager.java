/*
 * Holds process-wide login state in static volatile fields: the current UserInfo and the chosen
 * sub-account id. setUserInfo sets the UserInfo and updateUserInfo replaces it. login() only
 * records the game's listener and opens the login screen. The game hears of success only when
 * notifyLoginSuccess receives a sub-account, and hears of logout through logout(), which also
 * clears the session token and records the logout in ControlConfig. While nobody is logged in, the
 * static getters return "", 0 or 0f.
 */
package com.brivivia.sdk.common.user;

import android.app.Activity;
import android.text.TextUtils;

import com.brivivia.sdk.api.OnLoginListener;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.core.AltChecker;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.common.utils.SdkUtils;

import java.text.DecimalFormat;

/**
 * 当前登录账号与登录流程。登录成功时由 LoginPresenter 设置，注销时清除。
 */
public class UserManager {
    /**
     * Only the instance methods updateUserInfo, setBalance and setCoin need this object; all state
     * is static.
     */
    private static final UserManager instance = new UserManager();

    private static volatile UserInfo userInfo;

    /**
     * 选中的小号id，选择小号后才告知游戏
     */
    private static volatile String subAccountId;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
        // A new account starts with no sub-account chosen, so getSubAccountId returns null until
        // notifyLoginSuccess runs.
        subAccountId = null;
    }

    /**
     * 游戏发起登录：记下登录监听并打开登录页面（自动登录），登录页面已打开时不再重复打开。
     * 选定小号后由 notifyLoginSuccess 告知游戏
     */
    public static void login(Activity activity, OnLoginListener listener) {
        // Stores the listener even when a login screen is already open, so the latest caller
        // receives the result.
        SdkContext.setLoginListener(listener);
        if (!SDKApi.sIsLogining) {
            SdkUtils.startLoginActivity(activity, true);
        }
    }

    /**
     * 选定小号，登录完成，告知游戏（游戏以 getSubAccountId 取得小号id）
     */
    public static void notifyLoginSuccess(String chosenSubAccountId) {
        subAccountId = chosenSubAccountId;
        // Sets the sub-account and the AltChecker flag before the listener runs, so the game can
        // read getSubAccountId inside onLoginSuccess.
        AltChecker.altActive = true;
        OnLoginListener listener = SdkContext.getLoginListener();
        // With no listener or no current account nothing is reported, although the sub-account and
        // the flag are still set.
        if (listener != null && userInfo != null) {
            listener.onLoginSuccess(userInfo);
        }
    }

    /**
     * 注销：清除当前账号与会话，记下注销（下次登录从手机号登录开始），告知游戏
     */
    public static void logout() {
        // Clears state before onLogout runs, so isLogin() is already false inside the callback.
        userInfo = null;
        subAccountId = null;
        AltChecker.altActive = false;
        AppConfig2.getInstance().setSessionToken(null);
        ControlConfig.getInstance().setUserIsLogout(true);
        OnLoginListener listener = SdkContext.getLoginListener();
        if (listener != null) {
            listener.onLogout();
        }
    }

    /**
     * 当前账号是否已实名
     */
    public static boolean isIdentityVerify() {
        // Counts a logged-out state as not verified, because getIdentityState returns 0 then.
        return getIdentityState() == 1;
    }

    /**
     * 当前账号，未登录时为 null
     */
    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static boolean isLogin() {
        return userInfo != null;
    }

    public static String getUserId() {
        return userInfo == null ? "" : userInfo.getUserId();
    }

    public static String getToken() {
        return userInfo == null ? "" : userInfo.getToken();
    }

    public static String getUserName() {
        return userInfo == null ? "" : userInfo.getUserName();
    }

    /**
     * 登录应答给出的会话id，与token不同
     */
    public static String getSessionId() {
        // Read from AppConfig2 rather than from UserInfo, so it survives updateUserInfo; logout()
        // sets it to null.
        return AppConfig2.getInstance().getSessionToken();
    }

    public static String getNickName() {
        return userInfo == null ? "" : userInfo.getNickName();
    }

    public static String getAvatarUrl() {
        return userInfo == null ? "" : userInfo.getAvatarUrl();
    }

    /**
     * 实名状态，1 为已实名
     */
    public static int getIdentityState() {
        return userInfo == null ? 0 : userInfo.getIdentityState();
    }

    /**
     * 出生日期 yyyyMMdd，未实名时为空
     */
    public static String getBirthDate() {
        return userInfo == null ? "" : userInfo.getBirthDate();
    }

    public static int getVipLevel() {
        return userInfo == null ? 0 : userInfo.getVipLevel();
    }

    public static int getVipState() {
        return userInfo == null ? 0 : userInfo.getVipState();
    }

    public static int getVipIconLevel() {
        return userInfo == null ? 0 : userInfo.getVipIconLevel();
    }

    public static float getWelfareBalance() {
        return userInfo == null ? 0f : userInfo.getWelfareBalance();
    }

    public static String getWelfareBalanceText() {
        return formatBalance(getWelfareBalance());
    }

    public static float getBlackGoldBalance() {
        return userInfo == null ? 0f : userInfo.getBlackGoldBalance();
    }

    public static String getBlackGoldBalanceText() {
        return formatBalance(getBlackGoldBalance());
    }

    public static float getCoinBalance() {
        return userInfo == null ? 0f : userInfo.getCoinBalance();
    }

    public static String getCoinBalanceText() {
        return formatBalance(getCoinBalance());
    }

    private static String formatBalance(float value) {
        // Formats to at most two decimals with trailing zeros dropped: 12.0 gives "12", 6.5 gives
        // "6.5" and 3.456 gives "3.46".
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * 账号所属渠道号
     */
    public static String getChannelId() {
        return userInfo == null ? "" : userInfo.getChannelId();
    }

    public static boolean hasUserChannel() {
        // True when the account carries a non-empty channel id; false when logged out.
        return !TextUtils.isEmpty(getChannelId());
    }

    /**
     * 盒子渠道号（账号注册时的用户渠道）
     */
    public static String getBoxChannelId() {
        return userInfo == null ? "" : userInfo.getUserChannelId();
    }

    /**
     * 上报给头条统计的用户唯一id
     */
    public static String getUserUniqueId() {
        return userInfo == null ? "" : userInfo.getToutiaoUid();
    }

    /**
     * 选定的小号id，未选定时为 null
     */
    public static String getSubAccountId() {
        return subAccountId;
    }

    /**
     * 用服务端新给出的账号信息更新当前账号，服务端未给出token时保留原token
     */
    public void updateUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        // Reads the volatile field once, so a concurrent logout cannot null it between the check
        // and the use.
        UserInfo current = userInfo;
        if (current != null && TextUtils.isEmpty(info.getToken())) {
            // Copies the old token into the new object, so a profile refresh without a token keeps
            // the session usable. With nobody logged in, an empty token stays empty.
            info.setToken(current.getToken());
        }
        // Keeps subAccountId, unlike setUserInfo.
        userInfo = info;
    }

    /**
     * 余额支付后的福利币余额
     */
    public void setBalance(float balance) {
        UserInfo current = userInfo;
        // Drops the value when nobody is logged in.
        if (current != null) {
            current.setWelfareBalance(balance);
        }
    }

    /**
     * 余额支付后的平台币余额
     */
    public void setCoin(float coin) {
        UserInfo current = userInfo;
        // Drops the value when nobody is logged in.
        if (current != null) {
            current.setCoinBalance(coin);
        }
    }
}
