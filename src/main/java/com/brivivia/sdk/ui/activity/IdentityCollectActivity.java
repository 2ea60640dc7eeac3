/*
 * Collects a real name and ID number and submits them through IdentityPresenter, in a mode set by
 * the intent extra key_real_name_type: 1 after game login, 2 around payment, and 0 (or a missing
 * extra) closes the page at once. The presenter reports back through showLoading, onRequestFailed
 * and onVerifySuccess. Where the user goes when the page closes depends on realNameType, the
 * verified flag and the identity modes in AppConfig2: onDestroy routes type 1, while
 * redirectIfNotVerified and onVerifySuccess route type 2. sShowing is set true in onCreate and
 * false in finish.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.common.base.BaseSideActivity;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.helper.LoadStateHelper;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.presenter.IdentityPresenter;

/**
 * 实名认证信息收集
 */
public class IdentityCollectActivity extends BaseSideActivity<IdentityPresenter> implements
        IdentityPresenter.IdentityView, View.OnClickListener {

    /**
     * 是否正在展示
     */
    public static boolean sShowing = false;

    /**
     * 真实姓名
     */
    public EditText nameInput;
    /**
     * 身份证号码
     */
    public EditText idNumberInput;
    /**
     * 提交
     */
    public Button submitButton;

    /**
     * 返回按钮
     */
    public ImageView backIcon;

    /**
     * 版本号
     */
    public TextView versionText;
    /**
     * 实名类型提示文字
     */
    public TextView realNameTypeHint;
    /**
     * 内容布局
     */
    public View contentView;
    /**
     * 加载页面
     */
    public LoadStateHelper loadingOverlay;
    // 实名类型，为0时直接关闭页面
    public int realNameType;

    /**
     * 是否已提交实名认证信息
     */
    public boolean verified = false;

    @Override
    public int getContentLayoutResId() {
        return ResourceIds.LayoutIds.activity_identity_collect;
    }

    @Override
    public IdentityPresenter initPresenter() {
        return new IdentityPresenter(this);
    }

    @Override
    public void showLoading() {
        this.loadingOverlay.showLoading();
    }

    @Override
    public void onRequestFailed(String msg) {
        // Resetting the overlay that showLoading raised makes the form usable again before the
        // error message is shown.
        this.loadingOverlay.reset();
        showMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sShowing = true;
        contentView = findViewById(ResourceIds.IdRes.layout_content);
        nameInput = findViewById(ResourceIds.IdRes.et_name);
        idNumberInput = findViewById(ResourceIds.IdRes.et_id_number);
        submitButton = findViewById(ResourceIds.IdRes.btn_submit);
        backIcon = findViewById(ResourceIds.IdRes.iv_back);
        realNameTypeHint = findViewById(ResourceIds.IdRes.tv_tips);
        versionText = findViewById(ResourceIds.IdRes.tv_version);
        versionText.setText(getString(ResourceIds.StringIds.version_prefix) + "3.0.6");

        submitButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        backIcon.setVisibility(View.VISIBLE);

        // The overlay wraps contentView, so loading covers the form area only.
        loadingOverlay = new LoadStateHelper(contentView);

        // A missing extra gives 0, which closes the page; onDestroy then does no routing, because
        // it only acts on type 1.
        realNameType = getIntent().getIntExtra("key_real_name_type", 0);
        if (realNameType == 0) {
            finish();
            return;
        }

        // Any type other than 1 or 2 keeps the hint text from the layout.
        if (realNameType == 1) {
            realNameTypeHint.setText(AppConfig2.getInstance().getGameIdentityTip());
        } else if (realNameType == 2) {
            realNameTypeHint.setText(AppConfig2.getInstance().getPayIdentityTip());
        }

        idNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces and line breaks are stripped as they are typed or pasted: "1101 05\n"
                // becomes "110105" with the cursor at 6. The setText call fires onTextChanged
                // again, but the new text has neither character, so the second pass stops here.
                if (!TextUtils.isEmpty(s) && (s.toString().contains(" ")
                        || s.toString().contains("\n"))) {
                    String newStr = s.toString().replace(" ", "").replace("\n", "");

                    idNumberInput.setText(newStr);
                    idNumberInput.setSelection(newStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same stripping as for the ID number, so "a b" becomes "ab" with the cursor at
                // the end.
                if (!TextUtils.isEmpty(s) && (s.toString().contains(" ")
                        || s.toString().contains("\n"))) {
                    String newStr = s.toString().replace(" ", "").replace("\n", "");

                    nameInput.setText(newStr);
                    nameInput.setSelection(newStr.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            String name = nameInput.getText().toString();
            String idnumber = idNumberInput.getText().toString();
            // Only emptiness is checked here; no format check is made on the name or the ID number
            // before submitting.
            if (TextUtils.isEmpty(name)) {
                showMessage("姓名不能为空");
                return;
            }

            if (TextUtils.isEmpty(idnumber)) {
                showMessage("身份证号码不能为空");
                return;
            }

            // 进行实名认证
            String userId = UserManager.getUserId();
            // The user and session of the logged-in user are sent along with the form values.
            String sessionId =  UserManager.getSessionId();
            mPresenter.submitIdentity(userId, sessionId, name, idnumber);
        } else if (v == backIcon) {
            // For type 2 under a pay mode other than 2, this starts login with the current user.
            // In every case the page then closes, including forced game mode, where onDestroy
            // sends the unverified user back to login.
            redirectIfNotVerified();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Only type 1 routes on close. An unverified user under forced game mode (mode 2) returns
        // to the login screen, and any other case, including a successful submit, opens
        // sub-account choice.
        if(realNameType == 1){
            if(!this.verified && isForcedVerification()){
                SdkUtils.startLoginActivity(IdentityCollectActivity.this, false);
            }else{
                JumpRouter.openChooseSubAccount(IdentityCollectActivity.this);
            }

        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The flag is cleared once closing has begun, not in onDestroy, so it reads false as soon
        // as finish is called.
        sShowing = false;
    }

    @Override
    public void onVerifySuccess(int certificationType, String userName, String certificationMessage) {
        showMessage("已提交实名认证信息");
        // 通知变更
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.USER_INFO_CHANGED));
        // 实名认证成功
        verified = true;
        // verified is set before finish so that onDestroy sees it and sends a type 1 user to
        // sub-account choice rather than back to login.
        finish();
        // Type 2 carries on into login with the user, now verified.
        if(realNameType == 2){
            SdkUtils.startLoginWithUser(IdentityCollectActivity.this, UserManager.getUserInfo());
        }
    }

    @Override
    public void showVerifiedInfo(String name, String idNumber) {
    }

    public final boolean isForcedVerification() {
        // Forcing applies only to the game-login type with game identity mode 2; the pay type is
        // never treated as forced here.
        return realNameType == 1 && AppConfig2.getInstance().getGameIdentityMode() == 2;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In forced mode the back key is consumed, so the page can't be left by back without
        // submitting. Otherwise type 2 may redirect first, and then the default handling closes
        // the page.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(isForcedVerification()){
                return true;
            }
            redirectIfNotVerified();
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void redirectIfNotVerified() {
        // Pay mode 2 keeps the user on this page; any other pay mode lets them leave into login
        // with the current user.
        if(realNameType == 2 && AppConfig2.getInstance().getPayIdentityMode() != 2){
            SdkUtils.startLoginWithUser(IdentityCollectActivity.this, UserManager.getUserInfo());
            finish();
        }
    }
}
