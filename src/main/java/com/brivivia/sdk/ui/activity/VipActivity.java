/*
 * Builds the VIP membership page, which only a logged-in user can open. After the views are wired
 * up, loadData asks VipPresenter for VIP info, and the presenter calls back onGetVipInfoSuccess or
 * onGetVipInfoFailed to fill or replace the page. The buy button checks its conditions and then
 * opens VipPayDialog. A payment result that arrives with request code 16 starts an order query
 * through PayPresenter, and a confirmed order reloads the page. Scrolling fades the white title
 * bar in, and the loading state makes that bar opaque until data arrives.
 */
package com.brivivia.sdk.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.DownloadAppTipInfo;
import com.brivivia.sdk.common.entity.VipInfo;
import com.brivivia.sdk.common.entity.VipOptionInfo;
import com.brivivia.sdk.common.entity.VipPrivilegeInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.helper.LoadStateHelper;
import com.brivivia.sdk.common.pay.utils.PayTypeManager;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ImageLoader;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.presenter.VipPresenter;
import com.brivivia.sdk.presenter.PayPresenter;
import com.brivivia.sdk.ui.adapter.VipOptionAdapter;
import com.brivivia.sdk.ui.adapter.VipPrivilegeAdapter;
import com.brivivia.sdk.ui.dialog.ButtonDialog;
import com.brivivia.sdk.ui.dialog.ConfirmDialog;
import com.brivivia.sdk.ui.dialog.VipPayDialog;
import com.brivivia.sdk.ui.widget.CanListenYScrollView;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

import java.util.List;

/**
 * 会员
 */
