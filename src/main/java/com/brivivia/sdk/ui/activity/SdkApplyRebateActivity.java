/*
 * Collects server, role name, role id and an optional remark for one charge, shows its order
 * number and amount, and submits them with the rebate id, KEY_RECORD_ID and KEY_OPT_TYPE through
 * RebatePresenter.apply. Validation happens locally in submit; the page closes only after
 * onApplySuccess, while a failure leaves the form filled for another try.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.entity.RebateInfo;
import com.brivivia.sdk.common.entity.RebateIntroInfo;
import com.brivivia.sdk.common.entity.RebateRecordInfo;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.presenter.RebatePresenter;

/**
 * 返利申请表单：对一笔充值（KEY_DATA）填写区服与角色后提交。KEY_RECORD_ID、KEY_OPT_TYPE
 * 随申请一并提交。
 */
public class SdkApplyRebateActivity extends BaseSideTitleActivity<RebatePresenter>
        implements RebatePresenter.RebateView {

    /**
     * Required: when KEY_DATA is absent, onCreate finishes before any input field is looked up.
     */
    public RebateInfo rebateInfo;
    /**
     * Null when the caller passes no KEY_RECORD_ID; it is sent to apply as it is.
     */
    public String recordId;
    /**
     * Defaults to 0 when the caller passes no KEY_OPT_TYPE.
     */
    public int optType;

    public EditText serverInput;
    public EditText roleNameInput;
    public EditText roleIdInput;
    public EditText remarkInput;

    @Override
    public RebatePresenter initPresenter() {
        return new RebatePresenter(this);
    }

    @Override
    public int getContentLayoutResId() {
        return LayoutIds.sdk_activity_apply_rebate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("申请返利");
        setVersionVisible(false);
        rebateInfo = (RebateInfo) getIntent().getSerializableExtra("KEY_DATA");
        recordId = getIntent().getStringExtra("KEY_RECORD_ID");
        optType = getIntent().getIntExtra("KEY_OPT_TYPE", 0);
        if (rebateInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(IdRes.tv_order_no)).setText(rebateInfo.getOrderNo());
        ((TextView) findViewById(IdRes.tv_money)).setText(rebateInfo.getMoney());
        serverInput = findViewById(IdRes.et_server_name);
        roleNameInput = findViewById(IdRes.et_role_name);
        roleIdInput = findViewById(IdRes.et_role_id);
        remarkInput = findViewById(IdRes.et_remark);
        findViewById(IdRes.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Values are trimmed, so input of only spaces counts as empty; for example "  " fails the
        // server check.
        String server = serverInput.getText().toString().trim();
        String roleName = roleNameInput.getText().toString().trim();
        String roleId = roleIdInput.getText().toString().trim();
        // Checks run in field order and stop at the first empty one, so each tap shows at most one
        // toast.
        if (TextUtils.isEmpty(server)) {
            showToast("请输入区服");
            return;
        }
        if (TextUtils.isEmpty(roleName)) {
            showToast("请输入角色名");
            return;
        }
        if (TextUtils.isEmpty(roleId)) {
            showToast("请输入角色ID");
            return;
        }
        // Reached only once all required fields pass, so the keyboard stays up while the user
        // fixes a field.
        hideSoftInput(this);
        // The remark is optional and may be sent as an empty string.
        mPresenter.apply(rebateInfo.getRebateId(), rebateInfo.getOrderNo(), recordId, optType,
                server, roleName, roleId, remarkInput.getText().toString().trim());
    }

    @Override
    public void onApplySuccess() {
        showToast("申请已提交，请等待审核");
        finish();
    }

    @Override
    public void onRequestFailed(String message) {
        showToast(message);
    }

    @Override
    public void onDetailLoaded(RebateRecordInfo info) {
    }

    @Override
    public void onIntroLoaded(RebateIntroInfo info) {
    }
}
