/*
 * Read-only customer-service contact set: names, WeChat, QQ and QQ-group fields, phone, email,
 * address, hours, plus two ints. Nothing in the shown code assigns the fields, so a contact that
 * was not sent reads null and the two ints read 0. Each contact a caller shows therefore needs its
 * own null check.
 */
package com.brivivia.sdk.common.entity;

/**
 * 客服信息
 */
public class ServiceInfo {
    private String title;
    private String nickname;
    private String wechat;
    private String wechatId;
    private String wechatHint;
    private String wechatUrl;
    /**
     * serviceQq, secondServiceQq and qq are three separate fields with no fallback between them
     * here.
     */
    private String serviceQq;
    private String secondServiceQq;
    private String qq;
    private String qqKey;
    private String qqChatKey;
    private String qqTitle;
    private String qqGroup;
    private String qqGroupKey;
    private String phone;
    private String email;
    private String address;
    /**
     * serviceTime and workHours are both plain text, with no parsing and no fallback between them.
     */
    private String serviceTime;
    private String workHours;
    /**
     * Both ints read 0 when absent, and this class gives no meaning to their values.
     */
    private int onlineServiceFlag;
    private int pageCount;

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getWechatHint() {
        return wechatHint;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public String getServiceQq() {
        return serviceQq;
    }

    public String getSecondServiceQq() {
        return secondServiceQq;
    }

    public String getQq() {
        return qq;
    }

    public String getQqKey() {
        return qqKey;
    }

    public String getQqChatKey() {
        return qqChatKey;
    }

    public String getQqTitle() {
        return qqTitle;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getWorkHours() {
        return workHours;
    }

    public int getOnlineServiceFlag() {
        return onlineServiceFlag;
    }

    public int getPageCount() {
        return pageCount;
    }
}
