/*
 * Fetches the rebate explanation with only the operation code and turns the reply data into a
 * RebateIntroInfo, or null when the request failed.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.RebateIntroInfo;
import com.brivivia.sdk.data.remote.BaseTask;
import com.google.gson.Gson;

/**
 * 返利说明
 */
public class RebateIntroTask extends BaseTask {
    public static final int OPTYPE = 725;

    public RebateIntroTask request() {
        post(OPTYPE);
        return this;
    }

    public RebateIntroInfo getIntro() {
        return isSuccess() ? new Gson().fromJson(data.toString(), RebateIntroInfo.class) : null;
    }
}
