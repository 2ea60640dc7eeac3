/*
 * Shows a contact screen whose rows come from the ServiceInfo cached in AppConfig2: WeChat, two QQ
 * chat numbers, a phone number, a QQ group, an FAQ link and an online-service button, plus an
 * optional notice from the other config. If nothing is cached, the presenter loads it, and its
 * onLoadStarted and onLoadFinished callbacks switch LoadStateHelper between loading,
 * error-with-retry and bound content. Each tap re-reads ServiceInfo, so a click always acts on the
 * latest cached values. A package broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, refreshes the service-type label whenever an app is installed, replaced or removed.
 */
package com.brivivia.sdk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.helper.FeatureFlags;
import com.brivivia.sdk.common.helper.GameBoxJumper;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.helper.LoadStateHelper;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.presenter.ServiceCenterPresenter;
import com.brivivia.sdk.ui.widget.button.AlphaLinearLaoyut;

public class SdkServiceCenterActivity extends BaseSideTitleActivity<ServiceCenterPresenter> implements View.OnClickListener, ServiceCenterPresenter.Callback {


    private LoadStateHelper statusHelper;
    private View statusContainer;
    private AlphaLinearLaoyut wechatLayout;
    private TextView wechatText;
    private TextView wechatHintText;

    private TextView serviceTimeText;
    private TextView phoneText;
    private TextView emailText;
    private TextView addressText;
    private TextView qqText;
    private TextView qqHintText;
    private LinearLayout qqLayout;
    private View phoneLayout;
    private View emailLayout;
    private View addressLayout;
    private TextView pageCountText;
    private TextView idText;
    private AlphaLinearLaoyut faqLayout;
    private TextView noticeText;
    private View noticeLayout;

    private AlphaLinearLaoyut onlineLayout;
    private TextView serviceTypeText;

    private TextView workHoursText;
    private LinearLayout contactContainer;

