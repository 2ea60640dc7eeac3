/*
 * Sells or recycles one sub-account. The caller passes OPTYPE_SELL or OPTYPE_RECYCLE as the
 * operation code, and the current user's id and token are sent with the sub-account id.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 出售或回收一个小号
 */
public class SubAccountOpTask extends BaseTask {
    public static final int OPTYPE_SELL = 818;
    public static final int OPTYPE_RECYCLE = 819;

    public SubAccountOpTask request(int optype, String altId) {
        post(optype, "userid", UserManager.getUserId(), "token", UserManager.getToken(),
                "altid", altId);
        return this;
    }
}
