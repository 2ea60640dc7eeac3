/*
 * Receives login success with the user's info, and later logout notifications.
 */
package com.brivivia.sdk.api;

import com.brivivia.sdk.common.user.UserInfo;

/**
 * 登录结果，由游戏（渠道适配层）设置
 */
public interface OnLoginListener {
    void onLoginSuccess(UserInfo userInfo);

    void onLogout();
}
