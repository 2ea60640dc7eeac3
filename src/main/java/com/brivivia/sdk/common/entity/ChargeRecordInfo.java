/*
 * Read-only record of one top-up. An unset status reads 0, the unpaid state, and money and time
 * are kept as text.
 */
package com.brivivia.sdk.common.entity;

/**
 * 平台币充值记录。status：0 未支付，1 已到账
 */
public class ChargeRecordInfo {
    private String orderId;
    private String money;
    private int status;
    private String time;

    public String getOrderId() {
        return orderId;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
