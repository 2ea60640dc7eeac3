/*
 * Registers a new account with a name and password. After local checks, it passes both to the
 * LoginActivity presenter as a VERIFY_REGISTER verification. setPrefillInfo can supply a username
 * before or after the view exists; the value is held in prefillInfo and copied into the input only
 * while that input is empty. The back button asks the activity for panel 16.
 */
package com.brivivia.sdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.presenter.LoginPresenter;
import com.brivivia.sdk.ui.activity.LoginActivity;

/**
 * 账号密码注册，注册成功即登录
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    public LoginActivity loginActivity;
    public EditText usernameInput;
    public EditText passwordInput;
    public Button submitButton;
    public ImageView backButton;
    public String prefillInfo;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutIds.fragmentRegister;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be LoginActivity, and the click handling uses this field.
        loginActivity = (LoginActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usernameInput = view.findViewById(ResourceIds.IdRes.usernameInput);
        passwordInput = view.findViewById(ResourceIds.IdRes.passwordInput);
        submitButton = view.findViewById(ResourceIds.IdRes.submitButton);
        backButton = view.findViewById(ResourceIds.IdRes.backButton);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        applyPrefill();
    }

    /**
     * 预填账号名
     */
    public void setPrefillInfo(String userName) {
        prefillInfo = userName;
        // Before the view is bound, the name is only stored; onViewCreated applies it.
        if (usernameInput != null) {
            applyPrefill();
        }
    }

    public final void applyPrefill() {
        // Fills only an empty field, so a name the user has typed is kept.
        if (!TextUtils.isEmpty(prefillInfo) && TextUtils.isEmpty(usernameInput.getText())) {
            usernameInput.setText(prefillInfo);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(username)) {
                showToast("请输入账号");
                return;
            }
            // The allowed length is 4 to 16 inclusive. "abc" (3) and a 17-character password are
            // rejected, while "abcd" and 16 characters pass. Only length is checked, and the
            // username is only checked for emptiness.
            if (password.length() < 4 || password.length() > 16) {
                showToast("请输入4-16位密码");
                return;
            }
            hideSoftInput(getActivity());
            // The credentials are passed under the keys "username" and "password", the same keys
            // the password login form uses.
            Bundle bundle = new Bundle();
            bundle.putString("username", username);
            bundle.putString("password", password);
            loginActivity.getPresenter().startVerify(LoginPresenter.VERIFY_REGISTER, bundle);
        } else if (v == backButton) {
            loginActivity.showPanel(16);
        }
    }
}
