/* Stand-in for the ipaynow payment plugin (com.ipaynow.plugin), which is not served by any */
/* registry. There is no payment channel behind it, so a payment is never made: pay() answers */
/* the receiver, on the main thread, with "01" (failed) when the plugin was not initialised or */
/* the pay data is empty, and otherwise with "02" (cancelled: the user left without paying). */
/* It never answers "00". It records the context and the last pay data for a test to read. */
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {
    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();

    public Context context;
    public ReceivePayResult receiver;
    public String lastPayData;

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    public IpaynowPlugin init(Context context) {
        this.context = context;
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String payData) {
        lastPayData = payData;
        final ResponseParams response = new ResponseParams();
        if (context == null) {
            response.respCode = "01";
            response.errorCode = "NOT_INITIALIZED";
            response.respMsg = "插件未初始化";
        } else if (TextUtils.isEmpty(payData)) {
            response.respCode = "01";
            response.errorCode = "INVALID_PAY_DATA";
            response.respMsg = "支付参数为空";
        } else {
            response.respCode = "02";
            response.respMsg = "用户取消支付";
        }
        final ReceivePayResult target = receiver;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onIpaynowTransResult(response);
            }
        });
    }
}
