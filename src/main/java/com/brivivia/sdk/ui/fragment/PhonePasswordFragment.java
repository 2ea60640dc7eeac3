/*
 * Lets the user reset a password with a phone number, an SMS code and a new password. Each send
 * tap creates an SmsPresenter, which reports back through the send and countdown callbacks; these
 * set the send view's text and enabled state. Apart from those callbacks, the send view is enabled
 * only while the phone field holds exactly eleven characters. Submitting checks the three fields,
 * stops any countdown and passes the values to resetPassword on the LoginActivity's presenter. The
 * back and customer-service views switch the login panel or open a service screen through
 * JumpRouter or GameBoxJumper.
 */
package com.brivivia.sdk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.helper.FeatureFlags;
import com.brivivia.sdk.common.helper.GameBoxJumper;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.MessageUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.presenter.SmsPresenter;
import com.brivivia.sdk.ui.activity.LoginActivity;

/**
 * 通过手机验证码重置密码界面
 */

public class PhonePasswordFragment extends BaseFragment implements View.OnClickListener, SmsPresenter.SmsView {

    public LoginActivity loginActivity;
    public EditText phoneInput;
    public EditText codeInput;
    public EditText passwordInput;

    public TextView sendCodeView;
    public Button submitButton;
    public ImageView backButton;
    public LinearLayout bottomLayout;
    public TextView customerServiceView;
    public TextView versionView;
    /**
     * Null until the first send tap; each later tap replaces it with a new presenter.
     */
    public SmsPresenter smsPresenter;

    public static PhonePasswordFragment newInstance() {
        return new PhonePasswordFragment();
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutIds.fragmentPhonePassword;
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
        passwordInput = view.findViewById(ResourceIds.IdRes.passwordInput);

        sendCodeView = view.findViewById(ResourceIds.IdRes.sendCodeView);
        submitButton = view.findViewById(ResourceIds.IdRes.submitButton);
        backButton = view.findViewById(ResourceIds.IdRes.backButton);
        bottomLayout = view.findViewById(ResourceIds.IdRes.bottomLayout);
        customerServiceView = view.findViewById(ResourceIds.IdRes.customerServiceView);
        versionView = view.findViewById(ResourceIds.IdRes.versionView);
        versionView.setText(getString(ResourceIds.StringIds.versionLabel)+"3.0.6");
        sendCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        customerServiceView.setOnClickListener(this);

        // Runs once here so the send view starts in the right state before any typing.
        updateSendState();

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendState();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
    /**
     * Only the length is checked, not the characters: eleven letters also enable sending, while 10
     * or 12 characters disable it.
     */
    public final void updateSendState() {
        int length = phoneInput.getText().length();
        if (length == 11) {
            sendCodeView.setTextColor(getResources().getColor(ResourceIds.ColorIds.sendCodeEnabled));
            sendCodeView.setEnabled(true);
        } else {
            sendCodeView.setTextColor(getResources().getColor(ResourceIds.ColorIds.sendCodeDisabled));
            sendCodeView.setEnabled(false);
        }

    }
    @Override
    public void onClick(View v) {
        if (v == submitButton) {
           submitReset();
        } else if (v == sendCodeView) {
            String phone = phoneInput.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
                return;
            }
            // Here the phone is only checked for being empty; the first two arguments are empty
            // strings, and 2 is passed to the presenter unchanged.
            smsPresenter = new SmsPresenter(this);
            smsPresenter.sendSmsCode("", "", phone, 2);
        } else if (v == backButton) {
            loginActivity.showPanel(17);
        } else if (v == customerServiceView) {
            // Chooses, depending on the feature flag, between the default service center and a
            // jump to the game box app with type 16991.
            if (FeatureFlags.isFlagOff()) {
                JumpRouter.openServiceCenterDefault();
            } else {
                JumpInfo jumpInfo = new JumpInfo();
                jumpInfo.setType(16991);
                GameBoxJumper.jumpToGameBoxApp(jumpInfo);
            }
        }

    }

    public final void submitReset() {
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        String password = passwordInput.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码");
            return;
        }

        // An empty password and one outside 4 to 16 characters get the same toast: abc is
        // rejected, abcd is accepted, and a 17-character password is rejected.
        if (!TextUtils.isEmpty(password)) {
            if (password.length() < 4 || password.length() > 16) {
                showToast("请输入4-16位新密码");
                return;
            }
        } else {
            showToast("请输入4-16位新密码");
            return;
        }
        // Skipped when no code was requested in this fragment, since only a send tap creates the
        // presenter.
        if (smsPresenter != null) {
            smsPresenter.cancelCountdown();
        }

        // The reset goes through the activity's presenter, not the SMS presenter, and the keyboard
        // is hidden after the request is handed off.
        loginActivity.getPresenter().resetPassword(phone, code, password);

        hideSoftInput(getActivity());
    }

    @Override
    public void showToast(final String message) {
        // Posts to the UI thread so callers off the main thread can show a toast, and drops the
        // message when the fragment is no longer attached to an activity.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageUtil.showAuto(message);
                }
            });
        }
    }


    @Override
    public void onSendCodeSuccess() {
        // 发送成功
        ToastUtil.show("验证码发送成功，请注意查收");
    }

    @Override
    public void onSendCodeFailed(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onCountdownTick(int time) {
        // Each tick disables the view and shows the remaining seconds, for example 59s.
        sendCodeView.setEnabled(false);
        sendCodeView.setText(time + "s");
    }

    @Override
    public void onCountdownFinish() {
        // Re-enables the view whatever the phone length is, until the next text change runs
        // updateSendState again.
        sendCodeView.setEnabled(true);
        sendCodeView.setText("重新获取");
    }
}
