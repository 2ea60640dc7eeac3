/*
 * Asks the server for one rebate application by record id, sending the current user's id and
 * token, and turns the reply's data object into a RebateRecordInfo.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.RebateRecordInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.BaseTask;
import com.google.gson.Gson;

/**
 * 返利申请详情
 */
public class RebateDetailTask extends BaseTask {
    public static final int OPTYPE = 724;

    public RebateDetailTask request(String recordId) {
        post(OPTYPE, "userid", UserManager.getUserId(), "token", UserManager.getToken(),
                "recordid", recordId);
        return this;
    }

    public RebateRecordInfo getRecord() {
        // Null when the request failed, so callers must check the result before using it.
        return isSuccess() ? new Gson().fromJson(data.toString(), RebateRecordInfo.class) : null;
    }
}
