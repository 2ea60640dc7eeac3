/*
 * Shows the account that is about to sign in, with part of its name masked, and starts a quick
 * login from the fragment arguments two seconds after the fragment resumes. DelayHandler holds the
 * fragment weakly and, on message 0, calls loginWithArguments. That method hands username, token
 * and userid to LoginActivity.requestQuickVerify and removes them from the arguments. Pausing the
 * fragment or tapping the resend view cancels the pending message, and the resend tap also asks
 * the activity to show panel 16.
 */
package com.brivivia.sdk.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.ui.activity.LoginActivity;

import java.lang.ref.WeakReference;

/**
 * 账号登录界面
 */

public class LoginAccountFragment extends BaseFragment implements View.OnClickListener {

    public LoginActivity loginActivity;

    public TextView usernameView;
    public TextView resendView;
    public TextView versionView;

    /**
     * Starts as placeholder text, which stays when the arguments are missing or hold no username.
     */
    public String username;

    // 定时器
    public DelayHandler timerHandler = null;

    public static LoginAccountFragment newInstance() {
        
        Bundle args = new Bundle();
        
        LoginAccountFragment fragment = new LoginAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public LoginAccountFragment() {
        username = "错误账号信息";
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutIds.fragmentLoginAccount;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginActivity = (LoginActivity) getActivity();
    }

    @Override
    public void onFragmentResume(boolean needInit, boolean isStateSaved) {
        super.onFragmentResume(needInit, isStateSaved);
        // Removes any earlier pending message first, so repeated resumes leave a single login
        // scheduled 2000 ms after the latest one.
        timerHandler.removeMessages(0);
        timerHandler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        timerHandler.removeMessages(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, so the resume and pause callbacks, which use it, need the view to have
        // been created first.
        timerHandler = new DelayHandler(this);

        Bundle bundle = getArguments();

        if (bundle != null) {
            username = bundle.getString("username");
            if (username == null) {
                username = "错误账号信息";
            }
        }

        usernameView = view.findViewById(ResourceIds.IdRes.usernameView);
        resendView = view.findViewById(ResourceIds.IdRes.resendView);
        versionView = view.findViewById(ResourceIds.IdRes.versionView);

        // Keeps the first three characters and everything from the eighth on, with four asterisks
        // between: 13812345678 becomes 138****5678, and abcdefgh becomes abc****h.
        if (username.length() > 7) {
            usernameView.setText(username.substring(0, 3) + "****" + username.substring(7));
        } else {
            usernameView.setText(username);
        }

        resendView.setOnClickListener(this);

        String versionInfoString = SdkContext.getContext().getString(ResourceIds.StringIds.versionLabel);

        versionView.setText(versionInfoString + "3.0.6");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.IdRes.resendView) {
            if (timerHandler != null) {
                timerHandler.removeMessages(0);
            }
         loginActivity.showPanel(16);
        }
    }
    public static class DelayHandler extends Handler {

        public final WeakReference<LoginAccountFragment> fragmentRef;

        public DelayHandler(LoginAccountFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);

        }

        @Override
        public void handleMessage(Message msg) {
            LoginAccountFragment fragment = fragmentRef.get();
            // If the fragment has already been collected, the message is dropped.
            if (fragment != null) {
                fragment.loginWithArguments();
            }
        }

    }

    public final void loginWithArguments() {
        Bundle bundle = getArguments();

        if (bundle == null) {
            showToast("登录参数错误");
            return;
        }

        // All three keys must be present, though the values themselves may still be null.
        if (bundle.containsKey("username") && bundle.containsKey("token") && bundle.containsKey("userid")) {
            String username = getArguments().getString("username");
            String token = getArguments().getString("token");
            String userid = getArguments().getString("userid");

            // Removing the keys makes the quick login a one-time action: a later timer firing
            // finds them missing and shows the error toast instead of sending another request.
            getArguments().remove("username");
            getArguments().remove("token");
            getArguments().remove("userid");

            if (loginActivity != null) {
                loginActivity.requestQuickVerify(username, token, userid);
            }
        } else {
            showToast("登录参数错误");
        }
    }
}
