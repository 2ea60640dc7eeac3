/*
 * Sends the phone number and purpose type with a user id and token supplied by the caller; nothing
 * is read from the reply.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 发送短信验证码。type：1 登录，2 找回密码，3 绑定手机
 */
public class SmsCodeTask extends BaseTask {
    public static final int OPTYPE = 201;

    public SmsCodeTask send(String userId, String token, String phone, int type) {
        post(OPTYPE, "userid", userId, "token", token, "phone", phone, "type", type);
        return this;
    }
}