    /**
     * The label from updateServiceText depends on which box apps are installed, so any package
     * change re-checks it.
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateServiceText();
        }
    };

    @Override
    public int getContentLayoutResId() {
        return ResourceIds.Layout.SERVICE_CENTER_ACTIVITY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("联系客服");
        setVersionVisible(false);
        initServiceViews();
        registerPackageReceiver();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerPackageReceiver in onCreate.
        BroadcastUtil.unregisterSysReceiver(packageReceiver);
    }

    @Override
    public ServiceCenterPresenter initPresenter() {
        return new ServiceCenterPresenter(this);
    }


    private void initServiceViews() {
        statusContainer = findViewById(ResourceIds.Id.STATUS_CONTAINER);
        statusHelper = new LoadStateHelper(statusContainer);

        wechatLayout = findViewById(ResourceIds.Id.WECHAT_LAYOUT);
        wechatText = findViewById(ResourceIds.Id.WECHAT_TEXT);
        wechatHintText = findViewById(ResourceIds.Id.WECHAT_HINT_TEXT);

        serviceTimeText = findViewById(ResourceIds.Id.SERVICE_TIME_TEXT);
        phoneText = findViewById(ResourceIds.Id.PHONE_TEXT);
        emailText = findViewById(ResourceIds.Id.EMAIL_TEXT);
        addressText = findViewById(ResourceIds.Id.ADDRESS_TEXT);
        qqText = findViewById(ResourceIds.Id.QQ_TEXT);
        qqHintText = findViewById(ResourceIds.Id.QQ_HINT_TEXT);
        qqLayout = findViewById(ResourceIds.Id.QQ_LAYOUT);
        phoneLayout = findViewById(ResourceIds.Id.PHONE_LAYOUT);
        emailLayout = findViewById(ResourceIds.Id.EMAIL_LAYOUT);
        addressLayout = findViewById(ResourceIds.Id.ADDRESS_LAYOUT);
        pageCountText = findViewById(ResourceIds.Id.PAGE_COUNT_TEXT);
        idText = findViewById(ResourceIds.Id.ID_TEXT);
        faqLayout = findViewById(ResourceIds.Id.FAQ_LAYOUT);
        // noticeLayout holds the notice text, so hiding it hides the notice text as well.
        noticeLayout = findViewById(ResourceIds.Id.NOTICE_LAYOUT);
        noticeText = findViewById(ResourceIds.Id.NOTICE_TEXT);

        onlineLayout = findViewById(ResourceIds.Id.ONLINE_LAYOUT);
        serviceTypeText = findViewById(ResourceIds.Id.SERVICE_TYPE_TEXT);
        workHoursText = findViewById(ResourceIds.Id.WORK_HOURS_TEXT);
        contactContainer = findViewById(ResourceIds.Id.CONTACT_CONTAINER);


        wechatLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        onlineLayout.setOnClickListener(this);
        if (FeatureFlags.isFlagOff()) {
            // The radius 20.0f is the same for both branches; only the fill differs: two resource
            // colours here, createGradientBackground otherwise.
            onlineLayout.setBackground(createGradient(20.0f, new int[]{getResources().getColor(ResourceIds.Color.GRADIENT_START), getResources().getColor(ResourceIds.Color.GRADIENT_END)}));
        } else {
            onlineLayout.setBackground(createGradientBackground(20.0f));
        }

        // Draws a divider only between children, inset by 12dp at each end.
        contactContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        contactContainer.setDividerPadding(DensityUtil.dpToPx(12.0f));
        contactContainer.setDividerDrawable(new ColorDrawable(getResources().getColor(ResourceIds.Color.DIVIDER)) {
            @Override
            public int getIntrinsicHeight() {
                // ColorDrawable reports no intrinsic size, so without this override LinearLayout
                // would have no height to give the divider; here it is 0.5dp.
                return DensityUtil.dpToPx(0.5f);
            }
        });
        // Cached info binds at once; otherwise the presenter loads it and onLoadFinished binds it
        // later.
        ServiceInfo serviceInfo = AppConfig2.getInstance().getServiceInfo();
        if (serviceInfo != null) {
            bindServiceInfo(serviceInfo);
        } else {
            mPresenter.loadServiceInfo();
        }

        // This runs after binding, so with the flag off these three views stay hidden; a later
        // onLoadFinished bind keeps online and work hours hidden too.
        if (FeatureFlags.isFlagOff()) {
            onlineLayout.setVisibility(View.GONE);
            workHoursText.setVisibility(View.GONE);
            faqLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLoadFinished() {
        // No result is passed in; success is judged only by whether AppConfig2 now holds service
        // info.
        ServiceInfo serviceInfo = AppConfig2.getInstance().getServiceInfo();
        if (serviceInfo == null) {
            statusHelper.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry runs the same load, so onLoadStarted shows loading again.
                    mPresenter.loadServiceInfo();
                }
            });
        } else {
            statusHelper.reset();
            bindServiceInfo(serviceInfo);
        }

    }

    @Override
    public void onLoadStarted() {
        statusHelper.showLoading();
    }

    private void bindServiceInfo(final ServiceInfo serviceInfo) {

        OtherConfigInfo otherConfigInfo = AppConfig2.getInstance().getOtherConfig();
        boolean hasNotice = false;
        if (otherConfigInfo != null) {
            if (!TextUtils.isEmpty(otherConfigInfo.getServiceNotice())) {
                hasNotice = true;
            }
        }
        // The notice shows only when the other config exists and its notice text is non-empty;
        // that check also guards the getServiceNotice call below.
        noticeLayout.setVisibility(hasNotice ? View.VISIBLE : View.GONE);
        if (hasNotice) {
            noticeText.setText(Html.fromHtml(otherConfigInfo.getServiceNotice() + ""));
        }

        updateServiceText();

        if (serviceInfo != null) {
            // A WeChat id wins over a URL: with an id the row shows it; with only a URL the row
            // shows the hint and blank main text; with neither the row is hidden.
            if (!TextUtils.isEmpty(serviceInfo.getWechatId())) {
                wechatLayout.setVisibility(View.VISIBLE);
                wechatText.setText(serviceInfo.getWechatId());
                wechatHintText.setText(serviceInfo.getWechatHint());
            } else if (!TextUtils.isEmpty(serviceInfo.getWechatUrl())) {
                wechatLayout.setVisibility(View.VISIBLE);
                wechatText.setText(null);
                wechatHintText.setText(serviceInfo.getWechatHint());
            } else {
                wechatLayout.setVisibility(View.GONE);
            }

            wechatText.setText(serviceInfo.getWechatId());
            serviceTimeText.setText(serviceInfo.getServiceTime());
            // The text views are filled by value, not by their names: phoneText gets the first QQ
            // number, emailText the second, addressText and qqHintText the phone number, qqText
            // the QQ title.
            phoneText.setText(serviceInfo.getServiceQq());
            emailText.setText(serviceInfo.getSecondServiceQq());
            addressText.setText(serviceInfo.getPhone());
            workHoursText.setText(serviceInfo.getWorkHours());
            qqText.setText(serviceInfo.getQqTitle());
            qqHintText.setText(serviceInfo.getPhone());
            // Concatenating with an empty string turns the value into text, so setText never
            // receives a bare number.
            pageCountText.setText(serviceInfo.getPageCount() + "");
            idText.setText(serviceInfo.getQqGroup() + "");

            // Each row is hidden when its value is empty, matching what onClick would use for it.
            phoneLayout.setVisibility(TextUtils.isEmpty(serviceInfo.getServiceQq()) ? View.GONE : View.VISIBLE);
            emailLayout.setVisibility(TextUtils.isEmpty(serviceInfo.getSecondServiceQq()) ? View.GONE : View.VISIBLE);
            addressLayout.setVisibility(TextUtils.isEmpty(serviceInfo.getPhone()) ? View.GONE : View.VISIBLE);
            qqLayout.setVisibility(TextUtils.isEmpty(serviceInfo.getQqGroup()) ? View.GONE : View.VISIBLE);
            workHoursText.setVisibility(TextUtils.isEmpty(serviceInfo.getWorkHours()) || FeatureFlags.isFlagOff() ? View.GONE : View.VISIBLE);
            // The online button is shown only when the flag equals exactly 1 and the feature flag is on.
            onlineLayout.setVisibility(serviceInfo.getOnlineServiceFlag() == 1 && !FeatureFlags.isFlagOff() ? View.VISIBLE : View.GONE);

            // The container is hidden only when all four values are empty, e.g. only a phone
            // number set keeps it visible with just addressLayout showing; WeChat, FAQ and online
            // rows are not part of this check.
            if (TextUtils.isEmpty(serviceInfo.getServiceQq())
                    && TextUtils.isEmpty(serviceInfo.getSecondServiceQq())
                    && TextUtils.isEmpty(serviceInfo.getQqGroup())
                    && TextUtils.isEmpty(serviceInfo.getPhone())) {
                contactContainer.setVisibility(View.GONE);
            } else {
                contactContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // Hides every contact row when there is no info to bind.
            qqLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            workHoursText.setVisibility(View.GONE);
            onlineLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        ServiceInfo serviceInfo = AppConfig2.getInstance().getServiceInfo();
        if (v == wechatLayout) {
            if (serviceInfo != null) {
                if (!TextUtils.isEmpty(serviceInfo.getWechatId())) {
                    SdkUtils.copyToClipboard(serviceInfo.getWechatId());
                    ToastUtil.show("已复制微信号，请进入微信联系客服");
                    // Copies the id first so the user can paste it once WeChat opens.
                    SdkUtils.openApp(this, "com.tencent.mm");
                } else if (!TextUtils.isEmpty(serviceInfo.getWechatUrl())) {
                    SdkUtils.openUrl("https://" + serviceInfo.getWechatUrl());
                }
            }

        } else if (v == phoneLayout) {
            if (serviceInfo != null) {
                // The first QQ number and the shared chat key open a QQ chat; emailLayout below
                // uses the second number with the same key.
                SdkUtils.openQqChat(serviceInfo.getServiceQq(), serviceInfo.getQqChatKey());
            }
        } else if (v == emailLayout) {
            if (serviceInfo != null) {
                SdkUtils.openQqChat(serviceInfo.getSecondServiceQq(), serviceInfo.getQqChatKey());
            }
        } else if (v == addressLayout) {
            if (serviceInfo != null) {
                // addressLayout places a phone call to the stored phone number.
                SdkUtils.callPhone(serviceInfo.getPhone());
            }
        } else if (v == qqLayout) {
            if (serviceInfo != null) {
                // Without a group key the group number is only copied; with one, the app tries to
                // join the group directly.
                if (TextUtils.isEmpty(serviceInfo.getQqGroupKey())) {
                    SdkUtils.copyToClipboard(serviceInfo.getQqGroup());
                    showMessage("已复制QQ群号");
                } else {
                    SdkUtils.joinQqGroup(serviceInfo.getQqGroupKey(), serviceInfo.getQqGroup());
                }

            }
        } else if (v == faqLayout) {
            JumpRouter.openServiceFaqSdk();
        } else if (v == onlineLayout) {
            JumpInfo info = new JumpInfo();
            info.setType(69);
            // Opens the game box app with jump type 69 rather than routing inside the SDK.
            GameBoxJumper.jumpToGameBoxApp(info);
        }

    }

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // The package scheme is needed for the PACKAGE_ADDED, REPLACED and REMOVED broadcasts to
        // match, since they carry package: URIs.
        filter.addDataScheme("package");
        BroadcastUtil.registerSysReceiver(packageReceiver, filter);
    }

    private void updateServiceText() {
        // The download prompt appears only when neither the primary nor the secondary box package
        // is installed; either one being present switches to the other label.
        if (!SdkUtils.isAppInstalled(SdkUtils.getPrimaryBoxPackage()) && !SdkUtils.isAppInstalled(SdkUtils.getSecondaryBoxPackage())) {
            serviceTypeText.setText("下载盒子联系客服");
        } else {
            serviceTypeText.setText("人工客服");
        }
    }
}
