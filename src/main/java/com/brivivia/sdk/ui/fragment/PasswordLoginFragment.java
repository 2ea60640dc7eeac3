/*
 * Collects an account name and password and, once neither is empty, hands them to the hosting
 * LoginActivity's presenter as a password verification. The other links only ask the activity to
 * switch panels. The username can be prefilled from outside, before or after the view exists: the
 * value is kept in prefillInfo and copied into an empty input once the view is bound.
 * loginActivity is set in onActivityCreated, and click handling relies on that having run.
 */
package com.brivivia.sdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.presenter.LoginPresenter;
import com.brivivia.sdk.ui.activity.LoginActivity;

/**
 * 账号密码登录
 */
public class PasswordLoginFragment extends BaseFragment implements View.OnClickListener {

    public LoginActivity loginActivity;
    public EditText usernameInput;
    public EditText passwordInput;
    public Button submitButton;
    public ImageView backButton;
    public TextView registerView;
    public TextView forgotPasswordView;
    public TextView modifyPasswordView;
    /**
     * Pending prefill name. It is kept until the view exists and is applied only while the
     * username input is empty.
     */
    public String prefillInfo;

    public static PasswordLoginFragment newInstance() {
        return new PasswordLoginFragment();
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutIds.fragmentPasswordLogin;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be LoginActivity; any other host throws ClassCastException
        // here.
        loginActivity = (LoginActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usernameInput = view.findViewById(ResourceIds.IdRes.usernameInput);
        passwordInput = view.findViewById(ResourceIds.IdRes.passwordInput);
        submitButton = view.findViewById(ResourceIds.IdRes.submitButton);
        backButton = view.findViewById(ResourceIds.IdRes.backButton);
        registerView = view.findViewById(ResourceIds.IdRes.registerView);
        forgotPasswordView = view.findViewById(ResourceIds.IdRes.forgotPasswordView);
        modifyPasswordView = view.findViewById(ResourceIds.IdRes.modifyPasswordView);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
        modifyPasswordView.setOnClickListener(this);
        // Applies a prefill stored through setPrefillInfo before the view existed.
        applyPrefill();
    }

    /**
     * 预填账号名
     */
    public void setPrefillInfo(String userName) {
        prefillInfo = userName;
        // Before onViewCreated the input is null, so the value is only stored here and
        // onViewCreated applies it later.
        if (usernameInput != null) {
            applyPrefill();
        }
    }

    public final void applyPrefill() {
        // Needs usernameInput to be bound. It fills only an empty field, so a typed name is never
        // overwritten. For example, a prefill of "abc" into an empty field sets "abc", but if the
        // user has typed "xyz", the field keeps "xyz".
        if (!TextUtils.isEmpty(prefillInfo) && TextUtils.isEmpty(usernameInput.getText())) {
            usernameInput.setText(prefillInfo);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            // Checks run in order and stop at the first failure, so an empty name is reported
            // before an empty password. Neither value is trimmed, so a name of only spaces passes.
            if (TextUtils.isEmpty(username)) {
                showToast("请输入账号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }
            hideSoftInput(getActivity());
            // Credentials are passed under the keys "username" and "password" together with
            // VERIFY_PASSWORD.
            Bundle bundle = new Bundle();
            bundle.putString("username", username);
            bundle.putString("password", password);
            loginActivity.getPresenter().startVerify(LoginPresenter.VERIFY_PASSWORD, bundle);
        } else if (v == backButton) {
            // LoginActivity.showPanel interprets these numbers. Panel 16 is also what
            // QuickLoginFragment's phone-login link and RegisterFragment's back button request.
            loginActivity.showPanel(16);
        } else if (v == registerView) {
            loginActivity.showPanel(20);
        } else if (v == forgotPasswordView) {
            loginActivity.showPanel(22);
        } else if (v == modifyPasswordView) {
            loginActivity.showPanel(21);
        }
    }
}
