/*
 * Loads what the recharge page shows for an amount: the actual price, activity text, coupon state,
 * subsidy texts, the user's account and the pay channels. One post fills data, and each getter
 * reads one field, with 0 or an empty string as the default.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.pay.entity.PayTypeInfo;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.data.remote.BaseTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 充值页信息：实付金额、活动、可用代金券、折扣补贴、用户余额与支付渠道
 */
public class PayInfoTask extends BaseTask {
    public static final int OPTYPE = 401;

    public PayInfoTask request(String userId, String token, int money) {
        post(OPTYPE, "userid", userId, "token", token, "money", money);
        return this;
    }

    public int getPayAmount() {
        return data.optInt("payAmount");
    }

    public String getActivityText() {
        return data.optString("activityText");
    }

    public int getCouponCount() {
        return data.optInt("couponCount");
    }

    public boolean isCouponEnabled() {
        // Only the number 1 counts as enabled. A missing field or any other value gives false.
        return data.optInt("couponEnabled") == 1;
    }

    public String getCouponDisabledTip() {
        return data.optString("couponDisabledTip");
    }

    public UserInfo getUserInfo() {
        JSONObject object = data.optJSONObject("userInfo");
        // The account is under userInfo here, not under user as in the login and config replies.
        // Returns null when absent.
        return object == null ? null : UserInfo.fromJson(object);
    }

    public String getSubsidyName() {
        return data.optString("subsidyName");
    }

    public String getSubsidyDesc() {
        return data.optString("subsidyDesc");
    }

    public String getSubsidyRule() {
        return data.optString("subsidyRule");
    }

    /**
     * 用户可用的支付渠道
     */
    public List<PayTypeInfo> getPayTypes() {
        // When payTypes is absent, null is passed to PayTypeInfo.listOf.
        return PayTypeInfo.listOf(data.optJSONArray("payTypes"));
    }

    /**
     * 支付模式，1 可用福利币、黑金支付
     */
    public int getPayMode() {
        return data.optInt("payMode");
    }
}
