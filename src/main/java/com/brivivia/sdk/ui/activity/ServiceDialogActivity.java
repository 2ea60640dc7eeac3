/*
 * Dialog-style activity showing the cached QQ number and phone number, each with a button.
 * onCreate reads ServiceInfo from AppConfig2 once, turns missing values into an empty string and
 * fills the labels. onClick then opens a QQ chat or dials and closes the dialog, and it does
 * nothing when the needed value is empty.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseDialogActivity;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.common.utils.SdkUtils;

/**
 * 客服弹窗页面
 */
public class ServiceDialogActivity extends BaseDialogActivity implements
        View.OnClickListener {
    public TextView qqLabel;
    public Button qqButton;
    public TextView phoneLabel;
    public Button phoneButton;

    /**
     * Copied from ServiceInfo in onCreate, so clicks use the values shown even if the cache
     * changes later.
     */
    public String qqNumber;
    public String qqKey;
    public String phoneNumber;

    public ServiceDialogActivity() {
        // Title and button text are set in the constructor, before any lifecycle call runs.
        setDialogTitle("客服");
        setPositiveText("关闭");
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; all data comes from the AppConfig2 cache.
        return null;
    }

    @Override
    public View getCustomView() {
        return View.inflate(this, LayoutIds.dialog_service, null);
    }

    @Override
    public void onClick(View v) {
        if (v == qqButton) {
            // An empty number, including the "" stored when info had none, leaves the dialog open.
            if (TextUtils.isEmpty(qqNumber)) {
                return;
            }
            SdkUtils.openQqChat(qqNumber, qqKey);
            // The dialog closes only after an action has been started.
            finish();
        } else if (v == phoneButton) {
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }
            SdkUtils.callPhone(phoneNumber);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 未初始化时基类已关闭本页，没有界面可绑定
        if (isFinishing()) {
            return;
        }
        qqLabel = findViewById(IdRes.tv_dialog_qq);
        qqButton = findViewById(IdRes.btn_dialog_qq);
        phoneLabel = findViewById(IdRes.tv_dialog_phone);
        phoneButton = findViewById(IdRes.btn_dialog_phone);
        qqButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        ServiceInfo info = AppConfig2.getInstance().getServiceInfo();
        if (info != null) {
            qqNumber = info.getQq();
            qqKey = info.getQqKey();
            phoneNumber = info.getPhone();
        }

        // Null or empty values become "" so String.format shows nothing after the prefix instead
        // of the text "null".
        if (TextUtils.isEmpty(qqNumber)) {
            qqNumber = "";
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }
        qqLabel.setText(String.format("Q  Q：%s", qqNumber));
        phoneLabel.setText(String.format("电话：%s", phoneNumber));
    }
}
