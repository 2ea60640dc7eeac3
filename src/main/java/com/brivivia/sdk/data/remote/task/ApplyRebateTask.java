/*
 * Submits a rebate application. The current account's id and token come from UserManager, and the
 * order, role and remark details are sent through BaseTask.post. After request returns,
 * getRecordId reads the id of the new record from the reply.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 提交返利申请。recordId 非空时为对该申请记录的再次提交
 */
public class ApplyRebateTask extends BaseTask {
    public static final int OPTYPE = 722;

    public ApplyRebateTask request(String rebateId, String orderNo, String recordId, int optType,
                                   String serverName, String roleName, String roleId, String remark) {
        // Null string arguments, such as recordId on a first application, are left out of the
        // form. optType is always sent.
        post(OPTYPE, "userid", UserManager.getUserId(), "token", UserManager.getToken(),
                "rebateid", rebateId, "orderno", orderNo, "recordid", recordId, "opttype", optType,
                "servername", serverName, "rolename", roleName, "roleid", roleId, "remark", remark);
        return this;
    }

    /**
     * 新的申请记录id
     */
    public String getRecordId() {
        // Returns an empty string when the reply has no id.
        return data.optString("id");
    }
}
