/*
 * Read-only VIP center data: a state code, badge, extra points and assorted texts, plus lists of
 * purchase options and privileges.
 */
package com.brivivia.sdk.common.entity;

import java.util.List;

/**
 * 会员中心信息。vipState：2 为已过期（灰色显示）
 */
public class VipInfo {
    /**
     * Unset, vipState reads 0, not the expired value 2.
     */
    private int vipState;
    private String badgeUrl;
    private int extraPoints;
    private String extraValue;
    private String statusText;
    private String expireText;
    private String notice;
    private String title;
    private String subtitle;
    private String ruleText;
    /**
     * Both lists are returned as stored and are null when absent. Unlike PageResult there is no
     * empty-list fallback, so callers must check before iterating.
     */
    private List<VipOptionInfo> optionList;
    private List<VipPrivilegeInfo> privilegeList;

    public int getVipState() {
        return vipState;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public int getExtraPoints() {
        return extraPoints;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getExpireText() {
        return expireText;
    }

    public String getNotice() {
        return notice;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRuleText() {
        return ruleText;
    }

    public List<VipOptionInfo> getOptionList() {
        return optionList;
    }

    public List<VipPrivilegeInfo> getPrivilegeList() {
        return privilegeList;
    }
}
