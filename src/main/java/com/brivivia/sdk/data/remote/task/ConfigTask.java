/*
 * Fetches the SDK configuration in one request, sending the current account's id and token when
 * they exist. The getters parse sections of the shared data object on each call; the object
 * sections use a new Gson each time. applyConfig must run after request: it copies each section it
 * finds into AppConfig2, PayTypeManager or UserManager.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.BtgoAppInfo;
import com.brivivia.sdk.common.entity.ChlConfInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.pay.entity.PayTypeInfo;
import com.brivivia.sdk.common.pay.utils.PayTypeManager;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.BaseTask;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;

/**
 * 配置：其他配置（otherConfig）、盒子APP（appInfo）、渠道配置（chlConf）、用户协议说明（extraInfo）、
 * 支付渠道（payTypes、payMode）、福利币说明（welfareContent），登录后还有当前账号的最新信息（user）。
 * SDK初始化时与用户中心打开时各请求一次
 */
public class ConfigTask extends BaseTask {
    public static final int OPTYPE = 602;

    public ConfigTask request() {
        // Before login, a null userid or token is left out of the form.
        post(OPTYPE, "userid", UserManager.getUserId(), "token", UserManager.getToken());
        return this;
    }

    /**
     * @return 应答中没有时为 null
     */
    public UserInfo getUserInfo() {
        JSONObject user = data.optJSONObject("user");
        return user != null ? UserInfo.fromJson(user) : null;
    }

    /**
     * @return 应答中没有时为 null
     */
    public OtherConfigInfo getOtherConfig() {
        JSONObject config = data.optJSONObject("otherConfig");
        // Each call parses again and returns a new object. applyConfig calls these getters twice
        // per section, so each section is parsed twice there.
        return config != null ? new Gson().fromJson(config.toString(), OtherConfigInfo.class) : null;
    }

    public BtgoAppInfo getAppInfo() {
        JSONObject appInfo = data.optJSONObject("appInfo");
        return appInfo != null ? new Gson().fromJson(appInfo.toString(), BtgoAppInfo.class) : null;
    }

    public ChlConfInfo getChlConfInfo() {
        JSONObject chlConf = data.optJSONObject("chlConf");
        return chlConf != null ? new Gson().fromJson(chlConf.toString(), ChlConfInfo.class) : null;
    }

    public String getExtraInfo() {
        // The null fallback lets applyConfig tell a missing field apart from a present one.
        return data.optString("extraInfo", null);
    }

    public List<PayTypeInfo> getPayTypes() {
        // When payTypes is absent, null is passed to PayTypeInfo.listOf.
        return PayTypeInfo.listOf(data.optJSONArray("payTypes"));
    }

    public int getPayMode() {
        // Returns 0 when the reply has no payMode.
        return data.optInt("payMode");
    }

    /**
     * 把应答中的配置存入 AppConfig2 与 PayTypeManager，登录后还更新当前账号
     */
    public void applyConfig() {
        // Sections missing from the reply leave the stored values unchanged. welfareContent is the
        // exception: it is always written, and becomes an empty string when absent.
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            UserManager.getInstance().updateUserInfo(userInfo);
        }
        AppConfig2 config = AppConfig2.getInstance();
        if (getOtherConfig() != null) {
            config.setOtherConfig(getOtherConfig());
        }
        if (getAppInfo() != null) {
            config.setAppInfo(getAppInfo());
        }
        if (getChlConfInfo() != null) {
            config.setChlConfInfo(getChlConfInfo());
        }
        if (getExtraInfo() != null) {
            config.setExtraInfo(getExtraInfo());
        }
        // payMode is stored only together with pay types. If there are no pay types, the previous
        // mode stays.
        if (getPayTypes() != null) {
            PayTypeManager.setPayTypes(getPayTypes());
            PayTypeManager.setPayMode(getPayMode());
        }
        config.setWelfareContent(getWelfareContent());
    }

    public String getWelfareContent() {
        return data.optString("welfareContent");
    }
}
