/*
 * Binds a phone number to the current UserManager account by posting the phone and SMS code under
 * optype 731. request blocks until the reply is read and returns this.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 以短信验证码绑定（或换绑）手机号
 */
public class BindPhoneTask extends BaseTask {
    public static final int OPTYPE = 731;

    public BindPhoneTask request(String phone, String code) {
        post(OPTYPE, "userid", UserManager.getUserId(), "token", UserManager.getToken(),
                "phone", phone, "code", code);
        return this;
    }
}