public class VipActivity extends BaseTitleActivity<VipPresenter>
        implements VipPresenter.VipV, View.OnClickListener {
    public LoadStateHelper statusHelper;
    public ProgressDialog progressDialog;

    public ImageLoader imageLoader;
    public PayPresenter payQuery;
    /**
     * The shared white colour drawable, mutated so that changing its alpha here does not affect
     * other users of that colour resource.
     */
    public Drawable titleBackground;
    public VipPrivilegeAdapter privilegeAdapter;
    public VipOptionAdapter optionAdapter;

    /**
     * The option list from the latest successful load; updateOptions copies it into the grid
     * adapter.
     */
    public List<VipOptionInfo> options;

    /**
     * How far the header has scrolled, from 0 toward 1 and capped at 1. The success callback
     * reuses it to restore the title bar after loading forced the bar opaque.
     */
    public float scrollRatio;

    public View headerView;
    public View titleBar;
    public View statusBarSpacer;

    public CanListenYScrollView scrollView;

    public View titleLabel;
    public ImageView badgeImage;
    public RoundedImageView avatarImage;
    public TextView userName;
    public TextView vipLevelText;
    public TextView noticeText;

    public TextView pointsText;
    public TextView expireText;

    public TextView titleText;

    public TextView subtitleText;
    public TextView descriptionText;
    public RecyclerView privilegeList;
    public RecyclerView optionList;

    public AlphaButton buyButton;

    public CheckBox agreementCheck;

    public AlphaButton serviceButton;

    /**
     * Kept so that a successful payment result can dismiss the dialog that started it.
     */
    public VipPayDialog payDialog;

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutIds.activityVip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no user is logged in, the activity closes before any view is looked up, so initViews
        // and loadData never run.
        SdkUtils.setFullScreenFlag(true, this);

        if (!UserManager.isLogin()) {
            finish();
            return;
        }

        setPageTitle(getString(ResourceIds.StringIds.vipTitle));

        initViews();
    }

    @Override
    public VipPresenter initPresenter() {
        return new VipPresenter(this);
    }

    public final void initViews() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        imageLoader = new ImageLoader();

        headerView = findViewById(ResourceIds.IdRes.layoutHeader);
        titleBar = findViewById(ResourceIds.IdRes.layoutTitleBar);

        // Starts fully transparent so the header shows through until the user scrolls.
        titleBackground = getResources().getDrawable(android.R.color.white).mutate();
        headerView.setBackgroundResource(android.R.color.transparent);
        titleBar.setBackground(titleBackground);
        titleBackground.setAlpha(0);

        avatarImage = findViewById(ResourceIds.IdRes.ivAvatar);

        scrollView = findViewById(ResourceIds.IdRes.scrollView);
        scrollView.setOnScrollListener(new CanListenYScrollView.OnScrollListener() {
            @Override
            public void onScrollYChanged(int scrollY) {
                // The fade completes over 60dp. If that is 120px, scrollY 60 gives ratio 0.5 and
                // alpha (int) 127.5 = 127, and the title label appears only once the ratio reaches
                // 1.
                int maxRatioScrollY = DensityUtil.dpToPx(60f);
                scrollRatio = scrollY * 1.0f / maxRatioScrollY;
                if (scrollRatio > 1.0f) {
                    scrollRatio = 1.0f;
                }

                titleLabel.setVisibility(scrollRatio >= 1.0f ? View.VISIBLE : View.GONE);
                titleBackground.setAlpha((int) (255 * scrollRatio));
            }
        });
        int statusBarHeight = SdkUtils.getStatusBarHeight(this);
        // The title bar reaches under the status bar in full-screen mode, so its height is 48dp
        // plus the status bar height, and the spacer takes the status bar height alone.
        titleBar.getLayoutParams().height = DensityUtil.dpToPx(48f) + statusBarHeight;
        titleLabel = findViewById(ResourceIds.IdRes.titleLabel);
        statusBarSpacer = findViewById(ResourceIds.IdRes.statusBarSpace);
        statusBarSpacer.getLayoutParams().height = statusBarHeight;

        badgeImage = findViewById(ResourceIds.IdRes.ivBadge);
        userName = findViewById(ResourceIds.IdRes.tvUserName);
        pointsText = findViewById(ResourceIds.IdRes.tvPoints);
        noticeText = findViewById(ResourceIds.IdRes.tvNotice);
        expireText = findViewById(ResourceIds.IdRes.tvExpire);
        titleText = findViewById(ResourceIds.IdRes.tvTitle);
        subtitleText = findViewById(ResourceIds.IdRes.tvSubtitle);
        vipLevelText = findViewById(ResourceIds.IdRes.tvVipLevel);

        optionList = findViewById(ResourceIds.IdRes.rvOptions);
        privilegeList = findViewById(ResourceIds.IdRes.rvPrivileges);
        descriptionText = findViewById(ResourceIds.IdRes.tvDescription);

        buyButton = findViewById(ResourceIds.IdRes.btnBuy);
        agreementCheck = findViewById(ResourceIds.IdRes.cbAgreement);
        serviceButton = findViewById(ResourceIds.IdRes.btnService);

        buyButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);

        privilegeList.setHasFixedSize(false);
        // Nested scrolling is off on both lists so that they move with the outer scroll view
        // instead of scrolling by themselves.
        privilegeList.setNestedScrollingEnabled(false);
        privilegeAdapter = new VipPrivilegeAdapter();
        privilegeList.setLayoutManager(new LinearLayoutManager(this));
        privilegeList.setAdapter(privilegeAdapter);

        optionList.setHasFixedSize(false);
        optionList.setNestedScrollingEnabled(false);
        optionAdapter = new VipOptionAdapter();
        // Purchase options are laid out in a two-column grid.
        optionList.setLayoutManager(new GridLayoutManager(this, 2));
        optionList.setAdapter(optionAdapter);

        // Loading and error views are shown over the scroll view's content.
        statusHelper = new LoadStateHelper(scrollView);

        loadData();
    }

    /**
     * Hides the buy button until data arrives and forces the title bar opaque while loading.
     * onGetVipInfoSuccess undoes both.
     */
    public final void loadData() {
        statusHelper.showLoading();
        buyButton.setVisibility(View.GONE);
        mPresenter.requestVipInfo();
        titleBackground.setAlpha(255);
    }

    @Override
    public void onGetVipInfoFailed() {
        // Skips UI work if the activity is no longer alive when the callback arrives.
        if (!SdkUtils.isContextAlive(this)) {
            return;
        }

        buyButton.setVisibility(View.GONE);

        statusHelper.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view and then runs the full load again, which hides the
                // buy button and shows loading once more.
                statusHelper.showLoading();
                loadData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 16 are handled. pay_result 1 means paid, 2 means failed
        // with a message, and 3 means cancelled. A missing extra defaults to -1 and is ignored.
        if (resultCode == RESULT_OK && requestCode == 16) {
            int payResult = data.getIntExtra("pay_result", -1);
            String payMsg = data.getStringExtra("pay_msg");
            String orderId = data.getStringExtra("pay_outorderid");
            if (payResult == 1) {
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                // Payment success is confirmed by querying the order before the page is reloaded.
                queryPayResult(orderId);
            } else if (payResult == 2) {
                ToastUtil.show(payMsg);
            } else if (payResult == 3) {
                ToastUtil.show("已取消支付");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == buyButton) {
            VipOptionInfo selectedOption = optionAdapter.getSelectedOption();
            // Checks run in this order: agreement ticked, then an option with a non-empty product
            // id, then at least one of quick pay or scan pay enabled. Only the first failing check
            // shows a toast.
            if (!agreementCheck.isChecked()) {
                showToast("请先阅读并勾选同意《VIP服务协议》哦～");
            } else if (selectedOption == null || TextUtils.isEmpty(selectedOption.getProductId())) {
                showToast("数据异常，请退出该界面重进");
            } else if ((!PayTypeManager.isQuickPayEnabled() && !PayTypeManager.isScanPayEnabled())) {
                showToast("目前无可用支付方式或数据异常，请重启APP五分钟后再尝试");
            } else {
                payDialog = new VipPayDialog(this, selectedOption);
                payDialog.show();
            }
        } else if (v == serviceButton) {
            // Any exception while reading the service URL from config or opening the page is
            // caught and printed, so a missing config does not crash the click.
            try {
                JumpRouter.openWebPage(AppConfig2.getInstance().getOtherConfig().getVipServiceUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the grid first, so a null or empty option list leaves it empty instead of keeping
     * stale options.
     */
    public final void updateOptions() {
        optionAdapter.getDatas().clear();
        if (options != null && options.size() > 0) {
            optionAdapter.addDatas(options);
        }
        optionAdapter.notifyDataSetChanged();
    }

    public final void queryPayResult(final String orderId) {
        // A new presenter is created for each query and stored in payQuery so that the timeout
        // dialog can retry with the same presenter and order id.
        payQuery = new PayPresenter(new PayPresenter.PayCallback() {
            @Override
            public void onQueryStart() {
                progressDialog.setMessage("正在查询支付结果...");
                progressDialog.show();
            }

            @Override
            public void onOrderResult(int status, int score, String pkgName, String msg, DownloadAppTipInfo appInfo) {
                progressDialog.dismiss();

                // The success toast names the option selected in the grid when the result arrives,
                // and nothing is shown if no option is selected. The page is then reloaded so that
                // the new VIP state appears.
                VipOptionInfo selectedOption = optionAdapter.getSelectedOption();
                if (selectedOption != null) {
                    showToast("已成功购买" + selectedOption.getName() + "," + selectedOption.getGiftDesc() + ",已赠送到您的账户中");
                }
                loadData();
            }

            @Override
            public void onQueryFailed(String msg) {
                showToast("查询结果失败，请五分钟后在首页->我的界面下拉刷新");
                progressDialog.dismiss();
            }

            @Override
            public void onQueryTimeout() {
                progressDialog.dismiss();
                ButtonDialog buttonDialog = new ConfirmDialog(
                        VipActivity.this, "查询支付结果超时，是否重新查询？");
                // Choosing cancel on a timeout closes the whole activity. Choosing confirm queries
                // the same order again and leaves the activity open.
                buttonDialog.setPrimaryButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipActivity.this.finish();
                    }
                });

                buttonDialog.setSecondaryButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payQuery.queryOrder(orderId);
                    }
                });
                buttonDialog.show();
            }
        });
        payQuery.queryOrder(orderId);
    }

    @Override
    public void onGetVipInfoSuccess(VipInfo vipInfo) {
        if (!SdkUtils.isContextAlive(this)) {
            return;
        }

        // Restores the title bar to match the current scroll position, undoing the forced opacity
        // that loadData set.
        titleBackground.setAlpha((int) (255 * scrollRatio));
        titleLabel.setVisibility(scrollRatio >= 1.0f ? View.VISIBLE : View.GONE);
        buyButton.setVisibility(View.VISIBLE);
        statusHelper.reset();

        // When vipInfo is null, only the loading state and title bar are restored, and the
        // previous content stays in place.
        if (vipInfo != null) {

            String avatar = UserManager.getAvatarUrl();
            imageLoader.displayImage(avatarImage,
                    ResourceIds.DrawableIds.defaultAvatar,
                    ResourceIds.DrawableIds.defaultAvatar,
                    avatar);

            // Badge visibility follows the VIP state held by UserManager, while the level text
            // colour below follows the state in vipInfo. The level-based badge drawable serves as
            // both placeholder and error image.
            if (UserManager.getVipState() != 0) {
                badgeImage.setVisibility(View.VISIBLE);
                imageLoader.displayImage(badgeImage,
                        SdkUtils.getVipBadgeResId(UserManager.getVipLevel()),
                        SdkUtils.getVipBadgeResId(UserManager.getVipLevel()),
                        vipInfo.getBadgeUrl());
            } else {
                badgeImage.setVisibility(View.GONE);
            }

            userName.setText("" + UserManager.getNickName());
            // State 2 shows grey level text, and every other state shows gold.
            vipLevelText.setTextColor(Color.parseColor(vipInfo.getVipState() == 2 ? "#9e9e9e" : "#dab66f"));
            pointsText.setText(Html.fromHtml("您已额外获得 " +
                    "<font color='#DAB66F'>" + vipInfo.getExtraPoints() + "</font>" +
                    " 积分，" +
                    "价值 <font color='#DAB66F'>" + vipInfo.getExtraValue() +
                    "</font> 元"));
            vipLevelText.setText(Html.fromHtml(vipInfo.getStatusText() + ""));
            expireText.setText(Html.fromHtml(vipInfo.getExpireText() + ""));
            // The notice is hidden when empty. Its text is still set, using string concatenation
            // so that null is not passed directly.
            noticeText.setVisibility(TextUtils.isEmpty(vipInfo.getNotice()) ? View.GONE : View.VISIBLE);
            noticeText.setText(vipInfo.getNotice() + "");

            titleText.setText(Html.fromHtml(vipInfo.getTitle()));
            subtitleText.setText(Html.fromHtml(vipInfo.getSubtitle()));
            descriptionText.setText(Html.fromHtml(vipInfo.getRuleText()));

            options = vipInfo.getOptionList();
            updateOptions();

            List<VipPrivilegeInfo> privileges = vipInfo.getPrivilegeList();
            // The rule description is shown only when at least one privilege exists.
            descriptionText.setVisibility(privileges == null || privileges.size() == 0 ?
                    View.GONE : View.VISIBLE);
            privilegeAdapter.clearDatas();
            if (privileges != null) {
                privilegeAdapter.addDatas(privileges);
                // each privilege row is 96dp high
                ((LinearLayout.LayoutParams) privilegeList.getLayoutParams())
                        .height = DensityUtil.dpToPx(privileges.size() * 96);
            }

            privilegeAdapter.notifyDataSetChanged();
        }
    }
}
