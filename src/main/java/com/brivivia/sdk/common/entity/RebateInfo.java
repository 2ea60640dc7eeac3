/*
 * Serializable rebate candidate keyed by its order number and filled in code through setters.
 * money has no setter, so an object built with new keeps money null.
 */
package com.brivivia.sdk.common.entity;

import java.io.Serializable;

/**
 * 可申请返利的充值（直充）信息
 */
public class RebateInfo implements Serializable {
    private String orderNo;
    private int score;
    private String pkgName;
    private String appId;
    private String userName;

    /**
     * 返利按直充订单申请，返利id即订单号（充值结果页只知道订单号）
     */
    public String getRebateId() {
        // Returns the same field as getOrderNo, so setOrderNo changes both results.
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** 充值金额（元），返利列表与申请页显示 */
    private String money;

    public String getOrderNo() {
        return orderNo;
    }

    public String getMoney() {
        return money;
    }
}
