/*
 * Queries the outcome of one payment order and shows one of three panels: loading, success or
 * failure. onCreate builds the views and the PayPresenter, then starts the query. The presenter
 * reports back through onQueryStart, onOrderResult, onQueryFailed or showNetworkError. The
 * querying flag blocks the close icon and the back key until one of those result callbacks clears
 * it. The success, failure and action buttons dismiss the dialog and, unless
 * setFinishActivity(false) was called, also finish the host activity.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.core.MainThread;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.entity.DownloadAppTipInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.RebateInfo;
import com.brivivia.sdk.common.helper.GameBoxJumper;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.presenter.PayPresenter;

/**
 * 充值结果提示弹框
 */
public class RechargeResultDialog extends ButtonDialogLayout implements View.OnClickListener,
        PayPresenter.PayCallback {

    public View successLayout;
    public View loadingLayout;
    public View failureLayout;
    public ImageView closeIcon;
    public Button rebateButton;
    public Button loginButton;
    public Button serviceButton;
    public TextView messageText;
    public TextView downloadLinkText;

    /**
     * Built only for status 2 in onOrderResult; the rebate button handler checks it for null.
     */
    public RebateInfo rebateInfo;
    public DownloadAppTipInfo appInfo;
    public Activity activity;
    public String orderNo;
    /**
     * A value of 1 makes results also go to MainThread's pay success or fail notification.
     */
    public int sourceType;
    /**
     * Starts true, so the dialog cannot be closed before the first result. onQueryFailed,
     * showNetworkError and onOrderResult clear it, and queryOrder sets it again on each retry.
     */
    public boolean querying = true;
    /**
     * When true, every closing path also finishes the activity passed to the constructor.
     */
    public boolean finishActivity = true;
    public PayPresenter presenter;

    public RechargeResultDialog(Activity activity, String orderNo, int sourceType) {
        super(activity);
        this.activity = activity;
        this.orderNo = orderNo;
        this.sourceType = sourceType;
    }

    @Override
    public void onQueryStart() {
        // Only switches to the loading panel; queryOrder is what sets the querying flag.
        showState(1);
    }

    @Override
    public void onQueryFailed(String msg) {
        querying = false;
        showState(3);
        // The message is set after showState so the failure panel shows the presenter's text.
        messageText.setText(msg);
    }

    public void setFinishActivity(boolean finishActivity) {
        this.finishActivity = finishActivity;
    }

    @Override
    public void showNetworkError() {
        querying = false;
        showState(3);
        messageText.setText(ResourceIds.string.sdk_recharge_network_error_tip);
        // Tapping the message retries the query. queryOrder removes this listener again, so a
        // retry is only armed while the network-error state is showing.
        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryOrder();
            }
        });
    }

    @Override
    public View createContentView() {
        return View.inflate(context, ResourceIds.layout.sdk_dialog_recharge_result, null);
    }

    @Override
    public void onClick(View v) {
        // The close icon is hidden in the loading state, and a tap while querying is refused with
        // a toast.
        if (v == closeIcon) {
            if (querying) {
                ToastUtil.show("正在查询充值结果，请稍候...");
                return;
            }
            dismiss();
            if (finishActivity) {
                activity.finish();
            }
        } else if (v == rebateButton) {
            if (rebateInfo != null) {
                JumpRouter.openRebateMain();
                // The rebate id is stored as a string in ControlConfig.
                ControlConfig.getInstance().setPendingRebateId(String.valueOf(rebateInfo.getRebateId()));
            }
            dismiss();
            if (finishActivity) {
                activity.finish();
            }
        } else if (v == loginButton) {
            // An empty token means no user is logged in, so the button leads to login; otherwise
            // it leads to phone binding.
            if (TextUtils.isEmpty(UserManager.getToken())) {
                // 跳转登录界面
                SdkUtils.startLoginActivity(activity, false);
            } else {
                // 跳转到账号绑定界面
                JumpRouter.openBindPhone();
            }

            dismiss();
            if (finishActivity) {
                activity.finish();
            }
        } else if (v == serviceButton) {
            // 联系客服
            JumpRouter.openServiceCenterDefault();
            dismiss();
            if (finishActivity) {
                activity.finish();
            }
        } else if (v == downloadLinkText) {
            // 下载游戏
            openDownloadLink();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches are disabled, so the close icon, the buttons and the back key are the
        // only ways out.
        setCanceledOnTouchOutside(false);
        initViews();
        // The query needs messageText and presenter, so initViews must run first.
        queryOrder();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while querying. Otherwise the dialog dismisses, may finish the
        // activity, and the event still falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (querying) {
                ToastUtil.show("正在查询充值结果，请稍候...");
                return true;
            }
            dismiss();
            if (finishActivity) {
                activity.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void scheduleVipService() {
        // A 1000 ms delay is posted on the content root view before the VIP dialog is tried.
        getContentRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                openVipService();
            }
        }, 1000);
    }

    public final void initViews() {
        successLayout = findViewById(ResourceIds.id.ll_success);
        loadingLayout = findViewById(ResourceIds.id.ll_loading);
        failureLayout = findViewById(ResourceIds.id.ll_failure);
        closeIcon = findViewById(ResourceIds.id.iv_close);
        rebateButton = findViewById(ResourceIds.id.btn_login_rebate);
        loginButton = findViewById(ResourceIds.id.btn_login_account);
        serviceButton = findViewById(ResourceIds.id.btn_contact_service);
        messageText = findViewById(ResourceIds.id.tv_recharge_tip);
        downloadLinkText = findViewById(ResourceIds.id.tv_download_link);

        // 注册事件监听
        closeIcon.setOnClickListener(this);
        rebateButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);

        // Created last so that queryOrder, called right after in onCreate, has a presenter.
        presenter = new PayPresenter(this);
    }

    public final void openDownloadLink() {
        // An installed app is opened by package name. Otherwise the download URL is opened, if the
        // result carried one; if neither applies, nothing happens.
        if (SdkUtils.isAppInstalled(appInfo.getPackageName())) {
            GameBoxJumper.jumpToPackage(appInfo.getPackageName(), null);
        } else if (appInfo.getAppInfo() != null && !TextUtils.isEmpty(appInfo.getAppInfo().getDownloadUrl())) {
            // 打开下载地址
            SdkUtils.openUrl(appInfo.getAppInfo().getDownloadUrl());
        }
    }

    public final void queryOrder() {
        // 查询订单
        querying = true;
        // Clears the retry listener so taps on the message during a query don't start another one.
        messageText.setOnClickListener(null);
        presenter.queryOrder(orderNo);
    }

    /**
     * 是否有下载链接
     */
    public final boolean hasDownloadLink() {
        // Requires a package name but not a download URL; openDownloadLink checks the URL
        // separately.
        return appInfo != null && appInfo.getAppInfo() != null && !TextUtils.isEmpty(appInfo.getPackageName());
    }

    /**
     * 打开会员服务弹框，只打开一次
     */
    public final void openVipService() {
        // Needs a VIP service config in the other-config settings. The ControlConfig flag is set
        // before opening so the dialog appears at most once.
        OtherConfigInfo info = AppConfig2.getInstance().getOtherConfig();
        if (info != null && info.getVipServiceConfig() != null) {
            LogUtil.d("==prepare open vip service dialog");
            if (!ControlConfig.getInstance().hasShowVipServiceDialog()) {
                LogUtil.d("==open vip service dialog");
                ControlConfig.getInstance().setHasShowVipServiceDialog(true);
                JumpRouter.openVipService();
            }
        }
    }

    /**
     * 查询到充值结果
     */
    @Override
    public void onOrderResult(int status, int score, String pkgName, String msg, DownloadAppTipInfo appInfo) {
        // Kept for hasDownloadLink and openDownloadLink.
        this.appInfo = appInfo;
        querying = false;
        // Status 1 or 2 counts as success; every other value takes the failure branch.
        if (status == 1 || status == 2) {
            // 成功 或 拉直充成功
            showState(2);
            if (sourceType == 1) {
                // 支付成功交易回调通知媒体平台
                MainThread.notifyPaySuccess(orderNo);
            }
            if (status == 1) {
                // 普通充值
                if (TextUtils.isEmpty(UserManager.getToken())) {
                    // 未登录
                    loginButton.setVisibility(View.VISIBLE);
                }
            } else if (status == 2) {
                // 直充
                rebateInfo = new RebateInfo();
                rebateInfo.setOrderNo(orderNo);
                rebateInfo.setScore(score);
                rebateInfo.setPkgName(pkgName);
                rebateInfo.setAppId(DensityUtil.parseAppId(SdkContext.getAppId()));
                rebateInfo.setUserName(UserManager.getUserName());
                rebateButton.setVisibility(View.VISIBLE);
                // 发送直充广播
                Intent intent = new Intent(SDKActions.GET_REBATE);
                BroadcastUtil.sendBroadcast(intent);
            }
            // 判断是否有下载链接
            if (hasDownloadLink()) {
                downloadLinkText.setVisibility(View.VISIBLE);
                // setFlags replaces the paint flags with underline alone rather than adding to
                // them.
                downloadLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                downloadLinkText.setOnClickListener(this);
            } else {
                downloadLinkText.setVisibility(View.GONE);
            }
            // 获得充值信息之后调用会员服务弹框
            scheduleVipService();
        } else {
            // 不确定 或 失败
            showState(3);
            messageText.setText(msg);
            if (sourceType == 1) {
                // 支付失败交易回调通知媒体平台
                MainThread.notifyPayFail(msg);
            }
            // The service button appears only in the failure branch.
            serviceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any state other than 1, 2 or 3 changes nothing. The close icon is hidden only while loading.
     */
    public final void showState(int state) {
        // 通用类型 1-查询中；2-支付成功；3-异常
        if (state == 1) {
            successLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            failureLayout.setVisibility(View.GONE);
            closeIcon.setVisibility(View.GONE);
        } else if (state == 2) {
            successLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            failureLayout.setVisibility(View.GONE);
            closeIcon.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            successLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            failureLayout.setVisibility(View.VISIBLE);
            closeIcon.setVisibility(View.VISIBLE);
        }
    }
}
