/*
 * Shows customer service contact details from the ServiceInfo cached in AppConfig2, and fetches it
 * through ServiceCenterPresenter only when the cache is empty. initServiceViews binds every view
 * and click listener, then either binds the cached info or starts a load. That load's
 * onLoadStarted and onLoadFinished callbacks move LoadStateHelper between loading,
 * error-with-retry and content. onClick rereads the cache on every tap, so actions use whatever
 * info is cached at that moment. A package broadcast receiver is registered in onCreate and
 * unregistered in onDestroy, and it refreshes the service button label when an app is added,
 * replaced or removed.
 */
package com.brivivia.sdk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.framework.utils.UrlEncodeUtil;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.BtgoAppInfo;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.helper.LoadStateHelper;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.presenter.ServiceCenterPresenter;
import com.brivivia.sdk.ui.widget.button.AlphaLinearLaoyut;
import com.google.gson.Gson;

/**
 * 客服中心页面
 */
public class ServiceCenterActivity extends BaseTitleActivity<ServiceCenterPresenter>
        implements View.OnClickListener, ServiceCenterPresenter.Callback {
    /**
     * Fields are public and bound once in initServiceViews; onClick compares the clicked view by
     * identity against them, so each must hold the exact view that received the listener.
     */
    public AlphaLinearLaoyut wechatLayout;
    public TextView wechatText;

    /**
     * Root of the content area; LoadStateHelper is built on it so loading and error states can be
     * swapped over it.
     */
    public View contentView;
    public TextView titleText;
    public TextView phoneText;
    public TextView timeText;
    public TextView emailText;
    public TextView nicknameView;
    public TextView addressText;
    public TextView webText;
    public LinearLayout qqLayout;

    /**
     * wechatRow is looked up with the same id as wechatLayout, so both fields hold the same view
     * object.
     */
    public View wechatRow;
    public View phoneLayout;
    public View emailLayout;
    public View addressLayout;
    /**
     * phoneRow, emailRow and qqRow copy the visibility of phoneLayout, emailLayout and qqLayout in
     * bindServiceInfo, so each disappears together with its row.
     */
    public View phoneRow;
    public View emailRow;
    public View qqRow;
    public TextView workTimeText;
    public TextView qqText;
    public AlphaLinearLaoyut onlineLayout;
    public View noticeContainer;
    public TextView noticeText;
    // 加载帮助类
    public LoadStateHelper loadingHelper;
    /**
     * Shown only when the info's online service flag is 1; its label depends on whether either box
     * package is installed.
     */
    public AlphaLinearLaoyut serviceButton;
    public TextView serviceLabel;

    @Override
    public int getLayoutResId() {
        return LayoutIds.activity_service_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before initServiceViews so it is in place even while service info is
        // still loading.
        setPageTitle("客服中心");
        initServiceViews();
        // Registered after initServiceViews because onReceive writes to serviceLabel, which must
        // already be bound.
        registerPackageReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the receiver registered in onCreate so package broadcasts no longer update this
        // activity's label after it is destroyed.
        BroadcastUtil.unregisterSysReceiver(packageReceiver);
    }

    @Override
    public ServiceCenterPresenter initPresenter() {
        // This activity implements ServiceCenterPresenter.Callback, so passing it lets the
        // presenter report progress through onLoadStarted and onLoadFinished.
        return new ServiceCenterPresenter(this);
    }

    /**
     * When cached service info exists it is bound at once with no network call; only when it is
     * null does the presenter fetch it, and the result arrives in onLoadFinished.
     */
    public final void initServiceViews() {
        contentView = findViewById(IdRes.layout_content);
        // Created before any load can start, since onLoadStarted and onLoadFinished call
        // showLoading, reset and showError on it.
        loadingHelper = new LoadStateHelper(contentView);
        wechatLayout = findViewById(IdRes.layout_wechat);
        wechatText = findViewById(IdRes.tv_wechat);
        titleText = findViewById(IdRes.tv_title);
        phoneText = findViewById(IdRes.tv_phone);
        timeText = findViewById(IdRes.tv_time);
        emailText = findViewById(IdRes.tv_email);
        addressText = findViewById(IdRes.tv_address);
        webText = findViewById(IdRes.tv_web);
        qqLayout = findViewById(IdRes.layout_qq);
        wechatRow = findViewById(IdRes.layout_wechat);
        phoneLayout = findViewById(IdRes.layout_phone);
        emailLayout = findViewById(IdRes.layout_email);
        addressLayout = findViewById(IdRes.layout_address);
        phoneRow = findViewById(IdRes.line_phone);
        emailRow = findViewById(IdRes.line_email);
        qqRow = findViewById(IdRes.line_qq);
        workTimeText = findViewById(IdRes.tv_work_time);
        qqText = findViewById(IdRes.tv_qq);
        onlineLayout = findViewById(IdRes.layout_online);
        noticeContainer = findViewById(IdRes.layout_notice);
        noticeText = findViewById(IdRes.tv_notice);
        serviceButton = findViewById(IdRes.layout_service);
        serviceLabel = findViewById(IdRes.tv_service_label);
        nicknameView = findViewById(IdRes.tv_nickname);
        // These seven views are the exact objects onClick compares against by identity, so a
        // listener set on any other view would match no branch.
        wechatLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        onlineLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        serviceButton.setOnClickListener(this);

        ServiceInfo info = AppConfig2.getInstance().getServiceInfo();
        if (info != null) {
            bindServiceInfo(info);
        } else {
            mPresenter.loadServiceInfo();
        }
    }

    @Override
    public void onClick(View view) {
        // Reread on every click; each contact branch does nothing while info is null, but the FAQ
        // and service button branches run regardless.
        ServiceInfo serviceInfo = AppConfig2.getInstance().getServiceInfo();
        if (view == wechatLayout) {
            if (serviceInfo != null) {
                // The WeChat id is copied first, then the app with package com.tencent.mm is
                // opened so the user can paste it there.
                SdkUtils.copyToClipboard(serviceInfo.getWechat());
                ToastUtil.show("已复制微信号，请进入微信联系客服");
                // 跳转到微信主页
                SdkUtils.openApp(this, "com.tencent.mm");
            }
        } else if (view == phoneLayout) {
            // The phoneLayout row opens a QQ chat with getServiceQq, the value bindServiceInfo
            // puts in phoneText; getQqKey is shared with the emailLayout branch.
            if (serviceInfo != null) {
                // 联系QQ客服
                SdkUtils.openQqChat(serviceInfo.getServiceQq(), serviceInfo.getQqKey());
            }
        } else if (view == emailLayout) {
            if (serviceInfo != null) {
                // 联系QQ客服
                SdkUtils.openQqChat(serviceInfo.getQq(), serviceInfo.getQqKey());
            }
        } else if (view == addressLayout) {
            // The addressLayout row dials getPhone, the value bound into webText.
            if (serviceInfo != null) {
                // 拨打电话
                SdkUtils.callPhone(serviceInfo.getPhone());
            }
        } else if (view == qqLayout) {
            if (serviceInfo != null) {
                // Without a group key the group number can only be copied; with one, joinQqGroup
                // gets both key and number. For example, an empty key and group 12345 copies 12345
                // and shows the toast.
                if (TextUtils.isEmpty(serviceInfo.getQqGroupKey())) {
                    // 复制QQ群号
                    SdkUtils.copyToClipboard(serviceInfo.getQqGroup());
                    ToastUtil.show("已复制QQ群号");
                } else {
                    SdkUtils.joinQqGroup(serviceInfo.getQqGroupKey(), serviceInfo.getQqGroup());
                }
            }
        } else if (view == onlineLayout) {
            // Needs no service info, so it works even before the cache is filled.
            JumpRouter.openServiceFaq();
        } else if (view == serviceButton) {
            // 已安装盒子则打开盒子联系客服，否则下载盒子
            try {
                String packageName = null;
                // The primary package wins when both are installed; if neither is, packageName
                // stays null and control falls to the download branch.
                if (SdkUtils.isAppInstalled(SdkUtils.getPrimaryBoxPackage())) {
                    packageName = SdkUtils.getPrimaryBoxPackage();
                } else if (SdkUtils.isAppInstalled(SdkUtils.getSecondaryBoxPackage())) {
                    packageName = SdkUtils.getSecondaryBoxPackage();
                }

                if (!TextUtils.isEmpty(packageName)) {
                    JumpInfo jumpInfo = new JumpInfo();
                    // A JumpInfo with type 69 is serialized with Gson, URL-encoded and handed to
                    // the installed box app as launch data.
                    jumpInfo.setType(69);
                    SdkUtils.launchAppWithData(this, packageName, UrlEncodeUtil.encode(new Gson().toJson(jumpInfo)));
                } else {
                    // Without an installed box the app download URL is used; with no app info
                    // cached, only a toast is shown.
                    BtgoAppInfo btgoAppInfo = AppConfig2.getInstance().getAppInfo();
                    if (btgoAppInfo != null) {
                        SdkUtils.download(btgoAppInfo.getDownloadUrl());
                    } else {
                        ToastUtil.show("暂无法跳转哦");
                    }
                }
            } catch (Exception e) {
                // Any exception from checking, launching or downloading is printed, and the tap
                // otherwise has no effect.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadFinished() {
        // The callback carries no data, so the result is read back from the cache; null is shown
        // as an error.
        ServiceInfo info = AppConfig2.getInstance().getServiceInfo();
        if (info != null) {
            loadingHelper.reset();
            bindServiceInfo(info);
        } else {
            // Retry reruns the same load, which again ends in this method.
            loadingHelper.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.loadServiceInfo();
                }
            });
        }
    }

    @Override
    public void onLoadStarted() {
        // The loading state stays until onLoadFinished replaces it with content or the error view.
        loadingHelper.showLoading();
    }

    public final void bindServiceInfo(ServiceInfo info) {

        // The notice comes from separate config, so it is shown or hidden independently of the
        // service info.
        OtherConfigInfo otherConfig = AppConfig2.getInstance().getOtherConfig();

        // 公告
        boolean hasNotice = otherConfig != null && !TextUtils.isEmpty(otherConfig.getServiceNotice());
        noticeContainer.setVisibility(hasNotice ? View.VISIBLE : View.GONE);
        if (hasNotice) {
            // The notice text is parsed as HTML markup before display.
            noticeText.setText(Html.fromHtml(otherConfig.getServiceNotice() + ""));
        }

        // The label is recomputed on every bind as well as on each package broadcast.
        updateServiceLabel();

        if (info != null) {
            wechatText.setText(info.getWechat());
            titleText.setText(info.getTitle());
            phoneText.setText(info.getServiceQq());
            timeText.setText(info.getServiceTime());
            emailText.setText(info.getQq());
            nicknameView.setText(info.getNickname());
            addressText.setText(info.getAddress());
            webText.setText(info.getPhone());
            // Concatenating with "" turns a null value into the text "null" rather than passing
            // null to setText.
            workTimeText.setText(info.getWorkHours() + "");
            qqText.setText(info.getQqGroup() + "");
            // Each row is hidden when the field its onClick branch acts on is empty.
            wechatRow.setVisibility(TextUtils.isEmpty(info.getWechat()) ? View.GONE : View.VISIBLE);
            phoneLayout.setVisibility(TextUtils.isEmpty(info.getServiceQq()) ? View.GONE : View.VISIBLE);
            emailLayout.setVisibility(TextUtils.isEmpty(info.getQq()) ? View.GONE : View.VISIBLE);
            addressLayout.setVisibility(TextUtils.isEmpty(info.getPhone()) ? View.GONE : View.VISIBLE);
            qqLayout.setVisibility(TextUtils.isEmpty(info.getQqGroup()) ? View.GONE : View.VISIBLE);
            nicknameView.setVisibility(TextUtils.isEmpty(info.getNickname()) ? View.GONE : View.VISIBLE);
            // The online service button is shown only when getOnlineServiceFlag() is exactly 1.
            serviceButton.setVisibility(info.getOnlineServiceFlag() == 1 ? View.VISIBLE : View.GONE);
            // These copy visibility from rows set just above, so they must run after those lines.
            phoneRow.setVisibility(phoneLayout.getVisibility());
            emailRow.setVisibility(emailLayout.getVisibility());
            qqRow.setVisibility(qqLayout.getVisibility());
        } else {
            // With null info every contact row, the nickname and the service button are hidden.
            qqLayout.setVisibility(View.GONE);

            wechatRow.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            emailRow.setVisibility(View.GONE);
            qqRow.setVisibility(View.GONE);
            nicknameView.setVisibility(View.GONE);
            serviceButton.setVisibility(View.GONE);
        }
    }

    public final void registerPackageReceiver() {
        // Package add, replace and remove broadcasts carry a package: data URI, so without the
        // scheme below none of them would match.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        BroadcastUtil.registerSysReceiver(packageReceiver, intentFilter);
    }

    public final void updateServiceLabel() {
        // Either box package counts; the label matches the branch serviceButton takes in onClick,
        // which launches an installed box or else downloads it.
        boolean hasInstalled = SdkUtils.isAppInstalled(SdkUtils.getPrimaryBoxPackage())
                || SdkUtils.isAppInstalled(SdkUtils.getSecondaryBoxPackage());
        serviceLabel.setText(hasInstalled ? "人工客服" : "下载盒子联系客服");
    }

    /**
     * Ignores which package changed and rechecks both box packages, so installing or removing the
     * box while this page is open updates the label.
     */
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateServiceLabel();
        }
    };
}
