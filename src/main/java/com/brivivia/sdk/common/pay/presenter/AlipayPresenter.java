/*
 * Pays an order through the Alipay SDK and maps its resultStatus to PayView callbacks. start
 * queues MSG_PAY after 300 ms. The background handler shows loading, passes the order's pay data
 * to PayTask.payV2, hides loading and posts the result map to the UI handler. handleUiMessage then
 * reads the status and calls success, cancel or failure on the view.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brivivia.sdk.common.pay.entity.AlipayResult;
import com.brivivia.sdk.data.remote.task.PayOrderResult;

import java.util.Map;

/*
 * 支付宝支付
 */
public class AlipayPresenter extends PayPresenter<PayPresenter.PayView> {
    /**
     * The same ids are used on both handlers. MSG_PAY goes to the background handler and the rest
     * go to the UI handler, so view methods are only called from handleUiMessage.
     */
    public final int MSG_PAY = 0x10;
    public final int MSG_SHOW_LOADING = 0x20;
    public final int MSG_HIDE_LOADING = 0x22;
    public final int MSG_RESULT = 0x23;
    public final int MSG_FAILED = 0x24;

    public AlipayPresenter(PayView view, Activity activity, PayOrderResult orderResult) {
        super(view, activity, orderResult);
    }

    @Override
    public void start() {
        sendEmptyBackgroundMessageDelayed(MSG_PAY, 300);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // payV2 blocks until the Alipay flow returns, which is why it runs on the background
        // message path. The loading show and hide requests are posted back rather than called
        // directly.
        if (msg.what == MSG_PAY) {
            String payInfo = orderResult.getPayData();
            sendEmptyUiMessage(MSG_SHOW_LOADING);
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(payInfo, true);
            sendEmptyUiMessage(MSG_HIDE_LOADING);
            Message payMsg = obtainUiMessage();
            payMsg.what = MSG_RESULT;
            payMsg.obj = result;
            payMsg.sendToTarget();
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_SHOW_LOADING:
                mView.showLoading();
                break;
            case MSG_HIDE_LOADING:
                mView.hideLoading();
                break;

            case MSG_RESULT:
                Object result = msg.obj;
                // A missing or non-map result is treated as a plain failure.
                if (result != null && result instanceof Map) {
                    AlipayResult payResult = new AlipayResult((Map<String, String>) result);
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mView.onPaySuccess();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 该笔订单被用户取消
                        mView.onPayCancel();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        mView.onPayFailed("正在处理交易，请稍候");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        mView.onPayFailed("网络连接错误");
                    } else {
                        // 该笔订单支付失败
                        mView.onPayFailed("支付失败");
                    }
                } else {
                    mView.onPayFailed("支付失败");
                }
                break;
            // Uses the message object as the reason when it is a String, otherwise the default
            // failure text.
            case MSG_FAILED:
                result = msg.obj;
                String reason = "支付失败";
                if (result != null && result instanceof String) {
                    reason = (String) result;
                }
                mView.onPayFailed(reason);
                break;
        }
    }
}
