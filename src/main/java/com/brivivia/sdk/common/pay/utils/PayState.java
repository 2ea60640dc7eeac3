/*
 * Holds the current payment's mode, type, PayInfo and order id in static fields shared across the
 * SDK. startPay validates the request, converts the channel into a pay type, stores the values and
 * opens PayOrderActivity. OrderPayPresenter later reads these values back through the getters to
 * build an order, then records the resulting order id here.
 */
package com.brivivia.sdk.common.pay.utils;

import android.app.Activity;
import android.content.Intent;

import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.common.pay.activity.PayOrderActivity;
import com.brivivia.sdk.common.utils.SdkUtils;

/**
 * 支付状态管理类
 */
public class PayState {

    /**
     * 支付模式
     */
    public static int payMode;

    /**
     * 支付类型
     */
    public static int payType;

    /**
     * 支付信息
     */
    public static PayInfo payInfo;

    /**
     * 订单号
     */
    public static String orderId;

    public static void setPayType(int payType) {
        PayState.payType = payType;
    }

    public static PayInfo getPayInfo() {
        return payInfo;
    }

    public static int getPayMode() {
        return payMode;
    }

    public static int getPayType() {
        return payType;
    }

    public static void setOrderId(String orderId) {
        PayState.orderId = orderId;
    }

    public static String getOrderId() {
        return orderId;
    }

    /**
     * Returns false without changing any field in three cases: a parameter is -1 or null,
     * PayOrderActivity.isPaying is set, or the channel is unsupported. The static fields are
     * overwritten only after every check passes.
     */
    public static boolean startPay(Activity activity, int payChannel, int payMode, PayInfo payInfo) {
        if (payChannel == -1 || payMode == -1 || payInfo == null) {
            ToastUtil.show("支付参数错误");
            return false;
        }

        if (PayOrderActivity.isPaying) {
            return false;
        }

        int payType = -1;
        // Each accepted channel maps to one pay type; for example, channel 32 gives type 2 and
        // channel 37 gives 90000. Channel 33 also requires the package com.tencent.mm to be
        // installed.
        if (payChannel == 32) {
            payType = 2;
        } else if (payChannel == 33) {
            if (!SdkUtils.isAppInstalled("com.tencent.mm")) {
                ToastUtil.show("手机没有安装微信，请先安装微信");
                return false;
            }
            payType = 3;
        } else if (payChannel == 34) {
            payType = 99999;
        } else if (payChannel == 35) {
            payType = 99998;
        } else if (payChannel == 36) {
            payType = 99997;
        } else if (payChannel == 37) {
            payType = 90000;
        } else if (payChannel == 38) {
            payType = 90001;
        } else {
            ToastUtil.show("暂不支持此支付方式");
            return false;
        }

        PayState.payType = payType;
        PayState.payMode = payMode;
        PayState.payInfo = payInfo;
        // The calling activity receives PayOrderActivity's result under request code 16.
        activity.startActivityForResult(new Intent(activity, PayOrderActivity.class), 16);
        return true;
    }
}
