/*
 * Binds or rebinds a phone number in two steps: SmsPresenter sends a bind-type code for the
 * entered number and drives a countdown on the send button, then BindPhonePresenter submits the
 * number and code. The send button's enabled state follows the phone length on every edit and when
 * the countdown ends, while each tick turns it off. A successful bind cancels the countdown and
 * closes the page, and onDestroy releases the SMS presenter.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.presenter.BindPhonePresenter;
import com.brivivia.sdk.presenter.SmsPresenter;

/**
 * 绑定（换绑）手机号：输入手机号，取短信验证码，提交后服务端改绑当前账号的手机号
 */
public class SdkBindPhoneActivity extends BaseSideTitleActivity<BindPhonePresenter>
        implements View.OnClickListener, SmsPresenter.SmsView, BindPhonePresenter.BindPhoneView {

    /** 短信验证码类型：绑定手机 */
    private static final int SMS_TYPE_BIND = 3;

    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeView;
    public Button submitButton;
    /**
     * A second presenter, created in onCreate rather than through initPresenter, so it is released
     * by hand in onDestroy.
     */
    public SmsPresenter smsPresenter;

    @Override
    public BindPhonePresenter initPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public int getContentLayoutResId() {
        return LayoutIds.sdk_activity_bind_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("绑定手机");
        setVersionVisible(false);
        phoneInput = findViewById(IdRes.phoneInput);
        codeInput = findViewById(IdRes.codeInput);
        sendCodeView = findViewById(IdRes.sendCodeView);
        submitButton = findViewById(IdRes.submitButton);
        sendCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        smsPresenter = new SmsPresenter(this);
        // Runs once before any typing, so the button starts disabled while the field is empty.
        updateSendState();
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 手机号为11位时才可取验证码
     */
    private void updateSendState() {
        // For example, 10 characters keep it disabled, 11 enable it, and 12 disable it again.
        sendCodeView.setEnabled(phoneInput.getText().length() == 11);
    }

    @Override
    public void onClick(View v) {
        if (v == sendCodeView) {
            // The raw, untrimmed text is sent, the same form that submit later sends.
            smsPresenter.sendSmsCode(UserManager.getUserId(), UserManager.getToken(),
                    phoneInput.getText().toString(), SMS_TYPE_BIND);
        } else if (v == submitButton) {
            String phone = phoneInput.getText().toString();
            String code = codeInput.getText().toString();
            // Checked again at submit because the field can change after a code was sent.
            if (phone.length() != 11) {
                showToast("请输入11位手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                showToast("请输入短信验证码");
                return;
            }
            hideSoftInput(this);
            mPresenter.bindPhone(phone, code);
        }
    }

    @Override
    public void onSendCodeSuccess() {
        showToast("验证码发送成功，请注意查收");
    }

    @Override
    public void onSendCodeFailed(String message) {
        showToast(message);
    }

    @Override
    public void onCountdownTick(int time) {
        // Turned off on every tick, so even if an edit re-enables the button, the next tick
        // disables it again.
        sendCodeView.setEnabled(false);
        sendCodeView.setText(time + "s");
    }

    @Override
    public void onCountdownFinish() {
        sendCodeView.setText("重新获取");
        // After the countdown the state follows the phone length again; for example, a
        // 10-character entry stays disabled.
        updateSendState();
    }

    @Override
    public void onBindSuccess() {
        // Stops the countdown before the page closes so no further ticks reach the finished views.
        smsPresenter.cancelCountdown();
        showToast("手机号绑定成功");
        finish();
    }

    @Override
    public void onBindFailed(String message) {
        showToast(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released here because this presenter was created directly in onCreate.
        smsPresenter.onDestroy();
    }
}
