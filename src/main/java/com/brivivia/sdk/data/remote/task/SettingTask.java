/*
 * Loads the current user's settings-page account state with the stored user id and token and reads
 * two fields from the reply data.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 个人设置页的账号状态：绑定的手机号（已打码，未绑定为空）与实名状态（1 为已实名）
 */
public class SettingTask extends BaseTask {
    public static final int OPTYPE = 610;

    public SettingTask request() {
        post(OPTYPE, "userid", UserManager.getUserId(), "token", UserManager.getToken());
        return this;
    }

    public String getPhone() {
        // A missing key gives an empty string here and 0 below, the same values the server would
        // send for an unbound or unverified account.
        return data.optString("phone");
    }

    public int getIdentityState() {
        return data.optInt("identityState");
    }
}
