/*
 * Shows the real-name form as a titled page, fetching the existing identity record and submitting
 * a new name and ID number through IdentityPresenter. forcedMode comes from the
 * INTENT_FORCIBLY_IDENTITY extra and drops to 0 in onCreate when the logged-in user already has
 * identity state 1. While it stays 1, the side state and back button are hidden and back presses
 * only show a reminder. The page title, notice text and an HTML panel come from AppConfig2. A
 * successful submit broadcasts the change, dismisses any guide image dialog and closes the page.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.entity.ControlInfo;
import com.brivivia.sdk.common.helper.LoadStateHelper;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.presenter.IdentityPresenter;
import com.brivivia.sdk.ui.dialog.GuideImageDialog;

public class IdentityCollectNewActivity extends BaseTitleActivity<IdentityPresenter> implements
        IdentityPresenter.IdentityView, View.OnClickListener {


    /**
     * 是否强制填写信息 0-否 1-是
     */
    public int forcedMode = -1;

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
     * 加载页面
     */
    public LoadStateHelper loadingOverlay;

    /**
     * The content area that the loading overlay covers.
     */
    public ScrollView scrollView;

    /**
     * Renders the HTML text returned by AppConfig2.getIdentityHtml.
     */
    public WebView webView;

    public TextView titleText;
    public TextView noticeText;

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutIds.activity_identity_collect_new;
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
        // The overlay is cleared before the toast so the form can be used again.
        this.loadingOverlay.reset();
        ToastUtil.show(msg);
    }

    @Override
    public void getIntentData() {
        // A missing extra gives 0, meaning not forced, so the initial -1 lasts only until this
        // runs. onCreate reads forcedMode after super.onCreate, so the value must be set by that
        // point.
        forcedMode = getIntent().getIntExtra("INTENT_FORCIBLY_IDENTITY", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制认证判断
        if (forcedMode == 1) {
            UserInfo userInfo = UserManager.getUserInfo();
            // A user who is already verified (state 1) is never forced, so the back key closes the
            // page again.
            if (userInfo != null && userInfo.getIdentityState() == 1) {
                forcedMode = 0;
            } else {
                // Otherwise both the side state and the back button are turned off, leaving
                // onBackPressed as the only way back, and in this mode it only shows a reminder.
                updateSideState(false);
                backButton.setVisibility(View.GONE);
            }
        }

        scrollView = findViewById(ResourceIds.IdRes.scroll_view);
        nameInput = findViewById(ResourceIds.IdRes.et_name);
        titleText = findViewById(ResourceIds.IdRes.tv_title);
        noticeText = findViewById(ResourceIds.IdRes.tv_tips);
        idNumberInput = findViewById(ResourceIds.IdRes.et_id_number);
        submitButton = findViewById(ResourceIds.IdRes.btn_submit);
        webView = findViewById(ResourceIds.IdRes.web_view);

        submitButton.setOnClickListener(this);

        // showVerifiedInfo is the view callback that fills and locks the form with a stored
        // record.
        mPresenter.loadIdentityInfo();

        loadingOverlay = new LoadStateHelper(scrollView);

        String webText = AppConfig2.getInstance().getIdentityHtml();
        // A null base URL with the text/html type and UTF-8 encoding renders the config string as
        // a page.
        webView.loadDataWithBaseURL(null, webText,  "text/html",  "utf-8", null);

        ControlInfo controlInfo = AppConfig2.getInstance().getControlInfo();
        // The custom title, the notice and the space-stripping watchers are set up only when
        // ControlInfo has a non-empty identity title. Otherwise the default string title is used
        // and typed spaces are kept. Html.fromHtml renders markup in the on-page title, while
        // setPageTitle receives the raw string.
        if(controlInfo != null && !TextUtils.isEmpty(controlInfo.getIdentityTitle())){
            setPageTitle(controlInfo.getIdentityTitle());
            titleText.setText(Html.fromHtml(controlInfo.getIdentityTitle()));
            noticeText.setText(Html.fromHtml(controlInfo.getIdentityNotice()));

            idNumberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Strips spaces and line breaks: "4401 02\n" becomes "440102" with the cursor
                    // at 6. The setText call fires this method again on clean text, so it stops
                    // there.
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
                    // Same stripping for the name field.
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
        }else{
            setPageTitle(getString(ResourceIds.StringIds.identity_title));
            titleText.setText(getString(ResourceIds.StringIds.identity_title));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            String name = nameInput.getText().toString();
            String idnumber = idNumberInput.getText().toString();
            // Only emptiness is checked before submitting.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show("姓名不能为空");
                return;
            }

            if (TextUtils.isEmpty(idnumber)) {
                ToastUtil.show("身份证号码不能为空");
                return;
            }

            // 进行实名认证
            String userId = UserManager.getUserId();
            String sessionId =  UserManager.getSessionId();
            mPresenter.submitIdentity(userId, sessionId, name, idnumber);
        }
    }

    @Override
    public void onVerifySuccess(int certificationType, String userName, String certificationMessage) {
        // The server's certification message is shown when it is present; otherwise a default
        // confirmation is shown.
        ToastUtil.show(TextUtils.isEmpty(certificationMessage) ?"已提交实名认证信息":certificationMessage);

        // 通知变更
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.USER_INFO_CHANGED));
        // Two broadcasts are sent, one for the user-info change and one asking for the user's own
        // info again.
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.GET_MINE_INFO));
        // 关闭引导弹窗
        GuideImageDialog guideImageDialog = GuideImageDialog.sInstance;
        // Dismissing the dialog also runs its dismiss listeners, such as the one
        // IdentityGuideDialogActivity sets to finish itself.
        if(guideImageDialog != null){
            guideImageDialog.dismiss();
        }

        finish();
    }

    @Override
    public void showVerifiedInfo(String name, String idNumber) {
        // The record is shown, then the fields and the button are disabled and the button is
        // relabelled, so a verified identity can't be submitted again.
        loadingOverlay.reset();

        nameInput.setText(name);
        idNumberInput.setText(idNumber);
        nameInput.setEnabled(false);
        idNumberInput.setEnabled(false);
        submitButton.setEnabled(false);
        submitButton.setText("已实名认证");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so closing happens only through finish for mode 0.
        // Mode 1 shows a reminder, and any other value of the extra leaves the back press without
        // effect.
        if(forcedMode == 0){
            finish();
        }else if(forcedMode == 1){
            showToast("请您完成实名认证");
        }
    }
}
