/*
 * Shows the VIP membership page and handles buying a membership option. onCreate closes the screen
 * when no user is logged in; otherwise initViews binds the views, sets up the scroll-driven title
 * fade and calls loadVipInfo, which asks VipPresenter for data. The presenter answers through
 * onGetVipInfoSuccess, which fills the header, option grid and privilege list, or
 * onGetVipInfoFailed, which shows an error view with a retry. The pay button opens a VipPayDialog
 * for the selected option. The payment outcome returns through onActivityResult, and a success
 * runs queryPayResult, whose PayPresenter callbacks end by reloading the page data.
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
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.sdk.common.base.BaseSideTitleActivity;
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
import com.brivivia.sdk.presenter.PayPresenter;
import com.brivivia.sdk.presenter.VipPresenter;
import com.brivivia.sdk.ui.adapter.VipOptionAdapter;
import com.brivivia.sdk.ui.adapter.VipPrivilegeAdapter;
import com.brivivia.sdk.ui.dialog.ButtonDialogLayout;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.dialog.VipPayDialog;
import com.brivivia.sdk.ui.widget.ClipRoundRelativeLayout;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

import java.util.List;

public class SdkVipActivity
        extends BaseSideTitleActivity<VipPresenter>
        implements VipPresenter.VipV, View.OnClickListener {
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque; the
     * scroll listener divides scrollY by it.
     */
    public final int mScrollTopBarThreshold = DensityUtil.dpToPx(60.0f); // 滚动到指定位置显示顶部标题栏
    public final int mCornerRadius = DensityUtil.dpToPx(10.0f); // 内容区圆角
    public Drawable mTitleBackground; // 标题栏背景（滑动时渐变）
    /**
     * Kept between 0 and 1 by the scroll listener; 1 means the threshold has been reached.
     */
    public float mScrollProgress; // 滑动进度
    public VipOptionAdapter mGridAdapter;
    public VipPrivilegeAdapter mPrivilegeAdapter;
    public LoadStateHelper mPageStateHelper; // 状态帮助类
    public RoundedImageView mAvatarImage; // 用户头像
    public ImageView mBadgeImage; // 用户角标
    public TextView mCoinCountText; // 平台币数量
    public AlphaButton mPayButton; // 支付按钮
    public TextView mStatusText; // 会员状态
    public TextView mExpireText; // 到期时间
    public TextView mBonusText; // 赠送积分
    public TextView mTitleText2; // 标题 2
    public TextView mSubtitleText; // 副标题
    public TextView mNoticeText; // 提示公告
    public RecyclerView mListRecycler;
    public TextView mRuleText; // 会员规则
    public RecyclerView mGridRecycler;
    public CheckBox mAgreeCheck; // 协议勾选框
    public AlphaButton mProtocolButton; // 协议链接按钮
    public NestedScrollView mScrollView;
    public View mHeaderView; // 主内容顶部
    public View mToolbarView;
    public View mBottomView;
    public View mTitleBarView; // 滚动到一定位置显示的顶部标题栏
    public ClipRoundRelativeLayout mContentLayout; // 主内容

    /**
     * Replaced on each valid pay click and kept so onActivityResult can dismiss it once payment
     * reports success.
     */
    public VipPayDialog mOrderDialog;
    /**
     * Created anew by each queryPayResult call; the timeout dialog's retry button reuses this same
     * instance.
     */
    public PayPresenter mPayPresenter;
    public ProgressDialog mLoadingDialog;
    public ImageLoader mImageLoader;
    /**
     * Option list from the last successful load; refreshOptionList copies it into the grid
     * adapter.
     */
    public List<VipOptionInfo> mOptionList;

    @Override
    public int getContentLayoutResId() {
        return ResourceIds.LayoutIds.sdk_activity_vip;
    }

    @Override
    public VipPresenter initPresenter() {
        return new VipPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkUtils.setFullScreenFlag(true, this);
        // Returning here skips initViews, so no view is bound and no request is sent for a
        // logged-out user.
        if (!UserManager.isLogin()) {
            // 用户未登录
            finish();
            return;
        }
        setTitleText("会员中心");
        // Starts with the colours the scroll listener uses at progress 0, so the title matches the
        // unscrolled page.
        titleText.setTextColor(getResources().getColor(ResourceIds.ColorIds.sdk_title_normal));
        backIcon.setImageResource(ResourceIds.DrawableIds.sdk_ic_back_normal);
        setVersionVisible(false);
        initViews();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        mContentLayout = findViewById(ResourceIds.IdRes.layout_content);
        // Rounded corners are applied only when the screen is not large.
        if (!isLargeScreen()) {
            mContentLayout.setRadius(mCornerRadius);
        }
        mHeaderView = findViewById(ResourceIds.IdRes.view_header);
        // The loading dialog cannot be cancelled by touch or back, so it stays up until a
        // payment-query callback dismisses it.
        mLoadingDialog = new ProgressDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        mToolbarView = findViewById(ResourceIds.IdRes.layout_toolbar);
        // mutate() gives this drawable its own state, so changing its alpha does not affect other
        // uses of the same resource.
        mTitleBackground = getResources().getDrawable(ResourceIds.ColorIds.sdk_title_bar_bg).mutate();
        mTitleBackground.setAlpha(0);
        mToolbarView.setBackground(mTitleBackground);
        mAvatarImage = findViewById(ResourceIds.IdRes.iv_avatar);
        mScrollView = findViewById(ResourceIds.IdRes.scroll_view);
        mTitleBarView = findViewById(ResourceIds.IdRes.layout_title_bar);
        mBottomView = findViewById(ResourceIds.IdRes.layout_bottom);
        mBadgeImage = findViewById(ResourceIds.IdRes.iv_badge);
        mCoinCountText = findViewById(ResourceIds.IdRes.tv_coin_count);
        mBonusText = findViewById(ResourceIds.IdRes.tv_bonus);
        mNoticeText = findViewById(ResourceIds.IdRes.tv_notice);
        mExpireText = findViewById(ResourceIds.IdRes.tv_expire);
        mTitleText2 = findViewById(ResourceIds.IdRes.tv_title2);
        mSubtitleText = findViewById(ResourceIds.IdRes.tv_subtitle);
        mStatusText = findViewById(ResourceIds.IdRes.tv_status);
        mGridRecycler = findViewById(ResourceIds.IdRes.recycler_option);
        mListRecycler = findViewById(ResourceIds.IdRes.recycler_privilege);
        mRuleText = findViewById(ResourceIds.IdRes.tv_rule);
        mPayButton = findViewById(ResourceIds.IdRes.btn_pay);
        mAgreeCheck = findViewById(ResourceIds.IdRes.cb_agree);
        mProtocolButton = findViewById(ResourceIds.IdRes.btn_protocol);
        mPayButton.setOnClickListener(this);
        mProtocolButton.setOnClickListener(this);
        // Nested scrolling is off for both lists so the outer NestedScrollView does all scrolling
        // and fires the listener below.
        mListRecycler.setHasFixedSize(false);
        mListRecycler.setNestedScrollingEnabled(false);
        mPrivilegeAdapter = new VipPrivilegeAdapter();
        mListRecycler.setLayoutManager(new LinearLayoutManager(this));
        mListRecycler.setAdapter(mPrivilegeAdapter);
        mGridRecycler.setHasFixedSize(false);
        mGridRecycler.setNestedScrollingEnabled(false);
        mGridAdapter = new VipOptionAdapter();
        // Renewal options are laid out two per row.
        mGridRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mGridRecycler.setAdapter(mGridAdapter);
        // Loading and error states are shown over the scroll view through this helper.
        mPageStateHelper = new LoadStateHelper(mScrollView);

        // 滚动监听
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 设置标题栏 Alpha 渐变
                mScrollProgress = scrollY * 1.0f / mScrollTopBarThreshold;
                if (mScrollProgress > 1) {
                    mScrollProgress = 1;
                } else if (mScrollProgress < 0) {
                    mScrollProgress = 0;
                }
                // The extra title bar appears only at full progress, not during the fade.
                mTitleBarView.setVisibility(mScrollProgress >= 1 ? View.VISIBLE : View.GONE);
                mTitleBackground.setAlpha((int) (mScrollProgress * 255));
                // Any scroll above zero switches to the scrolled title colour and back icon; only
                // progress exactly 0 restores the normal ones.
                if (mScrollProgress > 0) {
                    titleText.setTextColor(getResources().getColor(ResourceIds.ColorIds.sdk_title_scrolled));
                    backIcon.setImageResource(ResourceIds.DrawableIds.sdk_ic_back_scrolled);
                } else {
                    titleText.setTextColor(getResources().getColor(ResourceIds.ColorIds.sdk_title_normal));
                    backIcon.setImageResource(ResourceIds.DrawableIds.sdk_ic_back_normal);
                }
            }
        });

        mImageLoader = new ImageLoader();
        // Sent last, after every view and adapter the success callback touches has been set up.
        loadVipInfo();
    }

    public final void loadVipInfo() {
        // The pay button stays hidden until a successful load shows it again.
        mPageStateHelper.showLoading();
        mPayButton.setVisibility(View.GONE);
        mPresenter.requestVipInfo();
    }

    /**
     * Clears first, so a null or empty list leaves the grid empty instead of showing stale
     * options.
     */
    public final void refreshOptionList() {
        mGridAdapter.getDatas().clear();
        if (mOptionList != null && mOptionList.size() > 0) {
            mGridAdapter.addDatas(mOptionList);
        }
        mGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 16 with RESULT_OK is handled. pay_result 1 closes the order dialog and
        // checks the order by its out order id, 2 toasts the returned message, 3 toasts a cancel
        // message, and any other value is ignored.
        if (resultCode == RESULT_OK && requestCode == 16) {
            int payResult = data.getIntExtra("pay_result", -1);
            String payMsg = data.getStringExtra("pay_msg");
            final String outOrderId = data.getStringExtra("pay_outorderid");
            if (payResult == 1) {
                if (mOrderDialog != null) {
                    mOrderDialog.dismiss();
                }
                queryPayResult(outOrderId);
            } else if (payResult == 2) {
                showToast(payMsg);
            } else if (payResult == 3) {
                showToast("已取消支付");
            }
        }
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        if (v == mPayButton) {
            // Checks run in order: agreement ticked, an option with a product id selected, and
            // quick pay or scan pay enabled. The first failed check toasts and stops.
            VipOptionInfo optionItem = mGridAdapter.getSelectedOption();
            if (!mAgreeCheck.isChecked()) {
                showToast("请先阅读并勾选同意《VIP服务协议》哦～");
                return;
            }
            if (optionItem == null || TextUtils.isEmpty(optionItem.getProductId())) {
                showToast("数据异常，请退出该界面重进");
                return;
            }
            if (!PayTypeManager.isQuickPayEnabled() && !PayTypeManager.isScanPayEnabled()) {
                showToast("目前无可用支付方式或数据异常，请重启APP五分钟后再尝试");
                return;
            }
            // A new dialog is built for each click with the currently selected option.
            mOrderDialog = new VipPayDialog(this, optionItem);
            mOrderDialog.show();
        } else if (v == mProtocolButton) {
            // Errors while reading the protocol URL or opening the page are only printed.
            try {
                JumpRouter.openSideWebPage(AppConfig2.getInstance().getOtherConfig().getVipProtocolUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询支付结果
     */
    public final void queryPayResult(final String outOrderId) {
        mPayPresenter = new PayPresenter(new PayPresenter.PayCallback() {
            @Override
            public void onQueryStart() {
                mLoadingDialog.setMessage("正在查询支付结果...");
                mLoadingDialog.show();
            }

            @Override
            public void onOrderResult(int status, int score, String pkgName, String msg, DownloadAppTipInfo appInfo) {
                mLoadingDialog.dismiss();
                // The toast names whatever option is currently selected in the grid and is skipped
                // if none is; the callback's status, score, package and message arguments are not
                // read.
                VipOptionInfo optionItem = mGridAdapter.getSelectedOption();
                if (optionItem != null) {
                    showToast("已成功购买" + optionItem.getName() + "," + optionItem.getGiftDesc() + ",已赠送到您的账户中");
                }
                // 刷新数据
                loadVipInfo();
            }

            @Override
            public void onQueryFailed(String errMsg) {
                showToast("查询结果失败，请五分钟后在首页->我的界面下拉刷新");
                mLoadingDialog.dismiss();
            }

            @Override
            public void onQueryTimeout() {
                mLoadingDialog.dismiss();
                ButtonDialogLayout dialog = new MessageDialog(SdkVipActivity.this, "查询支付结果超时，是否重新查询？");
                // Cancelling the retry prompt closes the whole activity.
                dialog.setPrimaryButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SdkVipActivity.this.finish();
                    }
                });
                dialog.setSecondaryButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries the same order id, and the same callbacks handle the new
                        // outcome.
                        mPayPresenter.queryOrder(outOrderId);
                    }
                });
                dialog.show();
            }
        });
        mPayPresenter.queryOrder(outOrderId);
    }

    @Override
    public void onGetVipInfoSuccess(VipInfo dataInfo) {
        // The presenter can answer after the activity has gone; the update is dropped then.
        if (!SdkUtils.isContextAlive(this)) {
            return;
        }
        // The pay button and page state are restored even when dataInfo is null; only the content
        // fill is skipped.
        mPayButton.setVisibility(View.VISIBLE);
        mPageStateHelper.reset();
        if (dataInfo != null) {
            String userLogo = UserManager.getAvatarUrl();
            mImageLoader.displayImage(mAvatarImage, ResourceIds.DrawableIds.sdk_img_default, ResourceIds.DrawableIds.sdk_img_default, userLogo);
            // Any non-zero VIP state shows the badge. The local badge for the user's icon level is
            // both placeholder and error image, and the remote badge URL is loaded over it.
            if (UserManager.getVipState() != 0) {
                mBadgeImage.setVisibility(View.VISIBLE);
                mImageLoader.displayImage(mBadgeImage, SdkUtils.getVipBadgeResId(UserManager.getVipIconLevel()), SdkUtils.getVipBadgeResId(UserManager.getVipIconLevel()), dataInfo.getBadgeUrl());
            } else {
                mBadgeImage.setVisibility(View.GONE);
            }
            mCoinCountText.setText("" + UserManager.getCoinBalanceText());
            // VIP state 2 shows the status in grey, and every other state shows it in gold.
            mStatusText.setTextColor(Color.parseColor(dataInfo.getVipState() == 2 ? "#9e9e9e" : "#dab66f"));
            // Points and value are wrapped in font tags so Html.fromHtml renders the two numbers
            // in gold.
            mBonusText.setText(Html.fromHtml("您已额外获得 " +
                            "<font color='#DAB66F'>" + dataInfo.getExtraPoints() + "</font>" + " 积分，" +
                            "价值 <font color='#DAB66F'>" + dataInfo.getExtraValue() + "</font> 元")
            );
            mStatusText.setText(Html.fromHtml("" + dataInfo.getStatusText()));
            mExpireText.setText(Html.fromHtml("" + dataInfo.getExpireText()));
            // The notice row is hidden when the server sends no notice text.
            mNoticeText.setVisibility(TextUtils.isEmpty(dataInfo.getNotice()) ? View.GONE : View.VISIBLE);
            mNoticeText.setText(dataInfo.getNotice());
            mTitleText2.setText(Html.fromHtml(dataInfo.getTitle()));
            mSubtitleText.setText(Html.fromHtml(dataInfo.getSubtitle()));
            mRuleText.setText(Html.fromHtml(dataInfo.getRuleText()));

            // 续费选项
            mOptionList = dataInfo.getOptionList();
            refreshOptionList();

            // 会员权益
            List<VipPrivilegeInfo> privilegeList = dataInfo.getPrivilegeList();
            // The rule text is shown only when at least one privilege exists, so it follows the
            // privilege list rather than its own content.
            mRuleText.setVisibility(privilegeList == null || privilegeList.size() == 0 ? View.GONE : View.VISIBLE);
            // Cleared before adding, so a null list empties the privilege list.
            mPrivilegeAdapter.clearDatas();
            if (privilegeList != null) {
                mPrivilegeAdapter.addDatas(privilegeList);
            }
            mPrivilegeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetVipInfoFailed() {
        if (!SdkUtils.isContextAlive(this)) {
            return;
        }
        // Hidden because there is no option data to pay for.
        mPayButton.setVisibility(View.GONE);
        mPageStateHelper.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadVipInfo shows the loading state as well, so this call only repeats it.
                mPageStateHelper.showLoading();
                loadVipInfo();
            }
        });
    }
}
