/*
 * Serializable record of one rebate application. Money, server, role and times are kept as text,
 * and getStatusText turns the int status into a label.
 */
package com.brivivia.sdk.common.entity;

import java.io.Serializable;

/**
 * 返利申请记录。status：0 审核中，1 已发放，2 未通过
 */
public class RebateRecordInfo implements Serializable {
    private String id;
    private String orderNo;
    private String money;
    private String serverName;
    private String roleName;
    private String roleId;
    private String remark;
    private String applyTime;
    private int status;
    /** 审核说明（如未通过的原因） */
    private String reply;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMoney() {
        return money;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRemark() {
        return remark;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getStatus() {
        return status;
    }

    public String getReply() {
        return reply;
    }

    public String getStatusText() {
        // Any status other than 1 or 2 falls to the default, so 0, an unset field or an unknown
        // code such as 3 all show 审核中.
        switch (status) {
            case 1:
                return "已发放";
            case 2:
                return "未通过";
            default:
                return "审核中";
        }
    }
}
