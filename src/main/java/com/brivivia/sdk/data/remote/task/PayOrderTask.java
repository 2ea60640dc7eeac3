/*
 * Pays for an order from an in-app balance chosen by orderType. After a successful post,
 * getOrderId, getBalance and getCoin read the order id and the remaining balances from the reply.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 余额支付订单：orderType 99999 福利币、99998 金币、99997 黑金。成功后返回扣款后的余额
 */
public class PayOrderTask extends BaseTask {
    public static final int OPTYPE = 404;

    public PayOrderTask request(int orderType, String token, String userName, long productId,
                                int productType, int money, int productResourceId, String orderId,
                                String sid, String rid, String rname, String couponCode, String ext,
                                String userId, String srvName, String rLevel) {
        // orderId is sent as cporderid. Null string arguments are left out, and numeric ones are
        // always sent.
        post(OPTYPE, "ordertype", orderType, "token", token, "username", userName,
                "productid", productId, "producttype", productType, "money", money,
                "productresourceid", productResourceId, "cporderid", orderId, "serverid", sid,
                "roleid", rid, "rolename", rname, "coupon", couponCode, "ext", ext,
                "userid", userId, "servername", srvName, "rolelevel", rLevel);
        return this;
    }

    public String getOrderId() {
        return data.optString("orderId");
    }

    /**
     * 福利币余额
     */
    public double getBalance() {
        // Returns 0 when the field is absent, which is also the result of a failed request.
        return data.optDouble("balance", 0);
    }

    /**
     * 金币余额
     */
    public double getCoin() {
        return data.optDouble("coin", 0);
    }
}
