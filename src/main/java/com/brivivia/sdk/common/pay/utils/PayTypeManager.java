/*
 * Keeps, as static state, the list of pay types available to the user and a pay mode, and answers
 * whether particular types are switched on. isQuickPayEnabled and isScanPayEnabled each test two
 * type codes through isPayTypeEnabled.
 */
package com.brivivia.sdk.common.pay.utils;

import com.brivivia.sdk.common.pay.entity.PayTypeInfo;

import java.util.List;

/**
 * Description：支付渠道管理
 */
public final class PayTypeManager {
    // 用户支付类型
    public static List<PayTypeInfo> payTypes;
    // 支付模式
    public static int payMode;

    public static void setPayTypes(List<PayTypeInfo> payTypes) {
        PayTypeManager.payTypes = payTypes;
    }

    public static void setPayMode(int payMode) {
        PayTypeManager.payMode = payMode;
    }

    /**
     * 判断是否启用快速支付
     */
    public static boolean isQuickPayEnabled() {
        return isPayTypeEnabled(3)
                || isPayTypeEnabled(13);
    }

    /**
     * 判断是否启用此支付
     */
    public static boolean isPayTypeEnabled(int payType) {
        // Only the first entry with a matching type decides, so [{type 3, status 0}, {type 3,
        // status 1}] yields false for type 3. A null or empty list, or no matching entry, also
        // yields false.
        boolean isEnabled = false;
        if (payTypes != null && payTypes.size() > 0) {
            for (PayTypeInfo typeInfo : payTypes) {
                if (typeInfo.getType() == payType) {
                    isEnabled = typeInfo.getStatus() == 1;
                    break;
                }
            }
        }
        return isEnabled;
    }

    /**
     * 支付模式是否为 1
     */
    public static boolean isPayModeEnabled() {
        return payMode == 1;
    }

    /**
     * 判断是否启用扫码支付
     */
    public static boolean isScanPayEnabled() {
        return isPayTypeEnabled(2)
                || isPayTypeEnabled(12);
    }
}
