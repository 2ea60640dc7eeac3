package com.brivivia.sdk.common.pay.presenter;

import android.app.Activity;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.data.remote.task.PayOrderResult;

/*
 * 支付基类
 */
public abstract class PayPresenter<V> extends BaseWorkerPresenter<V> {
    public Activity activity;
    public PayOrderResult orderResult;

    public PayPresenter(V view, Activity activity, PayOrderResult orderResult) {
        super(view);
        this.activity = activity;
        this.orderResult = orderResult;
    }

    public abstract void start();

    /*
     * UI事件
     */
    public interface PayView {
        void showLoading();

        void hideLoading();

        void onPaySuccess();

        void onPayFailed(String failedMsg);

        void onPayCancel();

        void onPayClosed();
    }
}
