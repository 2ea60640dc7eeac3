/*
 * Presents the user center over the game: profile details, welfare balance, VIP badge, VIP service
 * card, ad banner and two entrance lists. onCreate stores the open dialog in the static instance,
 * creates the image loader and fills the profile from UserManager. UserCenterPresenter then
 * reports back through the Callback methods: config results drive the welfare text, ad, VIP card
 * and badge, and entrance results fill the two lists. FeatureFlags can hide the member parts after
 * each fill. dismiss clears instance and stops the shine animation.
 */
package com.brivivia.sdk.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivia.sdk.common.base.BaseSimpleDialog;
import com.brivivia.sdk.common.base.FloatViewHolder;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.ServerEntranceInfo;
import com.brivivia.sdk.common.entity.VipServiceConfigInfo;
import com.brivivia.sdk.common.helper.FeatureFlags;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.helper.LoadStateHelper;
import com.brivivia.sdk.common.helper.RedPointHelper;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ImageLoader;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.data.remote.task.ConfigTask;
import com.brivivia.sdk.data.remote.task.EntranceTask;
import com.brivivia.sdk.presenter.UserCenterPresenter;
import com.brivivia.sdk.ui.widget.AutoFitLayout;
import com.brivivia.sdk.ui.widget.GradualColor;
import com.brivivia.sdk.ui.widget.container.AppEntranceListView;
import com.brivivia.sdk.ui.widget.container.SdkEntranceListView;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

import java.util.List;

/**
 * 用户中心
 */
public class UserCenterDialog extends BaseSimpleDialog<UserCenterPresenter> implements UserCenterPresenter.Callback, View.OnClickListener, FloatViewHolder {
    /**
     * Set in onCreate and cleared in dismiss, so getInstance returns null while no user center is
     * showing.
     */
    public static UserCenterDialog instance = null;

    public static UserCenterDialog getInstance() {
        return instance;
    }

    public LinearLayout bodyLayout;
    public RelativeLayout topLayout;
    public RoundedImageView avatarView;
    public LinearLayout nameLayout;
    public TextView nameText;
    public ImageView levelIcon;
    public LinearLayout levelLayout;
    public TextView accountText;
    public LinearLayout realNameLayout;
    public TextView realNameText;

    public RelativeLayout refreshLayout;
    public RelativeLayout serviceLayout;
    public ScrollView scrollView;
    public LinearLayout entranceLayout;
    public LinearLayout entranceContainer;
    public RelativeLayout feedbackLayout;

    public TextView footerText;
    public TextView footerSubText;
    public ImageView footerIcon;

    public TextView balanceText;
    public RelativeLayout welfareLayout;
    public TextView welfareText;
    public TextView welfareSubText;
    public ImageView welfareIcon;

    public TextView idText;
    public RelativeLayout vipLayout;
    public GradualColor vipGradient;
    public ImageView vipBadge;
    public RoundedImageView vipAvatar;
    public TextView vipGreetingText;
    public TextView vipTitleText;
    public ImageView vipShineIcon;

    public AutoFitLayout adLayout;
    public ImageView adImage;
    public LinearLayout sdkEntranceLayout;
    public SdkEntranceListView sdkEntranceList;
    public RelativeLayout appEntranceContainer;
    public TextView entranceHintText;
    public AppEntranceListView appEntranceList;

    public RelativeLayout bannerLayout;

    public ImageView floatIcon;

    public ImageView refreshIcon;
    public TextView refreshText;
    public ImageView serviceIcon;
    public TextView serviceText;

    public String welfareContent;
    public VipServiceConfigInfo vipServiceConfig;
    public LoadStateHelper loadingHelper;
    public ImageLoader imageLoader;

    /**
     * Kept for string lookups and for building child dialogs such as MessageDialog and
     * HiddenInfoDialog.
     */
    public Context context;

    /**
     * Uses the user-center dialog style. Outside touches never close it, while isCancelableOnBack
     * returns true.
     */
    public UserCenterDialog(Context context) {
        this(context, ResourceIds.SdkStyles.user_center_dialog);
    }

    public UserCenterDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.dialog_user_center;
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public boolean isCancelableOnBack() {
        return true;
    }

