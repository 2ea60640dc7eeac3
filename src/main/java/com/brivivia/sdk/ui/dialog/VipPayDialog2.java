/*
 * Payment dialog for one VIP option. It shows the price and a struck-through original price, lets
 * the user pick WeChat or Alipay among the enabled methods, and starts payment through PayState.
 * onCreate runs initViews and then bindData. bindData preselects Alipay when scan pay is enabled,
 * otherwise WeChat when quick pay is enabled, otherwise nothing. selectPayType redraws both method
 * rows through updatePayOption, which also records selectedLayout, and the pay button reads that
 * choice.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.common.base.BaseSimpleDialog;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.VipOptionInfo;
import com.brivivia.sdk.common.pay.utils.PayState;
import com.brivivia.sdk.common.pay.utils.PayTypeManager;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.MessageUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

public class VipPayDialog2 extends BaseSimpleDialog implements View.OnClickListener {
    public TextView closeText;
    public TextView priceText;
    public TextView originalPriceText;
    public LinearLayout wechatLayout;
    public LinearLayout alipayLayout;
    public AlphaButton payButton;
    public View cancelView;

    public Activity activity;
    public VipOptionInfo vipOption;
    public View selectedLayout;

    public VipPayDialog2(Activity activity, VipOptionInfo vipOptionInfo) {
        this(activity, ResourceIds.style.Theme_Sdk_Dialog_WithActionBar);
        // These are assigned after the chained constructor. onCreate, bindData and updatePayOption
        // read them later.
        this.activity = activity;
        this.vipOption = vipOptionInfo;
        setCanceledOnTouchOutside(true);
    }

    public VipPayDialog2(Activity activity, int themeResId) {
        super(activity, themeResId);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void applyBackground(boolean isLandscape) {
        getContentRootView().setBackgroundResource(ResourceIds.drawable.sdk_dialog_bg_no_actionbar);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.layout.sdk_dialog_vip_pay2;
    }

    public final void bindData() {
        // Appending "" turns the price into text whatever its type.
        priceText.setText(vipOption.getPrice() + "");
        // An empty original price hides the struck-through line.
        originalPriceText.setVisibility(TextUtils.isEmpty(vipOption.getOriginalPrice()) ? View.GONE : View.VISIBLE);
        originalPriceText.setText(vipOption.getOriginalPrice() + "");
        // setFlags replaces existing paint flags with strike-through plus anti-aliasing.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 优先选中支付宝支付方式
        if (PayTypeManager.isScanPayEnabled()) {
            selectPayType(alipayLayout);
        } else if (PayTypeManager.isQuickPayEnabled()) {
            selectPayType(wechatLayout);
        } else {
            selectPayType(null);
        }
    }

    public final void initViews() {
        closeText = findViewById(ResourceIds.id.tv_close);
        priceText = findViewById(ResourceIds.id.tv_price);
        originalPriceText = findViewById(ResourceIds.id.tv_original_price);
        wechatLayout = findViewById(ResourceIds.id.ll_pay_wechat);
        alipayLayout = findViewById(ResourceIds.id.ll_pay_alipay);
        payButton = findViewById(ResourceIds.id.btn_pay);
        cancelView = findViewById(ResourceIds.id.v_cancel);
        // 注册事件监听
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        closeText.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeText){
            dismiss();
        } else if (v == wechatLayout || v == alipayLayout) {
            // 如果未开通微信/支付宝，禁止切换
            if (v == wechatLayout && !PayTypeManager.isQuickPayEnabled()) {
                MessageUtil.showAuto("微信支付暂未开通，请使用支付宝支付");
                return;
            }
            if (v == alipayLayout && !PayTypeManager.isScanPayEnabled()) {
                MessageUtil.showAuto("支付宝支付暂未开通，请使用微信支付");
                return;
            }
            selectPayType((LinearLayout) v);
        } else if (v == payButton) {
            // 开始支付
            if (vipOption == null || TextUtils.isEmpty(vipOption.getPayMoney())) {
                MessageUtil.showAuto("数据异常，请退出该界面重进");
                return;
            }

            // The pay amount string is parsed, and zero or negative results are rejected.
            int money = DensityUtil.parseInt(vipOption.getPayMoney());
            if (money <= 0) {
                MessageUtil.showAuto("数据异常，请退出该界面重进");
                return;
            }
            // This is null when neither method was enabled at bind time.
            if (selectedLayout == null) {
                MessageUtil.showAuto("暂无可用的支付方式");
                return;
            }
            // 33 为微信支付，32 为支付宝支付
            int payType = selectedLayout == wechatLayout ? 33 : 32;
            PayInfo payInfo = new PayInfo();
            payInfo.setMoney(money);
            // The option id, as a string, goes into the payment's ext field.
            payInfo.setExt(vipOption.getOptionId() + "");
            PayState.startPay(activity, payType, 6, payInfo);
        } else if (v == cancelView){
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindData();
    }

    /**
     * 选择支付方式
     */
    public final void selectPayType(LinearLayout layout) {
        // Both rows are redrawn so that only the passed layout shows as checked. Passing null
        // unchecks both but leaves selectedLayout as it was.
        updatePayOption(wechatLayout, PayTypeManager.isQuickPayEnabled(), layout == wechatLayout);
        updatePayOption(alipayLayout, PayTypeManager.isScanPayEnabled(), layout == alipayLayout);
    }

    /**
     * 支付方式更新
     */
    public final void updatePayOption(LinearLayout payTypeLayout, boolean enable, boolean checked) {
        // Children are found by tag ("icon", "name", "check", "tips"). The tips line shows only
        // when the other-config settings carry non-empty pay tips.
        if (payTypeLayout != null) {
            ImageView iconImage = payTypeLayout.findViewWithTag("icon");
            TextView nameText = payTypeLayout.findViewWithTag("name");
            ImageView checkImage = payTypeLayout.findViewWithTag("check");
            TextView tipsTextView = payTypeLayout.findViewWithTag("tips");
            if (tipsTextView != null && AppConfig2.getInstance().getOtherConfig() != null && !TextUtils.isEmpty(AppConfig2.getInstance().getOtherConfig().getPayTips())) {
                tipsTextView.setVisibility(View.VISIBLE);
                tipsTextView.setText(AppConfig2.getInstance().getOtherConfig().getPayTips());
            }
            // An enabled row gets the colour icon and the given check state; a disabled row gets
            // the grey icon and is always unchecked. Both use the same name colour.
            if (enable) {
                iconImage.setImageResource(payTypeLayout == alipayLayout ? ResourceIds.drawable.sdk_icon_pay_type_alipay_2 : ResourceIds.drawable.sdk_icon_pay_type_wechat_2);
                nameText.setTextColor(activity.getResources().getColor(ResourceIds.color.sdk_level4_gray));
                checkImage.setSelected(checked);
                if (checked) {
                    selectedLayout = payTypeLayout;
                }
            } else {
                iconImage.setImageResource(payTypeLayout == alipayLayout ? ResourceIds.drawable.sdk_icon_pay_type_alipay_gray : ResourceIds.drawable.sdk_icon_pay_type_wechat_gray);
                nameText.setTextColor(activity.getResources().getColor(ResourceIds.color.sdk_level4_gray));
                checkImage.setSelected(false);
            }
        }
    }
}
