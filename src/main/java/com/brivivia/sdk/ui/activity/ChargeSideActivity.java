/*
 * Lets the user recharge coins: it shows the current balance, takes an amount and offers two
 * payment rows whose checkboxes act as a single choice, limited to the pay types PayTypeManager
 * reports as enabled. The pay button checks the input and hands a PayInfo to PayState.startPay.
 * The outcome comes back through onActivityResult, which opens RechargeResultDialog on success and
 * reloads the balance on a separate thread. No presenter is used.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.pay.utils.PayState;
import com.brivivia.sdk.common.pay.utils.PayTypeManager;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.data.remote.task.ConfigTask;
import com.brivivia.sdk.ui.dialog.RechargeResultDialog;

/**
 * 平台币（金币）充值：输入金额（元），选择支付宝或微信，经 PayState 下单支付，结果由充值结果弹框查询
 */
public class ChargeSideActivity extends BaseSideTitleActivity implements View.OnClickListener {
    /**
     * 平台币充值的支付模式（游戏订单为 1，会员为 6）
     */
    public static final int PAY_MODE_CHARGE = 2;

    public TextView balanceText;
    public EditText amountInput;
    public View alipayRow;
    public View wechatRow;
    public CheckBox alipayCheckBox;
    public CheckBox wechatCheckBox;
    public View payButton;

    @Override
    public int getContentLayoutResId() {
        return ResourceIds.LayoutIds.sdk_activity_charge;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("充值金币");
        setVersionVisible(false);
        setViewTextAndClick(ResourceIds.IdRes.btnTitleRight, "充值记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.openChargeHistory();
            }
        });
        balanceText = findViewById(ResourceIds.IdRes.tv_balance);
        amountInput = findViewById(ResourceIds.IdRes.et_amount);
        alipayRow = findViewById(ResourceIds.IdRes.layout_alipay);
        wechatRow = findViewById(ResourceIds.IdRes.layout_wechat);
        alipayCheckBox = findViewById(ResourceIds.IdRes.cb_alipay);
        wechatCheckBox = findViewById(ResourceIds.IdRes.cb_wechat);
        payButton = findViewById(ResourceIds.IdRes.btn_pay);
        alipayRow.setOnClickListener(this);
        wechatRow.setOnClickListener(this);
        alipayCheckBox.setOnClickListener(this);
        wechatCheckBox.setOnClickListener(this);
        payButton.setOnClickListener(this);

        balanceText.setText(UserManager.getCoinBalanceText());
        // At most one box starts checked: alipayCheckBox when scan pay is enabled, and
        // wechatCheckBox only when scan pay is off and quick pay is on.
        alipayCheckBox.setChecked(PayTypeManager.isScanPayEnabled());
        wechatCheckBox.setChecked(!PayTypeManager.isScanPayEnabled() && PayTypeManager.isQuickPayEnabled());
    }

    @Override
    public void onClick(View v) {
        if (v == alipayRow || v == alipayCheckBox) {
            // A CheckBox has already toggled itself before this listener runs. Setting it from
            // enabled keeps a checked box checked when it is tapped again, and keeps it clear when
            // that pay type is off.
            boolean enabled = PayTypeManager.isScanPayEnabled();
            if (!enabled) {
                showToast("支付宝支付暂未开通，请使用其它支付方式");
            }
            alipayCheckBox.setChecked(enabled);
            // The other box stays checked only if this one could not be. For example, with both
            // types enabled and wechatCheckBox checked, a tap here leaves alipayCheckBox checked
            // and wechatCheckBox clear.
            wechatCheckBox.setChecked(!enabled && wechatCheckBox.isChecked());
        } else if (v == wechatRow || v == wechatCheckBox) {
            boolean enabled = PayTypeManager.isQuickPayEnabled();
            if (!enabled) {
                showToast("微信支付暂未开通，请使用其它支付方式");
            }
            wechatCheckBox.setChecked(enabled);
            alipayCheckBox.setChecked(!enabled && alipayCheckBox.isChecked());
        } else if (v == payButton) {
            // Any input that parses to zero or less is rejected before the pay type is checked.
            int money = DensityUtil.parseAmount(amountInput.getText().toString().trim());
            if (money <= 0) {
                showToast("请输入充值金额");
                return;
            }
            if (!alipayCheckBox.isChecked() && !wechatCheckBox.isChecked()) {
                showToast("请选择支付方式");
                return;
            }
            PayInfo payInfo = new PayInfo();
            payInfo.setMoney(money);
            // At least one box is checked by this point, so 33 is sent only when wechatCheckBox is
            // the checked one.
            PayState.startPay(this, alipayCheckBox.isChecked() ? 32 : 33, PAY_MODE_CHARGE, payInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 16 that come back with RESULT_OK and an Intent are
        // handled; pay_result values other than 1, 2 and 3 are ignored.
        if (resultCode == RESULT_OK && requestCode == 16 && data != null) {
            int payResult = data.getIntExtra("pay_result", -1);
            if (payResult == 1) {
                new RechargeResultDialog(this, data.getStringExtra("pay_outorderid"), 2).show();
                // 充值到账后取回账号的金币余额
                new Thread(() -> {
                    // The config request runs off the main thread, and the label is updated
                    // through runOnUiThread because views may only be touched on the UI thread. If
                    // no user info comes back, the stored coin and the label stay as they were.
                    UserInfo user = new ConfigTask().request().getUserInfo();
                    if (user != null) {
                        UserManager.getInstance().setCoin(user.getCoinBalance());
                        runOnUiThread(() -> balanceText.setText(UserManager.getCoinBalanceText()));
                    }
                }).start();
            } else if (payResult == 2) {
                showToast(data.getStringExtra("pay_msg"));
            } else if (payResult == 3) {
                showToast("已取消支付");
            }
        }
    }
}
