/*
 * Read-only holder for one membership privilege shown to the user: an icon, a name and a
 * description, exposed through getters only.
 */
package com.brivivia.sdk.common.entity;

/**
 * 会员权益
 */
public class VipPrivilegeInfo {
    private String icon;
    private String name;
    private String desc;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