    /**
     * Must run before any bind method, because each of them writes to these fields. Only the four
     * tappable rows get this dialog as click listener, and the loading helper works on bodyLayout.
     */
    public final void initViews() {
        bodyLayout = findViewById(ResourceIds.IdRes.layout_body);

        topLayout = findViewById(ResourceIds.IdRes.layout_top);
        avatarView = findViewById(ResourceIds.IdRes.iv_avatar);
        nameLayout = findViewById(ResourceIds.IdRes.layout_name);
        nameText = findViewById(ResourceIds.IdRes.tv_name);
        levelIcon = findViewById(ResourceIds.IdRes.iv_level);
        levelLayout = findViewById(ResourceIds.IdRes.layout_level);
        accountText = findViewById(ResourceIds.IdRes.tv_account);
        realNameLayout = findViewById(ResourceIds.IdRes.layout_real_name);
        realNameText = findViewById(ResourceIds.IdRes.tv_real_name);

        refreshLayout = findViewById(ResourceIds.IdRes.layout_refresh);
        refreshIcon = findViewById(ResourceIds.IdRes.iv_refresh);
        refreshText = findViewById(ResourceIds.IdRes.tv_refresh);

        serviceLayout = findViewById(ResourceIds.IdRes.layout_service);
        serviceIcon = findViewById(ResourceIds.IdRes.iv_service);
        serviceText = findViewById(ResourceIds.IdRes.tv_service);

        scrollView = findViewById(ResourceIds.IdRes.scroll_view);
        entranceLayout = findViewById(ResourceIds.IdRes.layout_entrance);
        entranceContainer = findViewById(ResourceIds.IdRes.layout_entrance_container);

        feedbackLayout = findViewById(ResourceIds.IdRes.layout_feedback);

        footerText = findViewById(ResourceIds.IdRes.tv_footer);
        footerSubText = findViewById(ResourceIds.IdRes.tv_footer_sub);
        footerIcon = findViewById(ResourceIds.IdRes.iv_footer);

        balanceText = findViewById(ResourceIds.IdRes.tv_balance);
        welfareLayout = findViewById(ResourceIds.IdRes.layout_welfare);
        welfareText = findViewById(ResourceIds.IdRes.tv_welfare);
        welfareSubText = findViewById(ResourceIds.IdRes.tv_welfare_sub);
        welfareIcon = findViewById(ResourceIds.IdRes.iv_welfare);

        idText = findViewById(ResourceIds.IdRes.tv_id);
        vipLayout = findViewById(ResourceIds.IdRes.layout_vip);
        vipGradient = findViewById(ResourceIds.IdRes.view_vip_gradient);
        vipBadge = findViewById(ResourceIds.IdRes.iv_vip_badge);
        vipAvatar = findViewById(ResourceIds.IdRes.iv_vip_avatar);
        vipGreetingText = findViewById(ResourceIds.IdRes.tv_vip_greeting);
        vipTitleText = findViewById(ResourceIds.IdRes.tv_vip_title);
        vipShineIcon = findViewById(ResourceIds.IdRes.iv_vip_shine);

        adLayout = findViewById(ResourceIds.IdRes.layout_ad);
        adImage = findViewById(ResourceIds.IdRes.iv_ad);
        sdkEntranceLayout = findViewById(ResourceIds.IdRes.layout_sdk_entrance);
        sdkEntranceList = findViewById(ResourceIds.IdRes.view_sdk_entrance_list);
        appEntranceContainer = findViewById(ResourceIds.IdRes.layout_app_entrance);
        entranceHintText = findViewById(ResourceIds.IdRes.tv_entrance_hint);
        appEntranceList = findViewById(ResourceIds.IdRes.view_app_entrance_list);

        bannerLayout = findViewById(ResourceIds.IdRes.layout_banner);

        floatIcon = findViewById(ResourceIds.IdRes.iv_float);

        footerText.setText(DensityUtil.formatText(context.getString(ResourceIds.StringIds.user_center_footer)));
        serviceLayout.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        welfareLayout.setOnClickListener(this);

        loadingHelper = new LoadStateHelper(bodyLayout);
    }

    /**
     * Taps are routed by identity against the four rows wired in initViews.
     */
    @Override
    public void onClick(View v) {
        if (v == serviceLayout) {
            JumpRouter.openPersonalSetting();
        } else if (v == refreshLayout) {
            // Besides opening the page, this hides the float icon and asks the presenter to
            // reload. The presenter is checked for null because it comes from the base class.
            JumpRouter.openPersonalMsg();
            floatIcon.setVisibility(View.GONE);
            if (presenter != null) {
                presenter.requestData();
            }
        } else if (v == feedbackLayout) {
            JumpRouter.openCharge();
        } else if (v == welfareLayout) {
            // welfareContent is only filled by a successful onUserInfoLoaded, so before that a tap
            // does nothing. After it, a single-button MessageDialog shows the text.
            if (!TextUtils.isEmpty(welfareContent)) {
                MessageDialog dlg = new MessageDialog(context, welfareContent);
                dlg.setSingleButton(true);
                dlg.setTitle("福利币说明");
                dlg.setPrimaryText("知道了");
                dlg.show();
            }
        }
    }

