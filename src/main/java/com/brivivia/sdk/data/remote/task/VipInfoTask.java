/*
 * Fetches member-center information for the given user id and token, and getVipInfo converts the
 * reply data into a VipInfo.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.VipInfo;
import com.brivivia.sdk.data.remote.BaseTask;
import com.google.gson.Gson;

/**
 * 会员中心信息：会员状态、购买选项与会员权益
 */
public class VipInfoTask extends BaseTask {
    public static final int OPTYPE = 406;

    public VipInfoTask request(String userId, String token) {
        post(OPTYPE, "userid", userId, "token", token);
        return this;
    }

    public VipInfo getVipInfo() {
        return new Gson().fromJson(data.toString(), VipInfo.class);
    }
}
