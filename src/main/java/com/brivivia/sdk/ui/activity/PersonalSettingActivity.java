/*
 * Shows account setting rows for phone, real-name status and charge history. Each onResume asks
 * PersonalSettingPresenter to reload, and onSettingLoaded caches phone and identityState in fields
 * that onClick later reads to choose between bind and rebind, and whether to open real-name
 * verification. Because the reload runs on every resume, coming back from a bind or verification
 * page refreshes the rows without extra wiring.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.data.remote.task.SettingTask;
import com.brivivia.sdk.presenter.PersonalSettingPresenter;

/**
 * 个人设置：手机号（绑定或换绑）、实名认证与充值记录。每次回到本页都重新加载账号状态
 */
public class PersonalSettingActivity extends BaseTitleActivity<PersonalSettingPresenter>
        implements PersonalSettingPresenter.SettingView, View.OnClickListener {
    public View phoneLayout;
    public TextView phoneText;
    public View identityLayout;
    public TextView identityText;
    public View chargeHistoryLayout;

    /**
     * Null until the first successful load, so a tap before then opens the bind page rather than
     * rebind.
     */
    public String phone;
    /**
     * 1 means verified; it stays 0 until a load reports otherwise, so the identity row remains
     * active until then.
     */
    public int identityState;

    @Override
    public int getLayoutResId() {
        return LayoutIds.activity_personal_setting;
    }

    @Override
    public PersonalSettingPresenter initPresenter() {
        return new PersonalSettingPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("个人设置");
        phoneLayout = findViewById(IdRes.layout_setting_phone);
        phoneText = findViewById(IdRes.tv_setting_phone);
        identityLayout = findViewById(IdRes.layout_setting_identity);
        identityText = findViewById(IdRes.tv_setting_identity);
        chargeHistoryLayout = findViewById(IdRes.layout_setting_charge_history);
        phoneLayout.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        chargeHistoryLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, including the first display after onCreate, so changes
        // made on pages opened from here show up.
        mPresenter.loadSetting();
    }

    @Override
    public void onSettingLoaded(SettingTask task) {
        // On failure the cached phone and identityState keep their previous values and only a
        // toast is shown.
        if (!task.isSuccess()) {
            showToast(task.getMessage());
            return;
        }
        phone = task.getPhone();
        identityState = task.getIdentityState();
        phoneText.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
        identityText.setText(identityState == 1 ? "已实名" : "未实名");
    }

    @Override
    public void onClick(View v) {
        if (v == phoneLayout) {
            if (TextUtils.isEmpty(phone)) {
                JumpRouter.openBindPhone();
            } else {
                JumpRouter.openReBindPhone();
            }
        } else if (v == identityLayout) {
            // Tapping the row does nothing for an account already verified.
            if (identityState != 1) {
                // Type 57 opens the real-name page in the current page mode.
                JumpInfo jumpInfo = new JumpInfo();
                jumpInfo.setType(57);
                JumpRouter.dispatchJump(jumpInfo);
            }
        } else if (v == chargeHistoryLayout) {
            JumpRouter.openChargeHistory();
        }
    }
}
