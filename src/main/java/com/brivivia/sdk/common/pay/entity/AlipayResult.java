/*
 * Wraps the key-value map returned by Alipay's payV2 call, keeping only its resultStatus and
 * result entries.
 */
package com.brivivia.sdk.common.pay.entity;

import java.util.Map;

/**
 * 支付宝 payV2 的返回结果
 */
public class AlipayResult {
    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, and so does a map that lacks either key.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
