/*
 * Shows a full-width sheet at the bottom of the screen for buying one VIP option. It displays the
 * price and an optional struck-through original price, lets the user pick one of two payment rows
 * and starts payment with the chosen one. The constructor sizes the window and runs initViews,
 * which wires every clickable view to onClick and calls refreshPriceInfo to fill the prices and
 * preselect a row. selectPayMethod refreshes both rows through updatePayItem, which styles them
 * from PayTypeManager's enabled flags and records the checked, enabled row in selectedPayView.
 * onClick checks the option and amount before handing that selection to PayState.startPay.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.VipOptionInfo;
import com.brivivia.sdk.common.pay.utils.PayState;
import com.brivivia.sdk.common.pay.utils.PayTypeManager;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

/**
 * Vip支付对话框
 */
public class VipPayDialog extends Dialog implements android.view.View.OnClickListener {
    public Activity activity;

    public VipOptionInfo vipOption; // 当前VIP选项信息
    public TextView closeButton, priceText, originalPriceText; // 关闭按钮、金额、原价
    public LinearLayout wechatPayLayout, alipayLayout, choiceLayout;// 微信、支付宝、选择框
    public AlphaButton confirmButton;// 确认支付按钮
    /**
     * Set only by updatePayItem when a row is both enabled and checked; while it is null, confirm
     * refuses to pay.
     */
    public View selectedPayView; // 当前选择的支付方式视图

    public VipPayDialog(Activity context, VipOptionInfo optionInfo) {
        super(context, ResourceIds.SdkStyles.dialog_style);
        activity = context;
        vipOption = optionInfo;
        // The content is set in the constructor, so the views exist and initViews can run before
        // the dialog is shown.
        setCanceledOnTouchOutside(true);
        setContentView(ResourceIds.LayoutIds.dialog_vip_pay);

        final Window window = getWindow();
        final LayoutParams params = window.getAttributes();
        final DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width, wrap-content height and bottom gravity make the dialog a bottom
        // sheet.
        params.width = dm.widthPixels;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        initViews();
    }

    /**
     * 控制支付方式选择菜单显示隐藏
     */
    public final void setPayListVisible(boolean isVisible) {
        // Folded mode shows the choice row in place of wechatPayLayout, while alipayLayout stays
        // visible either way; a click on the choice row calls this with false to unfold.
        choiceLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        wechatPayLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    public final void initViews() {
        closeButton = findViewById(ResourceIds.IdRes.tv_close);
        priceText = findViewById(ResourceIds.IdRes.tv_price);
        originalPriceText = findViewById(ResourceIds.IdRes.tv_original_price);
        wechatPayLayout = findViewById(ResourceIds.IdRes.layout_wechat_pay);
        alipayLayout = findViewById(ResourceIds.IdRes.layout_alipay);
        confirmButton = findViewById(ResourceIds.IdRes.btn_confirm);
        choiceLayout = findViewById(ResourceIds.IdRes.layout_pay_choice);

        wechatPayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        choiceLayout.setOnClickListener(this);

        // 根据配置决定是否折叠支付方式
        setPayListVisible(ControlConfig.getInstance().isPayTypeFolded());

        refreshPriceInfo();
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            // 关闭按钮
            dismiss();

        } else if (view == wechatPayLayout || view == alipayLayout) {
            // A tap on a disabled row only shows a toast pointing to the other method and leaves
            // the current selection unchanged.
            if (view == wechatPayLayout && !PayTypeManager.isQuickPayEnabled()) {
                ToastUtil.show("微信支付暂未开通，请使用支付宝支付");

            } else if (view == alipayLayout && !PayTypeManager.isScanPayEnabled()) {
                ToastUtil.show("支付宝支付暂未开通，请使用微信支付");

            } else {
                // 选择支付方式
                selectPayMethod((LinearLayout) view);
            }
        } else if (view == confirmButton) {
            // 立即支付
            if (vipOption == null || TextUtils.isEmpty(vipOption.getPayMoney())) {
                ToastUtil.show("数据异常，请退出该界面重进");
                return;
            }
            // The pay money string is parsed to an int that must be positive; for example "0"
            // gives 0 and gets the same toast as a missing value.
            int amount = DensityUtil.parseInt(vipOption.getPayMoney());
            // 参数校验
            if (amount <= 0) {
                ToastUtil.show("数据异常，请退出该界面重进");
                return;
            }

            if (selectedPayView == null) {
                ToastUtil.show("暂无可用的支付方式");
                return;
            }
            // The code depends only on whether wechatPayLayout is selected; the only other
            // possible selection is alipayLayout, which gets the other code.
            int payCode = (selectedPayView == wechatPayLayout ? 33 : 32);

            PayInfo payInfo = new PayInfo();
            payInfo.setMoney(amount);
            // The option id is carried as the payment's extension string.
            payInfo.setExt("" + vipOption.getOptionId());
            PayState.startPay(activity, payCode, 6, payInfo);

        } else if (view == choiceLayout) {
            // 展开支付方式选择菜单
            setPayListVisible(false);
        }
    }

