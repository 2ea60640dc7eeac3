/*
 * Opens ScanQRCodeActivity with the order id and pay data, and converts the result it returns into
 * success or failure on the view. The superclass receives null for the order, so start and
 * onActivityResult read it from payTask and hostActivity instead.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.app.Activity;
import android.content.Intent;

import com.brivivia.sdk.common.utils.MessageUtil;
import com.brivivia.sdk.data.remote.task.PayOrderResult;
import com.brivivia.sdk.ui.activity.ScanQRCodeActivity;

/**
 * 扫码支付
 */
public class ScanPayPresenter extends PayPresenter<PayPresenter.PayView> {
    public Activity hostActivity;
    public PayOrderResult payTask;
    public static int REQUEST_SCAN_PAY = 1133;

    public ScanPayPresenter(PayPresenter.PayView view, Activity activity, PayOrderResult task) {
        super(view, activity, null);
        this.hostActivity = activity;
        this.payTask = task;
    }

    @Override
    public void start() {
        Intent intent = new Intent(hostActivity, ScanQRCodeActivity.class);
        intent.putExtra("orderId", payTask.getOrderId());
        intent.putExtra("payData", payTask.getPayData());
        hostActivity.startActivityForResult(intent, REQUEST_SCAN_PAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_SCAN_PAY results are handled; other request codes pass through without a
        // view call.
        if (requestCode == REQUEST_SCAN_PAY) {
            if (data == null) {
                mView.onPayFailed("未完成支付");
                return;
            }
            // A missing EXTRA_PAY_RESULT defaults to -1, so only an explicit 1 counts as paid. Any
            // other value reports failure with EXTRA_PAY_MSG, which may be null.
            int payResult = data.getIntExtra(ScanQRCodeActivity.EXTRA_PAY_RESULT, -1);
            String payMsg = data.getStringExtra(ScanQRCodeActivity.EXTRA_PAY_MSG);
            if (payResult == 1) {
                mView.onPaySuccess();
                MessageUtil.showAuto("支付成功");
            } else {
                mView.onPayFailed(payMsg);
            }
        }
    }
}
