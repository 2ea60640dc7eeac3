/*
 * Reports how a payment started through the SDK ended: success, failure or cancel.
 */
package com.brivivia.sdk.api;

/**
 * 支付结果回调
 */
public interface OnPayListener {
    /**
     * @param orderNo SDK订单号
     */
    void onPaySuccess(String orderNo);

    void onPayFailed(String msg);

    void onPayCancel();
}
