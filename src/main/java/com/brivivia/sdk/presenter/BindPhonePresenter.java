/*
 * Binds a phone number with an SMS code off the UI thread. bindPhone stores the inputs and posts a
 * background message. The background handler runs BindPhoneTask and posts the outcome to the UI
 * handler, which calls the view's success or failure callback.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.data.remote.task.BindPhoneTask;

/**
 * 以短信验证码绑定手机号
 */
public class BindPhonePresenter extends BaseWorkerPresenter<BindPhonePresenter.BindPhoneView> {
    private static final int MSG_BIND = 0x10;
    private static final int MSG_SUCCESS = 0x20;
    private static final int MSG_FAILED = 0x21;

    /**
     * Volatile because the calling thread writes these and the background handler reads them; a
     * second bindPhone before the first runs overwrites both.
     */
    private volatile String phone;
    private volatile String code;

    public BindPhonePresenter(BindPhoneView view) {
        super(view);
    }

    public void bindPhone(String phone, String code) {
        this.phone = phone;
        this.code = code;
        sendEmptyBackgroundMessageDelayed(MSG_BIND, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == MSG_BIND) {
            BindPhoneTask task = new BindPhoneTask().request(phone, code);
            Message result = obtainUiMessage();
            if (task.isSuccess()) {
                result.what = MSG_SUCCESS;
            } else {
                result.what = MSG_FAILED;
                // Only a failure carries a payload, which is the server message passed to
                // onBindFailed.
                result.obj = task.getMessage();
            }
            result.sendToTarget();
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == MSG_SUCCESS) {
            mView.onBindSuccess();
        } else if (msg.what == MSG_FAILED) {
            mView.onBindFailed((String) msg.obj);
        }
    }

    public interface BindPhoneView {
        void onBindSuccess();

        void onBindFailed(String message);
    }
}
