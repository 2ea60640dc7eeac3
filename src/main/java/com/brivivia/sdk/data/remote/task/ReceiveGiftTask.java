/*
 * Claims one gift for the current user by gift id. On success getGift turns the reply data into a
 * GiftInfo, which GiftPresenter passes to its view; on failure it returns null.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.GiftInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.BaseTask;
import com.google.gson.Gson;

/**
 * 领取礼包，成功时应答为领取后的礼包（带礼包码）
 */
public class ReceiveGiftTask extends BaseTask {
    public static final int OPTYPE = 702;

    public ReceiveGiftTask request(String giftId) {
        post(OPTYPE, "userid", UserManager.getUserId(), "token", UserManager.getToken(),
                "giftid", giftId);
        return this;
    }

    public GiftInfo getGift() {
        return isSuccess() ? new Gson().fromJson(data.toString(), GiftInfo.class) : null;
    }
}
