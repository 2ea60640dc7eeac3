/*
 * Sends the shared coupon's id with the current user's id and token; CouponPresenter checks only
 * isSuccess and reloads its list afterwards.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 上报代金券分享，服务端据此发放代金券
 */
public class ShareCouponTask extends BaseTask {
    public static final int OPTYPE = 712;

    public ShareCouponTask request(String couponId) {
        post(OPTYPE, "userid", UserManager.getUserId(), "token", UserManager.getToken(),
                "couponid", couponId);
        return this;
    }
}
