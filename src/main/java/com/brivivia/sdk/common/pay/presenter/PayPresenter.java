/*
 * Base type for the payment presenters. It keeps the host activity and the server's order reply,
 * requires a start method, and declares the PayView callbacks the pay screen implements.
 * PayOrderActivity creates a subclass and calls start, and forwards activity results to
 * onActivityResult.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.app.Activity;
import android.content.Intent;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.data.remote.task.PayOrderResult;

/*
 * 支付基类
 */
public abstract class PayPresenter<V> extends BaseWorkerPresenter<V> {
    public Activity activity;
    public PayOrderResult orderResult;

    /**
     * orderResult may be null, as OrderPresenter passes before any order exists.
     */
    public PayPresenter(V view, Activity activity, PayOrderResult orderResult) {
        super(view);
        this.activity = activity;
        this.orderResult = orderResult;
    }

    /**
     * Begins the pay flow. It is called once by PayOrderActivity after the presenter is built.
     */
    public abstract void start();

    /**
     * 支付页面转来的 onActivityResult，需要的支付方式覆写
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /*
     * UI事件
     */
    public interface PayView {
        void showLoading();

        void hideLoading();

        /**
         * PayOrderActivity turns success, failure, cancel and close into result codes 1, 2, 3 and
         * 4.
         */
        void onPaySuccess();

        void onPayFailed(String failedMsg);

        void onPayCancel();

        void onPayClosed();
    }
}
