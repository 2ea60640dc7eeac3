/*
 * Changes an account's password when the old one is given. On submit, the three inputs are checked
 * in order, then the LoginActivity presenter's modifyPassword is called with the name, old
 * password and new password; the back button asks the activity for panel 19. Unlike the login and
 * register forms, this one has no prefill and passes the values directly rather than in a Bundle.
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
import com.brivivia.sdk.ui.activity.LoginActivity;

/**
 * 以原密码修改账号密码
 */
public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {

    public LoginActivity loginActivity;
    public EditText usernameInput;
    public EditText oldPasswordInput;
    public EditText passwordInput;
    public Button submitButton;
    public ImageView backButton;

    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutIds.fragmentResetPassword;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be LoginActivity, and submit and back both use this field.
        loginActivity = (LoginActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usernameInput = view.findViewById(ResourceIds.IdRes.usernameInput);
        oldPasswordInput = view.findViewById(ResourceIds.IdRes.oldPasswordInput);
        passwordInput = view.findViewById(ResourceIds.IdRes.passwordInput);
        submitButton = view.findViewById(ResourceIds.IdRes.submitButton);
        backButton = view.findViewById(ResourceIds.IdRes.backButton);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            String username = usernameInput.getText().toString();
            String oldPassword = oldPasswordInput.getText().toString();
            String password = passwordInput.getText().toString();
            // The first failing check wins. The old password only has to be non-empty, while the
            // new one must be 4 to 16 characters, so 20 characters are rejected.
            if (TextUtils.isEmpty(username)) {
                showToast("请输入账号");
                return;
            }
            if (TextUtils.isEmpty(oldPassword)) {
                showToast("请输入原密码");
                return;
            }
            if (password.length() < 4 || password.length() > 16) {
                showToast("请输入4-16位新密码");
                return;
            }
            hideSoftInput(getActivity());
            loginActivity.getPresenter().modifyPassword(username, oldPassword, password);
        } else if (v == backButton) {
            // Panel 19 is also what the password-login links on the phone and quick login screens
            // request.
            loginActivity.showPanel(19);
        }
    }
}