    /**
     * 初始化数据
     */
    public final void init() {
        // Order matters: views first, then profile, float icon and member visibility, since each
        // of the later calls reads fields set by initViews.
        initViews();
        bindUserInfo();
        updateFloatIconVisibility();
        applyMemberVisibility();
    }

    /**
     * Follows RedPointHelper's switch on each call; a tap on the refresh row hides the icon again
     * on its own.
     */
    public final void updateFloatIconVisibility() {
        if (RedPointHelper.isSwitchOn()) {
            floatIcon.setVisibility(View.VISIBLE);
        } else {
            floatIcon.setVisibility(View.GONE);
        }
    }

    /**
     * This only hides. With the flag off, the app entrances, banner and level icon go away, but
     * nothing is made visible when the flag is on, so code that shows these views must call this
     * again afterwards, as onEntranceListLoaded does.
     */
    public final void applyMemberVisibility() {
        if (FeatureFlags.isFlagOff()) {
            appEntranceContainer.setVisibility(View.INVISIBLE);
            appEntranceList.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
            levelIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the banner unless the config has both an image URL and a jump target. Otherwise it
     * loads the image with default_ad passed for both fallback images, and a tap dispatches the
     * config's jump.
     */
    public final void showAdBanner() {
        OtherConfigInfo info = AppConfig2.getInstance().getOtherConfig();
        if (info == null || TextUtils.isEmpty(info.getAdImageUrl()) || info.getAdJumpInfo() == null) {
            adLayout.setVisibility(View.GONE);
            return;
        }
        adLayout.setVisibility(View.VISIBLE);
        imageLoader.displayImage(adImage, ResourceIds.DrawableIds.default_ad, ResourceIds.DrawableIds.default_ad, info.getAdImageUrl());
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.dispatchJump(info.getAdJumpInfo());
            }
        });
    }

    /**
     * Reads each profile value from UserManager on every call, so refreshUser can simply call it
     * again. The level icon is hidden here and only bindVipLevel shows it. Identity state 1 reads
     * as verified, and any other value reads as not verified.
     */
    public final void bindUserInfo() {
        String avatar = UserManager.getAvatarUrl();
        imageLoader.displayImage(avatarView, ResourceIds.DrawableIds.default_avatar, ResourceIds.DrawableIds.default_avatar, avatar);

        nameText.setText(UserManager.getNickName());
        accountText.setText("账号：" + UserManager.getUserName());

        levelIcon.setVisibility(View.GONE);
        realNameText.setText(UserManager.getIdentityState() == 1 ? "已实名" : "未实名");

        balanceText.setText(UserManager.getWelfareBalanceText());
        idText.setText(UserManager.getUserId());
        // Two long presses on the avatar within 4 s open HiddenInfoDialog. Example: a press at 10
        // 000 ms is more than 4000 ms after the last one, so it starts a count of 1. A press at 12
        // 000 ms is 2000 ms later, raises the count to 2 and opens the dialog. Resetting
        // lastLongPressTime to 0 makes the next press start over.
        avatarView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastLongPressTime > 4000L) {
                    lastLongPressTime = nowTime;
                    longPressCount = 1;
                } else {
                    longPressCount++;
                    if (longPressCount >= 2) {
                        new HiddenInfoDialog(context).show();
                        lastLongPressTime = 0L;
                    }
                }
                return true;
            }
        });
    }

    /**
     * The badge shows only for a non-zero VIP level while the flag is on. Its image comes from the
     * icon level, not the VIP level itself, and a tap opens the VIP page.
     */
    public final void bindVipLevel() {
        if (UserManager.getVipLevel() != 0) {
            if (FeatureFlags.isFlagOff()) {
                levelIcon.setVisibility(View.GONE);
            } else {
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(SdkUtils.getVipBadgeResId(UserManager.getVipIconLevel()));
                levelIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpRouter.openVip();
                    }
                });
            }
        } else {
            levelIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on each successful config load. It reads the service name and avatar from the config's
     * VIP service entry and keeps that entry in vipServiceConfig.
     */
    public final void showVipCard() {
        // Hidden first so that a config with no VIP service data leaves the card hidden; the shine
        // of an earlier showing stops.
        vipLayout.setVisibility(View.GONE);
        if (shineAnimator != null) {
            shineAnimator.cancel();
        }
        OtherConfigInfo info = AppConfig2.getInstance().getOtherConfig();
        if (info != null && info.getVipServiceConfig() != null) {
            vipServiceConfig = info.getVipServiceConfig();
            vipLayout.setVisibility(View.VISIBLE);
            vipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedPointHelper.setSpecialSwitch(true);
                    if (shineAnimator != null) {
                        shineAnimator.pause();
                        vipShineIcon.setVisibility(View.GONE);
                    }
                    JumpRouter.openVipService();
                }
            });

            // The service name goes into a fixed greeting; String.format prints a null name as
            // "null".
            vipGreetingText.setText(String.format("Hi，我是%s，您的专属VIP客服", vipServiceConfig.getName()));
            imageLoader.displayImage(vipAvatar, ResourceIds.DrawableIds.default_avatar, ResourceIds.DrawableIds.default_avatar, vipServiceConfig.getAvatarUrl());
            if (RedPointHelper.shouldShowSpecialRedPoint()) {
                vipShineIcon.setVisibility(View.VISIBLE);
                // The shine slides 266 dp across the card. It repeats every 2 s until the card is
                // tapped, the card is shown again or the dialog closes.
                int distance = DensityUtil.dpToPx(266.0f);
                shineAnimator = ObjectAnimator.ofFloat(vipShineIcon, "translationX", 0.0f, distance).setDuration(2000L);
                shineAnimator.setRepeatCount(ValueAnimator.INFINITE);
                shineAnimator.start();
            } else {
                vipShineIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by showVipCard, its click listener and dismiss; it stays null until a shine has
     * started.
     */
    public ObjectAnimator shineAnimator = null;
    /**
     * State of the avatar long-press gesture in bindUserInfo; the time is in epoch milliseconds.
     */
    public long lastLongPressTime = 0L;
    public int longPressCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before init, so getInstance returns the dialog as soon as it is built.
        instance = this;
        setNoTitle(true);
        // Must exist before init, because bindUserInfo inside it loads the avatar through this
        // loader.
        imageLoader = new ImageLoader();
        init();
    }

    /**
     * Hands this dialog to the presenter as its Callback.
     */
    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter(this);
    }

    @Override
    public void showLoading() {
        // onUserInfoLoaded resets this loading state whatever the result.
        loadingHelper.showLoading();
    }

    @Override
    public void refreshUser() {
        bindUserInfo();
    }

    @Override
    public void onUserInfoLoaded(ConfigTask task) {
        // The loading state is reset even on failure or a null task. The config-driven parts
        // update only on success, so a failure keeps whatever was shown before.
        loadingHelper.reset();
        if (task != null && task.isSuccess()) {
            welfareContent = AppConfig2.getInstance().getWelfareContent();
            showAdBanner();
            showVipCard();
            bindVipLevel();
        }
    }

    @Override
    public void onEntranceListLoaded(EntranceTask task) {
        List<ServerEntranceInfo> sdkEntrances = task.getSdkEntranceList();
        // Each list is shown only when it has items; an empty or null list leaves its section as
        // the layout set it.
        if (sdkEntrances != null && sdkEntrances.size() > 0) {
            sdkEntranceLayout.setVisibility(View.VISIBLE);
            sdkEntranceList.setDatas(sdkEntrances);
        }

        List<ServerEntranceInfo> entrances = task.getAppEntranceList();
        if (entrances != null && entrances.size() > 0) {
            appEntranceContainer.setVisibility(View.VISIBLE);
            appEntranceList.setVisibility(View.VISIBLE);
            appEntranceList.setDatas(entrances);
        }
        // Runs after the lists are shown, so that with the flag off the app entrance section goes
        // back to hidden.
        applyMemberVisibility();
    }

    /**
     * 悬浮在游戏上的用户中心窗口；侧边页面切换展开状态的动画期间隐藏它
     */
    @Override
    public View getFloatView() {
        // The decor view is the whole window, so hiding it hides the entire dialog.
        return getWindow().getDecorView();
    }

    /**
     * 侧边页面的动画结束，窗口重新显示
     */
    @Override
    public void onSideStateChanged() {
        getFloatView().setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // The shine is cancelled so its endless repeat stops. instance is cleared so getInstance
        // no longer returns this closed dialog.
        super.dismiss();
        if (shineAnimator != null) {
            shineAnimator.cancel();
        }
        instance = null;
    }
}