    /**
     * 刷新价格信息
     */
    public final void refreshPriceInfo() {
        // The price is turned into text by string concatenation without formatting; the original
        // price is hidden when empty.
        priceText.setText("" + vipOption.getPrice());// 最终需要支付的金额
        originalPriceText.setVisibility(TextUtils.isEmpty(vipOption.getOriginalPrice()) ? View.GONE : View.VISIBLE);// 原始金额
        originalPriceText.setText("" + vipOption.getOriginalPrice());
        // setFlags replaces the paint's existing flags, so anti-aliasing is set again together
        // with strike-through.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 选择默认的支付方式
        if (PayTypeManager.isScanPayEnabled()) {
            selectPayMethod(alipayLayout);
        } else if (PayTypeManager.isQuickPayEnabled()) {
            selectPayMethod(wechatPayLayout);
        } else {
            selectPayMethod(null);
        }
    }

    /**
     * 选择支付方式
     */
    public final void selectPayMethod(LinearLayout linearLayout) {
        // 刷新支付方式状态
        updatePayItem(wechatPayLayout, PayTypeManager.isQuickPayEnabled(), linearLayout == wechatPayLayout);
        // Both rows are refreshed on every call, so checking one unchecks the other, and passing
        // null unchecks both.
        updatePayItem(alipayLayout, PayTypeManager.isScanPayEnabled(), linearLayout == alipayLayout);
    }

    /**
     * 刷新支付方式
     */
    public final void updatePayItem(LinearLayout payLayout, boolean enable, boolean check) {
        // A null row is skipped, so the lookups below only run on an existing layout.
        if (payLayout == null) {
            return;
        }

        // The row's parts are found by view tags, so each payment row layout must tag its icon,
        // name, check and tips views with these strings.
        ImageView icon = payLayout.findViewWithTag("icon");
        TextView name = payLayout.findViewWithTag("name");
        ImageView checkIcon = payLayout.findViewWithTag("check");
        TextView tipsView = payLayout.findViewWithTag("tips");

        // The tips text is shown on every row whenever the config has non-empty pay tips;
        // otherwise the tips view keeps its layout state.
        if (tipsView != null && AppConfig2.getInstance().getOtherConfig() != null
                && !TextUtils.isEmpty(AppConfig2.getInstance().getOtherConfig().getPayTips())) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(AppConfig2.getInstance().getOtherConfig().getPayTips());
        }

        // Enabled rows get the enabled icon and name color, and their check mark follows check.
        // Disabled rows are always unchecked and never become selectedPayView.
        if (enable) {
            int resId = (payLayout == alipayLayout ? ResourceIds.DrawableIds.ic_alipay_enabled : ResourceIds.DrawableIds.ic_wechat_enabled);
            icon.setImageResource(resId);
            name.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.pay_name_enabled));

            checkIcon.setSelected(check);
            if (check) {
                selectedPayView = payLayout;
            }

        } else {
            int resId = (payLayout == alipayLayout ? ResourceIds.DrawableIds.ic_alipay_disabled : ResourceIds.DrawableIds.ic_wechat_disabled);
            icon.setImageResource(resId);
            name.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.pay_name_disabled));
            checkIcon.setSelected(false);
        }
    }
}
