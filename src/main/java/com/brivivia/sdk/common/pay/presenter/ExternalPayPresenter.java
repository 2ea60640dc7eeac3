/*
 * Launches another installed app, picked by the order's package name, to carry out payment, and
 * turns the Intent it returns into a success or failure call on the view. start must run first;
 * onActivityResult then reads the "resultCode" extra that app sets.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivivia.sdk.data.remote.task.PayOrderResult;

/**
 * 三方支付，结果由 onActivityResult 返回
 */
public class ExternalPayPresenter extends PayPresenter<PayPresenter.PayView> {

    public static final int REQUEST_EXTERNAL_PAY = 1134;

    public ExternalPayPresenter(PayPresenter.PayView view, Activity activity, PayOrderResult orderResult) {
        super(view, activity, orderResult);
    }

    @Override
    public void start() {
        mView.showLoading();

        // getLaunchIntentForPackage yields null when the package has no launchable activity, so
        // the flow ends as unpaid instead of starting nothing.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(orderResult.getPackageName());
        if (intent == null) {
            mView.onPayFailed("未支付");
            return;
        }
        intent.putExtra("payData", orderResult.getPayData());
        intent.putExtra("orderId", orderResult.getOrderId());
        activity.startActivityForResult(intent, REQUEST_EXTERNAL_PAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            mView.onPayFailed("未支付");
            return;
        }

        Bundle b = data.getExtras();
        String payResult = b != null ? b.getString("resultCode") : null;
        // Only a "resultCode" equal to "success", in any letter case, counts as paid. Missing
        // extras, an empty string or any other value report failure.
        if (!TextUtils.isEmpty(payResult) && payResult.equalsIgnoreCase("success")) {
            mView.onPaySuccess();
        } else {
            mView.onPayFailed("未支付");
        }
    }
}
