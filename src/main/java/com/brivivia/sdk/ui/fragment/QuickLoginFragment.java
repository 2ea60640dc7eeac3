/*
 * Logs in with a token saved for a local account. The fragment's arguments Bundle holds the
 * current selection: fillAccount writes the name, token and id into it, showAccount displays the
 * name, and a submit click reads all three back. Once the host activity exists, the fragment asks
 * the presenter to load the local accounts. setAccountList draws each account with a name to tap
 * and a delete link, and refreshAccounts asks for the load again. A selected account with no token
 * sends the user to the password panel instead.
 */
package com.brivivia.sdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.ui.activity.LoginActivity;

import java.util.List;

/**
 * 快速登录：以本地保存的账号token登录，可从本地账号列表中切换或删除账号
 */
public class QuickLoginFragment extends BaseFragment implements View.OnClickListener {

    public LoginActivity loginActivity;
    public TextView usernameView;
    public Button submitButton;
    public TextView phoneLoginView;
    public TextView passwordLoginView;
    public LinearLayout accountListLayout;

    public static QuickLoginFragment newInstance() {
        QuickLoginFragment fragment = new QuickLoginFragment();
        // The empty Bundle lets fillAccount and onClick write and read the selection without a
        // null check. Instances built another way have no arguments Bundle.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutIds.fragmentQuickLogin;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginActivity = (LoginActivity) getActivity();
        // The load is requested here because the presenter is reached through loginActivity, which
        // is only set on the line before.
        loginActivity.getPresenter().loadLocalAccounts();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usernameView = view.findViewById(ResourceIds.IdRes.usernameView);
        submitButton = view.findViewById(ResourceIds.IdRes.submitButton);
        phoneLoginView = view.findViewById(ResourceIds.IdRes.phoneLoginView);
        passwordLoginView = view.findViewById(ResourceIds.IdRes.passwordLoginView);
        accountListLayout = view.findViewById(ResourceIds.IdRes.accountListLayout);
        submitButton.setOnClickListener(this);
        phoneLoginView.setOnClickListener(this);
        passwordLoginView.setOnClickListener(this);
        showAccount();
    }

    public void showAccount() {
        Bundle bundle = getArguments();
        String username = bundle == null ? null : bundle.getString("username");
        // When nothing has been selected, an empty name is shown.
        usernameView.setText(TextUtils.isEmpty(username) ? "" : username);
    }

    /**
     * 填入要登录的账号
     */
    public void fillAccount(String userName, String token, String userId) {
        Bundle bundle = getArguments();
        bundle.putString("username", userName);
        bundle.putString("token", token);
        bundle.putString("userid", userId);
        // Before the view exists, the selection is only stored; showAccount in onViewCreated
        // displays it later.
        if (usernameView != null) {
            showAccount();
        }
    }

    public void refreshAccounts() {
        loginActivity.getPresenter().loadLocalAccounts();
    }

    public void setAccountList(List<UserInfo> accountList) {
        // Rows are rebuilt on each call. A delete tap only calls the presenter, so the row stays
        // until the list is set again.
        accountListLayout.removeAllViews();
        for (final UserInfo userInfo : accountList) {
            LinearLayout row = new LinearLayout(getActivity());
            TextView name = new TextView(getActivity());
            name.setText(userInfo.getUserName());
            // The 40px right padding keeps the name apart from the delete link in the same row.
            name.setPadding(0, 20, 40, 20);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fillAccount(userInfo.getUserName(), userInfo.getToken(), userInfo.getUserId());
                }
            });
            TextView delete = new TextView(getActivity());
            delete.setText("删除");
            delete.setPadding(0, 20, 0, 20);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginActivity.getPresenter().deleteLocalAccount(userInfo);
                }
            });
            row.addView(name);
            row.addView(delete);
            accountListLayout.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            Bundle bundle = getArguments();
            // Example: a name "abc" with no token goes to panel 19, while a name with a token
            // starts a quick verification with the saved user id.
            String username = bundle.getString("username");
            String token = bundle.getString("token");
            String userId = bundle.getString("userid");
            // 没有token的账号只能以密码登录
            if (TextUtils.isEmpty(username)) {
                showToast("请选择账号");
            } else if (TextUtils.isEmpty(token)) {
                loginActivity.showPanel(19);
            } else {
                loginActivity.requestQuickVerify(username, token, userId);
            }
        } else if (v == phoneLoginView) {
            loginActivity.showPanel(16);
        } else if (v == passwordLoginView) {
            loginActivity.showPanel(19);
        }
    }
}
