/*
 * Serializable gift pack with text fields and an int status; the shown code never sets any of
 * them.
 */
package com.brivivia.sdk.common.entity;

import java.io.Serializable;

/**
 * 礼包。status：1 可领取，2 已领取（可复制礼包码）
 */
public class GiftInfo implements Serializable {
    private String id;
    private String name;
    /** 礼包内容 */
    private String content;
    /** 使用说明 */
    private String description;
    /** 礼包码，领取后才有 */
    private String code;
    private int status;
    /** 有效期 */
    private String expireTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    /**
     * An unset status reads 0, which is neither of the two states named above.
     */
    public int getStatus() {
        return status;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
