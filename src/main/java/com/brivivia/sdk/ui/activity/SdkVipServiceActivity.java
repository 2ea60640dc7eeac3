/*
 * Shows a VIP customer-service contact card built only from the app configuration, so no presenter
 * is used. onCreate binds the views and then calls loadServiceInfo. That method hides the whole
 * content when no service config exists; otherwise it fills the name, level icon, avatar and
 * description, hands the WeChat and QQ rows to bindServiceConfig, and shows the extra image when a
 * URL is set. The contact values stored by bindServiceConfig are read later by onClick.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.VipServiceConfigInfo;
import com.brivivia.sdk.common.utils.ImageLoader;
import com.brivivia.sdk.common.utils.MessageUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

public class SdkVipServiceActivity extends BaseSideTitleActivity implements View.OnClickListener {

    /**
     * One loader serves both the avatar and the extra image.
     */
    public ImageLoader mImageLoader = new ImageLoader();
    public RoundedImageView mAvatarImage;
    public TextView mNameText;
    public ImageView mLevelIcon;
    public TextView mDescText;
    public LinearLayout mWechatLayout;
    public LinearLayout mQQLayout;
    public TextView mWechatText;
    public Button mCopyWechatButton;
    public TextView mQQText;
    public Button mQQButton;
    public LinearLayout mExtraLayout;
    public ImageView mExtraImage;
    public NestedScrollView mScrollView;
    /**
     * Set by bindServiceConfig and read by onClick; these are stale or null until
     * bindServiceConfig runs.
     */
    public String mWechatNumber;
    public String mWechatLink;
    public String mQQNumber;

    @Override
    public int getContentLayoutResId() {
        return ResourceIds.LayoutIds.sdk_activity_vip_service;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is needed because all data comes from the config singleton.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("专属VIP客服");
        setVersionVisible(false);
        initViews();
        loadServiceInfo();
    }

    /**
     * 初始化
     */
    public final void initViews() {
        mScrollView = findViewById(ResourceIds.IdRes.scroll_view);
        mAvatarImage = findViewById(ResourceIds.IdRes.iv_service_avatar);
        mNameText = findViewById(ResourceIds.IdRes.tv_service_name);
        mLevelIcon = findViewById(ResourceIds.IdRes.iv_service_level);
        mDescText = findViewById(ResourceIds.IdRes.tv_service_desc);
        mWechatLayout = findViewById(ResourceIds.IdRes.layout_wechat);
        mQQLayout = findViewById(ResourceIds.IdRes.layout_qq);
        mWechatText = findViewById(ResourceIds.IdRes.tv_wechat);
        mCopyWechatButton = findViewById(ResourceIds.IdRes.btn_wechat);
        mQQText = findViewById(ResourceIds.IdRes.tv_qq);
        mQQButton = findViewById(ResourceIds.IdRes.btn_qq);
        mExtraLayout = findViewById(ResourceIds.IdRes.layout_extra);
        mExtraImage = findViewById(ResourceIds.IdRes.iv_extra);
    }

    /**
     * 加载客服信息
     */
    public final void loadServiceInfo() {
        // Stays null when the other-config object is missing, which leads to the hidden-content
        // branch below.
        VipServiceConfigInfo serviceConfig = null;
        if (AppConfig2.getInstance().getOtherConfig() != null) {
            serviceConfig = AppConfig2.getInstance().getOtherConfig().getVipServiceConfig();
        }
        if (serviceConfig == null) {
            // Hiding the scroll view leaves only the title bar on screen, and no click listener is
            // attached.
            mScrollView.setVisibility(View.GONE);
            return;
        }
        mScrollView.setVisibility(View.VISIBLE);
        mNameText.setText(serviceConfig.getName());
        // Level type 1 uses the first icon, and any other value uses the second.
        if (serviceConfig.getLevelType() == 1) {
            mLevelIcon.setImageResource(ResourceIds.DrawableIds.sdk_ic_service_type1);
        } else {
            mLevelIcon.setImageResource(ResourceIds.DrawableIds.sdk_ic_service_type2);
        }
        mImageLoader.displayImage(mAvatarImage, ResourceIds.DrawableIds.sdk_img_default, ResourceIds.DrawableIds.sdk_img_default, serviceConfig.getAvatarUrl());
        if (!TextUtils.isEmpty(serviceConfig.getDesc())) {
            mDescText.setVisibility(View.VISIBLE);
            mDescText.setText(serviceConfig.getDesc());
        } else {
            mDescText.setVisibility(View.GONE);
        }
        // 微信与QQ
        bindServiceConfig(serviceConfig);
        if (!TextUtils.isEmpty(serviceConfig.getExtraImageUrl())) {
            mExtraLayout.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(mExtraImage, ResourceIds.DrawableIds.sdk_img_default, ResourceIds.DrawableIds.sdk_img_default, serviceConfig.getExtraImageUrl());
        } else {
            mExtraLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 客服微信与QQ信息
     */
    public final void bindServiceConfig(final VipServiceConfigInfo info) {
        mWechatNumber = info.getWechatNumber();
        mWechatLink = info.getWechatLink();
        // The WeChat row is shown if either a number or a link exists; the text is updated only
        // when a number is present.
        mWechatLayout.setVisibility((TextUtils.isEmpty(mWechatNumber) && TextUtils.isEmpty(mWechatLink)) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(mWechatNumber)) {
            mWechatText.setText(String.format("微信: %s", mWechatNumber));
        }
        mCopyWechatButton.setOnClickListener(this);

        // QQ 号
        mQQNumber = info.getQQNumber();
        // The QQ row is hidden when no number exists, although its text is still formatted.
        mQQLayout.setVisibility(!TextUtils.isEmpty(mQQNumber) ? View.VISIBLE : View.GONE);
        mQQText.setText(String.format("QQ: %s", mQQNumber));
        mQQButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A link takes priority: with both set, the link opens and nothing is copied. With only a
        // number, it is copied and a toast confirms it; with neither, the click does nothing.
        if (v == mCopyWechatButton) {
            if (!TextUtils.isEmpty(mWechatLink)) {
                SdkUtils.openUrl(mWechatLink);
            } else if (!TextUtils.isEmpty(mWechatNumber)) {
                SdkUtils.copyToClipboard(mWechatNumber);
                MessageUtil.showAuto("已复制微信号");
            }
        } else if (v == mQQButton) {
            // Opens a QQ chat with the stored number and a null second argument.
            SdkUtils.openQqChat(mQQNumber, null);
        }
    }
}
