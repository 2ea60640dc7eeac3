/*
 * Queries the payment result of an order by id and reads the status, bonus score, package name,
 * status text and download tip from the reply.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.DownloadAppTipInfo;
import com.brivivia.sdk.data.remote.BaseTask;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 查询订单支付结果。status：0 未支付，1 支付成功，2 直充成功（可申请返利），3 支付失败
 */
public class PayQueryTask extends BaseTask {
    public static final int OPTYPE = 405;

    public PayQueryTask request(String userId, String token, String orderId) {
        post(OPTYPE, "userid", userId, "token", token, "orderid", orderId);
        return this;
    }

    public int getStatus() {
        // A failed request also gives 0, the same as unpaid, so callers must check isSuccess to
        // tell the two apart.
        return data.optInt("status");
    }

    /**
     * 直充赠送的积分
     */
    public int getScore() {
        return data.optInt("score");
    }

    public String getPkgName() {
        return data.optString("pkgName");
    }

    /**
     * 订单状态说明
     */
    public String getMsg() {
        return data.optString("msg");
    }

    public DownloadAppTipInfo getDownloadAppTip() {
        JSONObject object = data.optJSONObject("downloadAppTip");
        // Returns null when the reply has no downloadAppTip.
        return object == null ? null : new Gson().fromJson(object.toString(), DownloadAppTipInfo.class);
    }
}
