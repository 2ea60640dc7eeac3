/*
 * Read-only, Serializable holder for one dedicated VIP customer-service contact. It has a name,
 * avatar, description and an extra image for display, plus a WeChat number, a WeChat link and a QQ
 * number for reaching the agent.
 */
package com.brivivia.sdk.common.entity;

import java.io.Serializable;

/**
 * 专属VIP客服配置。levelType：1 一级客服，其他为二级客服
 */
public class VipServiceConfigInfo implements Serializable {
    private String name;
    private int levelType;
    private String avatarUrl;
    private String desc;
    private String extraImageUrl;
    private String wechatNumber;
    private String wechatLink;
    private String qqNumber;

    public String getName() {
        return name;
    }

    public int getLevelType() {
        return levelType;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtraImageUrl() {
        return extraImageUrl;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public String getWechatLink() {
        return wechatLink;
    }

    public String getQQNumber() {
        return qqNumber;
    }
}
