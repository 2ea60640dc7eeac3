/*
 * Four entry points, each posting one optype with its credentials. None of them sends a stored
 * token except loginByToken, because these calls are what produce the account. After a call, the
 * getters read the shared data object: user and control are parsed when asked for, and they return
 * null when absent.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.ControlInfo;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.data.remote.BaseTask;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录与注册。应答 data：user（账号）、sessionid（会话id）、control（实名与防沉迷配置），
 * 手机号登录时另有 accounts（该手机号下的全部账号）
 */
public class LoginTask extends BaseTask {
    /** 手机号+短信验证码登录，首次登录即注册 */
    public static final int OPTYPE_PHONE = 202;
    /** 账号密码登录 */
    public static final int OPTYPE_PASSWORD = 203;
    /** 以保存的token登录 */
    public static final int OPTYPE_TOKEN = 204;
    /** 账号密码注册 */
    public static final int OPTYPE_REGISTER = 205;

    public LoginTask loginByCode(String phone, String code) {
        post(OPTYPE_PHONE, "phone", phone, "code", code);
        return this;
    }

    public LoginTask loginByPassword(String userName, String password) {
        post(OPTYPE_PASSWORD, "username", userName, "password", password);
        return this;
    }

    /**
     * Sends the saved user name, token and user id. Any of them that is null is left out.
     */
    public LoginTask loginByToken(String userName, String token, String userId) {
        post(OPTYPE_TOKEN, "username", userName, "token", token, "userid", userId);
        return this;
    }

    public LoginTask register(String userName, String password) {
        post(OPTYPE_REGISTER, "username", userName, "password", password);
        return this;
    }

    public UserInfo getUserInfo() {
        JSONObject user = data.optJSONObject("user");
        return user == null ? null : UserInfo.fromJson(user);
    }

    public String getSessionId() {
        // Returns an empty string when the reply has no sessionid.
        return data.optString("sessionid");
    }

    /**
     * @return 应答未带时为 null
     */
    public ControlInfo getControlInfo() {
        JSONObject control = data.optJSONObject("control");
        return control == null ? null : new Gson().fromJson(control.toString(), ControlInfo.class);
    }

    /**
     * Always returns a list, which is empty for non-phone logins or when accounts is absent.
     * Entries that are not JSON objects are skipped.
     */
    public List<UserInfo> getAccounts() {
        List<UserInfo> list = new ArrayList<>();
        JSONArray accounts = data.optJSONArray("accounts");
        if (accounts != null) {
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject account = accounts.optJSONObject(i);
                if (account != null) {
                    list.add(UserInfo.fromJson(account));
                }
            }
        }
        return list;
    }
}
