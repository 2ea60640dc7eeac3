/*
 * Changes a password in one of two ways. reset posts the phone, SMS code and new password. modify
 * posts the user name, old password and new password. Neither sends a token.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 修改密码
 */
public class PasswordTask extends BaseTask {
    /** 以手机短信验证码重置密码 */
    public static final int OPTYPE_RESET = 206;
    /** 以原密码修改密码 */
    public static final int OPTYPE_MODIFY = 207;

    public PasswordTask reset(String phone, String code, String password) {
        post(OPTYPE_RESET, "phone", phone, "code", code, "password", password);
        return this;
    }

    public PasswordTask modify(String userName, String oldPassword, String password) {
        post(OPTYPE_MODIFY, "username", userName, "oldpassword", oldPassword, "password", password);
        return this;
    }
}
