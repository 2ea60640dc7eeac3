/*
 * Creates a channel payment order from the amount, coupon, role and goods details, then exposes
 * the order id, status, pay type, actual money, channel pay data and package name from the reply.
 * Missing numbers read as 0 and missing strings as empty.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 创建渠道支付订单。status 为 1 表示订单已完成，否则按 payType 拉起对应支付，payData 为渠道支付参数
 */
public class PayOrderResult extends BaseTask {
    public static final int OPTYPE = 403;

    public PayOrderResult createOrder(String token, long appId, int payType, int payMode, int payMoney,
                                      String payKey, String serverId, String roleId, String roleName,
                                      String coupon, String goodsId, String altId, String altAppId,
                                      String ext, String userId, String serverName, String roleLevel,
                                      int isUseSubsidy) {
        // The form carries appid twice: first the SdkContext value added by BaseTask, then this
        // appId. Null strings are left out, and the int and long values are always sent.
        post(OPTYPE, "token", token, "appid", appId, "paytype", payType, "paymode", payMode,
                "money", payMoney, "paykey", payKey, "serverid", serverId, "roleid", roleId,
                "rolename", roleName, "coupon", coupon, "goodsid", goodsId, "altid", altId,
                "altappid", altAppId, "ext", ext, "userid", userId, "servername", serverName,
                "rolelevel", roleLevel, "usesubsidy", isUseSubsidy);
        return this;
    }

    public String getOrderId() {
        return data.optString("orderId");
    }

    public int getStatus() {
        // A missing status reads as 0, which is not 1, so a reply without it is treated as an
        // unfinished order.
        return data.optInt("status");
    }

    public int getPayType() {
        return data.optInt("payType");
    }

    public int getRealMoney() {
        return data.optInt("realMoney");
    }

    public String getPayData() {
        return data.optString("payData");
    }

    public String getPackageName() {
        return data.optString("packageName");
    }
}
