/*
 * Hands the order's pay data to the Ipaynow plugin and maps the response it reports back into
 * success, cancel or failure calls on the view. The constructor initialises the plugin with the
 * activity. start registers this object as the result receiver and starts payment.
 * onIpaynowTransResult is the callback that delivers the outcome.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.app.Activity;

import com.brivivia.sdk.data.remote.task.PayOrderResult;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

/**
 * Ipaynow 支付
 */
public class IpaynowPayPresenter extends PayPresenter<PayPresenter.PayView> implements ReceivePayResult {
    public IpaynowPayPresenter(PayPresenter.PayView view, Activity activity, PayOrderResult orderResult) {
        super(view,activity, orderResult);
        // 初始化SDK
        IpaynowPlugin.getInstance().init(activity);
    }

    @Override
    public void start() {
        String payData = orderResult.getPayData();
        // The receiver is set in the same chained call, before pay, so the result callback has a
        // target when payment starts.
        IpaynowPlugin.getInstance().setCallResultReceiver(this).pay(payData);
    }

    // 支付结果回调
    @Override
    public void onIpaynowTransResult(ResponseParams response) {
        if (null == response) {
            mView.onPayFailed("未支付");
            return;
        }
        String respCode = response.respCode; // 00：交易状态:成功; 01：交易状态:失败; 02：交易状态:取消; 03：交易状态:未知

        String errorCode = response.errorCode; // 错误代码
        String respMsg = response.respMsg; // 错误信息

        if ("00".equals(respCode)) {
            mView.onPaySuccess();
        } else if ("02".equals(respCode)) {
            mView.onPayCancel();
        } else {
            // "01", "03", any other code and a null code all land here and differ only in message
            // text. For example, "01" with errorCode E1 gives "交易状态:失败\n错误码:E1原因:" followed by
            // respMsg.
            StringBuilder msg = new StringBuilder();
            if ("01".equals(respCode)) {
                msg.append("交易状态:失败").append("\n");
                msg.append("错误码:").append(errorCode).append("原因:")
                        .append(respMsg);
            } else if ("03".equals(respCode)) {
                msg.append("交易状态:未知").append("\n");
                msg.append("原因:").append(respMsg);
            } else {
                msg.append("支付失败");
            }
            mView.onPayFailed(msg.toString());
        }
    }
}
