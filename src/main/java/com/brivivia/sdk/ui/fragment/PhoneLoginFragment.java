/*
 * Handles login by phone number and SMS code. Sending a code creates an SmsPresenter, which
 * reports through the SmsView callbacks: these show toasts and turn the send link into a
 * countdown. Submitting passes the phone and code to the LoginActivity presenter as a phone
 * verification. When setAccountList receives the accounts tied to a phone, each one is listed, and
 * tapping one starts a quick verification with that account's token. The remaining links only
 * switch panels.
 */
package com.brivivia.sdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.presenter.LoginPresenter;
import com.brivivia.sdk.presenter.SmsPresenter;
import com.brivivia.sdk.ui.activity.LoginActivity;

import java.util.List;

/**
 * 手机号+短信验证码登录，首次登录即注册；手机号下有多个账号时列出供选择
 */
public class PhoneLoginFragment extends BaseFragment implements View.OnClickListener, SmsPresenter.SmsView {

    public LoginActivity loginActivity;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeView;
    public Button submitButton;
    public TextView passwordLoginView;
    public TextView registerView;
    public LinearLayout accountListLayout;
    /**
     * Replaced on every send tap, and it stays null until the first code is requested.
     */
    public SmsPresenter smsPresenter;

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutIds.fragmentPhoneLogin;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginActivity = (LoginActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneInput = view.findViewById(ResourceIds.IdRes.phoneInput);
        codeInput = view.findViewById(ResourceIds.IdRes.codeInput);
        sendCodeView = view.findViewById(ResourceIds.IdRes.sendCodeView);
        submitButton = view.findViewById(ResourceIds.IdRes.submitButton);
        passwordLoginView = view.findViewById(ResourceIds.IdRes.passwordLoginView);
        registerView = view.findViewById(ResourceIds.IdRes.registerView);
        accountListLayout = view.findViewById(ResourceIds.IdRes.accountListLayout);
        sendCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        passwordLoginView.setOnClickListener(this);
        registerView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == sendCodeView) {
            String phone = phoneInput.getText().toString();
            // Sending needs exactly 11 characters. For example, a 10-character entry is rejected
            // before any presenter is created, and the characters are not checked to be digits.
            if (phone.length() != 11) {
                showToast("请输入11位手机号");
                return;
            }
            // Each send tap makes a new SmsPresenter, which replaces the one held in the field.
            smsPresenter = new SmsPresenter(this);
            smsPresenter.sendSmsCode("", "", phone, 1);
        } else if (v == submitButton) {
            String phone = phoneInput.getText().toString();
            String code = codeInput.getText().toString();
            // Submit only checks that both fields are non-empty; the 11-character rule applies
            // only to sending a code.
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                showToast("请输入短信验证码");
                return;
            }
            hideSoftInput(getActivity());
            // The phone and code are passed under the keys "phone" and "code" together with
            // VERIFY_PHONE.
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            bundle.putString("code", code);
            loginActivity.getPresenter().startVerify(LoginPresenter.VERIFY_PHONE, bundle);
        } else if (v == passwordLoginView) {
            // Panel 19 is the same panel that QuickLoginFragment's password-login link requests.
            loginActivity.showPanel(19);
        } else if (v == registerView) {
            loginActivity.showPanel(20);
        }
    }

    /**
     * 列出手机号下的账号，点选后以该账号的token登录
     */
    public void setAccountList(List<UserInfo> accountList) {
        // The rows are rebuilt from scratch on every call, so a repeat call does not add
        // duplicates. accountListLayout must already be bound, and accountList must not be null.
        accountListLayout.removeAllViews();
        for (final UserInfo userInfo : accountList) {
            TextView item = new TextView(getActivity());
            item.setText(userInfo.getUserName());
            item.setPadding(0, 20, 0, 20);
            // The final loop variable is captured, so each row verifies with its own account's
            // name, token and id.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginActivity.requestQuickVerify(userInfo.getUserName(), userInfo.getToken(), userInfo.getUserId());
                }
            });
            accountListLayout.addView(item);
        }
        // An empty list hides the block; any entries show it.
        accountListLayout.setVisibility(accountList.isEmpty() ? View.GONE : View.VISIBLE);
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
        // The link is disabled on every tick so that no new code can be requested during the
        // countdown, and it shows text such as "59s". onCountdownFinish turns it back on.
        sendCodeView.setEnabled(false);
        sendCodeView.setText(time + "s");
    }

    @Override
    public void onCountdownFinish() {
        sendCodeView.setEnabled(true);
        sendCodeView.setText("重新获取");
    }
}
