/*
 * Sends an SMS code request on the background thread and, on success, runs a once-per-second
 * countdown on the UI handler. sendSmsCode stores its arguments in fields that the background
 * handler reads, and the result comes back as MSG_SENT or MSG_FAILED with the task's message. The
 * countdown is a chain of delayed MSG_TICK messages driven by secondsLeft and the counting flag;
 * cancelCountdown clears the flag to stop the chain.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.data.remote.task.SmsCodeTask;

/**
 * 发送短信验证码，发送成功后倒计时60秒才可重发
 */
public class SmsPresenter extends BaseWorkerPresenter<SmsPresenter.SmsView> {
    private static final int MSG_SEND = 1;
    private static final int MSG_SENT = 2;
    private static final int MSG_FAILED = 3;
    private static final int MSG_TICK = 4;

    private static final int COUNTDOWN_SECONDS = 60;

    private String userId;
    private String token;
    private String phone;
    private int type;
    private int secondsLeft;
    private boolean counting;

    public SmsPresenter(SmsView view) {
        super(view);
    }

    /**
     * @param type 1 登录，2 找回密码，3 绑定手机
     */
    public void sendSmsCode(String userId, String token, String phone, int type) {
        this.userId = userId;
        this.token = token;
        this.phone = phone;
        this.type = type;
        sendEmptyBackgroundMessageDelayed(MSG_SEND, 0);
    }

    public void cancelCountdown() {
        // A pending MSG_TICK still arrives but is ignored, so onCountdownFinish is not called
        // after a cancel.
        counting = false;
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == MSG_SEND) {
            SmsCodeTask task = new SmsCodeTask().send(userId, token, phone, type);
            Message result = obtainUiMessage();
            result.what = task.isSuccess() ? MSG_SENT : MSG_FAILED;
            result.obj = task.getMessage();
            result.sendToTarget();
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_SENT:
                mView.onSendCodeSuccess();
                // Example: the view sees 60 at once, then 59 down to 1 one second apart, and
                // onCountdownFinish about 60 seconds after the send succeeded.
                counting = true;
                secondsLeft = COUNTDOWN_SECONDS;
                tick();
                break;
            case MSG_FAILED:
                mView.onSendCodeFailed((String) msg.obj);
                break;
            case MSG_TICK:
                if (counting) {
                    secondsLeft--;
                    tick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * While secondsLeft is above zero, shows the value and schedules the next MSG_TICK through the
     * UI message's own target one second later; at zero it clears counting and reports finish
     * instead.
     */
    private void tick() {
        if (secondsLeft > 0) {
            mView.onCountdownTick(secondsLeft);
            Message next = obtainUiMessage();
            next.what = MSG_TICK;
            next.getTarget().sendMessageDelayed(next, 1000);
        } else {
            counting = false;
            mView.onCountdownFinish();
        }
    }

    public interface SmsView {
        void onSendCodeSuccess();

        void onSendCodeFailed(String message);

        void onCountdownTick(int time);

        void onCountdownFinish();
    }
}
