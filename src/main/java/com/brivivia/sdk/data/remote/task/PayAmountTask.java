/*
 * Asks the server what will actually be paid for money after an optional coupon and the subsidy
 * flag. A null couponId is left out of the form. The getters return 0 or an empty string when the
 * reply lacks a field.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 使用代金券或折扣补贴后的实付金额
 */
public class PayAmountTask extends BaseTask {
    public static final int OPTYPE = 402;

    public PayAmountTask request(String userId, String token, int money, String couponId, int useSubsidy) {
        post(OPTYPE, "userid", userId, "token", token, "money", money, "couponid", couponId,
                "usesubsidy", useSubsidy);
        return this;
    }

    public String getActivityText() {
        return data.optString("activityText");
    }

    public int getPayAmount() {
        return data.optInt("payAmount");
    }
}
