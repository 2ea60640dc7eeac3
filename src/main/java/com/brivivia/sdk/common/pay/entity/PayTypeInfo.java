/*
 * Payment channel entry parsed with Gson, which fills type and status from JSON keys of the same
 * names.
 */
package com.brivivia.sdk.common.pay.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.List;

/**
 * 支付渠道：类型与开通状态（1 为开通）
 */
public class PayTypeInfo {
    /**
     * 应答中的 payTypes 数组，没有时为 null
     */
    public static List<PayTypeInfo> listOf(JSONArray array) {
        // Converts the org.json array to text and lets Gson build the list. An element without
        // type or status keeps 0 for that field.
        return array == null ? null : new Gson().<List<PayTypeInfo>>fromJson(array.toString(),
                new TypeToken<List<PayTypeInfo>>() {
                }.getType());
    }

    private int type;
    private int status;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
