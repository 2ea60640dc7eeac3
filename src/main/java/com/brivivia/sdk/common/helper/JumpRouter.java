/*
 * Routes SDK navigation requests to in-SDK activities, dialogs or the external box app. Openers
 * without an Activity parameter resolve their host through getCurrentActivityOrDefault and do
 * nothing when it yields null. dispatchJump is the central switch: a JumpInfo with jump mode 1, or
 * with an unrecognised type, is handed to GameBoxJumper, while known type codes map to the open
 * methods in this class. Several pages pick a full-page or a side variant through
 * SdkUtils.isFullPageMode(), and a few dispatch types first require login or a non-empty
 * parameter.
 */
package com.brivivia.sdk.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.entity.GiftInfo;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.entity.RebateInfo;
import com.brivivia.sdk.common.entity.RebateRecordInfo;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.MessageUtil;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.ui.activity.ChargeHistorySideActivity;
import com.brivivia.sdk.ui.activity.ChargeSideActivity;
import com.brivivia.sdk.ui.activity.ChooseSubAccountActivity;
import com.brivivia.sdk.ui.activity.GameWebActivity;
import com.brivivia.sdk.ui.activity.IdentityCollectNewActivity;
import com.brivivia.sdk.ui.activity.ModuleGuideActivity;
import com.brivivia.sdk.ui.activity.PersonalMsgActivity;
import com.brivivia.sdk.ui.activity.PersonalSettingActivity;
import com.brivivia.sdk.ui.activity.SdkApplyDetailActivity;
import com.brivivia.sdk.ui.activity.SdkApplyRebateActivity;
import com.brivivia.sdk.ui.activity.SdkApplyRebateIntroActivity;
import com.brivivia.sdk.ui.activity.SdkBagDetailActivity;
import com.brivivia.sdk.ui.activity.SdkBindPhoneActivity;
import com.brivivia.sdk.ui.activity.SdkCouponCenterActivity;
import com.brivivia.sdk.ui.activity.SdkGameHdActivity;
import com.brivivia.sdk.ui.activity.SdkGiftListActivity;
import com.brivivia.sdk.ui.activity.SdkOpenServerActivity;
import com.brivivia.sdk.ui.activity.SdkRebateHistoryActivity;
import com.brivivia.sdk.ui.activity.SdkRebateMainActivity;
import com.brivivia.sdk.ui.activity.SdkRecycleSubAccountActivity;
import com.brivivia.sdk.ui.activity.SdkSellSubAccountActivity;
import com.brivivia.sdk.ui.activity.SdkServiceCenterActivity;
import com.brivivia.sdk.ui.activity.SdkSubAccountActivity;
import com.brivivia.sdk.ui.activity.SdkVipActivity;
import com.brivivia.sdk.ui.activity.SdkVipServiceActivity;
import com.brivivia.sdk.ui.activity.ServiceCenterActivity;
import com.brivivia.sdk.ui.activity.ServiceMsgActivity;
import com.brivivia.sdk.ui.activity.ServiceqFaqActivity;
import com.brivivia.sdk.ui.activity.VipActivity;
import com.brivivia.sdk.ui.dialog.HtmlMessageDialog;
import com.brivivia.sdk.ui.dialog.UserCenterDialog;
import com.brivivia.sdk.ui.dialog.WebDialog;

/**
 * 通用页面跳转入口
 */
public class JumpRouter {
    /**
     * Starts the same ServiceqFaqActivity as openServiceFaqSdk, with no extras.
     */
    public static void openServiceFaq() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, ServiceqFaqActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Starts the same ServiceMsgActivity as openServiceMsgSdk, with no extras.
     */
    public static void openServiceMsg() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, ServiceMsgActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转到某个页面
     */
    public static void dispatchJump(JumpInfo jumpInfoBean) {
        // A null request shows a no-data message and navigates nowhere.
        if (jumpInfoBean == null) {
            MessageUtil.showAuto("无跳转数据");
            return;
        }

        // Jump mode 1 overrides the type, so mode 1 with type 3 goes to GameBoxJumper rather than
        // openCharge.
        if (jumpInfoBean.getJumpMode() == 1) {
            dispatchToBox(jumpInfoBean);
            return;
        }
        int type = jumpInfoBean.getType();
        switch (type) {
            // Type 0 is an explicit no-op, unlike unknown types, which fall to default and reach
            // the box app.
            case 0:
                break;
            // Types 4 and 78 lead to the same coupon center.
            case 4: // 优惠券
                openCouponCenter();
                break;
            case 78: // 优惠券
                openCouponCenter();
                break;
            case 2: // 网页
                // TextUtils.isEmpty covers both null and empty, so either one skips the web page
                // entirely.
                if (TextUtils.isEmpty(jumpInfoBean.getUrl())) {
                    break;
                }

                // Both modes end in GameWebActivity with the same web_url and title extras; only
                // the call path differs.
                if (SdkUtils.isFullPageMode()) {
                    openWebPageTitled(jumpInfoBean.getUrl(), jumpInfoBean.getTitle());
                } else {
                    openSideWebPageTitled(jumpInfoBean.getUrl(), jumpInfoBean.getTitle());
                }
                break;
            // Unlike the web page case, the URL is passed to SdkUtils.download without an empty
            // check.
            case 1: // 下载
                SdkUtils.download(jumpInfoBean.getUrl());
                break;

            case 57: // 身份证
                // Both branches start IdentityCollectNewActivity, so the page mode does not change
                // the result here.
                if (SdkUtils.isFullPageMode()) {
                    openIdentityCollect();
                } else {
                    openIdentityCollectSdk();
                }
                break;
            case 51: // 客服中心
                openServiceCenterDefault();
                break;
            case 3: // 充值
                openCharge();
                break;
            // Shows the URL in a WebDialog on the resolved activity; nothing happens when either
            // the activity or the URL is missing.
            case 22222: // 弹窗
                Activity activity = getCurrentActivityOrDefault();
                if (activity != null && !TextUtils.isEmpty(jumpInfoBean.getUrl())) {
                    new WebDialog(activity, jumpInfoBean.getUrl(), jumpInfoBean.getTitle()).show();
                }
                break;
            case 87:
                // Shows an HtmlMessageDialog built from the activity alone; nothing from the
                // JumpInfo is passed to it.
                Activity ac = getCurrentActivityOrDefault();
                if (ac != null) {
                    HtmlMessageDialog hintDialog = new HtmlMessageDialog(ac);
                    hintDialog.show();
                }
                break;
            case 86: // 子账号界面
                openSubAccount();
                break;
            case 23: // 游戏活动
                openGameHd();
                break;
            case 22: // 复制内容
                // The copied-confirmation message is shown whatever the content is.
                SdkUtils.copyToClipboard(jumpInfoBean.getContent());
                MessageUtil.showAuto("已复制");
                break;
            case 19: // 我的礼包
                openGiftList();
                break;
            // Types 60, 62 and 61 take their target from param rather than url and do nothing when
            // it is empty; type 60 passes that same param as both arguments to openQqChat.
            case 60:
                if (!TextUtils.isEmpty(jumpInfoBean.getParam())) {
                    SdkUtils.openQqChat(jumpInfoBean.getParam(), jumpInfoBean.getParam());
                }
                break;
            case 62:
                if (!TextUtils.isEmpty(jumpInfoBean.getParam())) {
                    SdkUtils.openUrl(jumpInfoBean.getParam());
                }
                break;
            case 61: // 复制微信号
                if (!TextUtils.isEmpty(jumpInfoBean.getParam())) {
                    SdkUtils.copyToClipboard(jumpInfoBean.getParam());
                    ToastUtil.show("已复制微信号，请进入微信联系客服");
                }
                break;
            case 18: // VIP
                // For anonymous users a login prompt replaces the VIP page; return and break end
                // the same way here because nothing follows the switch.
                if (!UserManager.isLogin()) {
                    MessageUtil.showAuto("请先登录");
                    return;
                }
                openVip();
                break;

            case 6: // 开服
                openOpenServer();
                break;

            case 15: // 申请返利介绍
                // Login-gated in the same way as type 18.
                if (!UserManager.isLogin()) {
                    MessageUtil.showAuto("请先登录");
                    return;
                }
                openApplyRebateIntro();
                break;
            // Type 69 behaves the same as type 51.
            case 69: // 客服中心
                openServiceCenterDefault();
                break;
            // Unrecognised types are forwarded rather than dropped; for example, type 999 with
            // mode 0 reaches GameBoxJumper.jumpToGameBoxApp with the whole JumpInfo.
            default:
                dispatchToBox(jumpInfoBean);
                break;
        }
    }

    /**
     * Single hand-off point to GameBoxJumper, used both for jump mode 1 and for unmatched types.
     */
    public static void dispatchToBox(JumpInfo jumpInfoBean) {
        GameBoxJumper.jumpToGameBoxApp(jumpInfoBean);
    }

    /**
     * Uses the activity given by the caller; the full-page flag selects ServiceCenterActivity,
     * otherwise SdkServiceCenterActivity.
     */
    public static void openServiceCenter(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, SdkUtils.isFullPageMode() ? ServiceCenterActivity.class : SdkServiceCenterActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openCharge() {
        // The teen-mode block applies only when the global SdkUtils.teenModeEnabled switch is on
        // and the user's teenMode is 1; with no user info the check is skipped and the charge page
        // opens.
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            if (SdkUtils.teenModeEnabled && userInfo.getTeenMode() == 1) {
                MessageUtil.showAuto("青少年模式下禁止充值金币");
                return;
            }
        }

        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, ChargeSideActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Passes the resolved activity, possibly null, to openChooseSubAccount, which does the null
     * check.
     */
    public static void openChooseSubAccountDefault() {
        openChooseSubAccount(getCurrentActivityOrDefault());
    }

    /**
     * Same target as openIdentityCollectSdk; dispatchJump type 57 calls one or the other depending
     * on the page mode.
     */
    public static void openIdentityCollect() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, IdentityCollectNewActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openPersonalMsg() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, PersonalMsgActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openPersonalSetting() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, PersonalSettingActivity.class);
            activity.startActivity(intent);
        }
    }


    /**
     * Reached from dispatchJump type 15 only after the login check there; this method itself does
     * not check login.
     */
    public static void openApplyRebateIntro() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkApplyRebateIntroActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * openBindPhone, openReBindPhone and openBindPhoneNormal all start SdkBindPhoneActivity with
     * no extras, so the intent does not tell the page which flow it came from.
     */
    public static void openBindPhone() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkBindPhoneActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openCouponCenter() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkCouponCenterActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openGameHd() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkGameHdActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openGiftList() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkGiftListActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openIdentityCollectSdk() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, IdentityCollectNewActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openOpenServer() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkOpenServerActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Identical intent to openBindPhone.
     */
    public static void openReBindPhone() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkBindPhoneActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openRebateHistory() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkRebateHistoryActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openRebateMain() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkRebateMainActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openRecycleSubAccount() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkRecycleSubAccountActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openSellSubAccount() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkSellSubAccountActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Resolves the activity here and defers the page choice to openServiceCenter.
     */
    public static void openServiceCenterDefault() {
        openServiceCenter(getCurrentActivityOrDefault());
    }

    public static void openServiceFaqSdk() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, ServiceqFaqActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openServiceMsgSdk() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, ServiceMsgActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Opened by dispatchJump type 86.
     */
    public static void openSubAccount() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkSubAccountActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Full-page mode selects VipActivity, otherwise SdkVipActivity; reached from dispatch type 18
     * only after login.
     */
    public static void openVip() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkUtils.isFullPageMode() ? VipActivity.class : SdkVipActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openVipService() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkVipServiceActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Uses an empty title, which GameWebActivity receives as "" rather than null.
     */
    public static void openSideWebPage(String url) {
        openSideWebPageTitled(url, "");
    }

    /**
     * Resolves the host activity and leaves the null check to openSideWebPageInActivity.
     */
    public static void openSideWebPageTitled(String url, String title) {
        openSideWebPageInActivity(getCurrentActivityOrDefault(), url, title);
    }

    /**
     * Starts ChargeHistorySideActivity, the same way in both page modes.
     */
    public static void openChargeHistory() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, ChargeHistorySideActivity.class);
            activity.startActivity(intent);
        }
    }



    /**
     * A null title becomes an empty string; the extras and target match openWebPageInActivity
     * exactly.
     */
    public static void openSideWebPageInActivity(Activity activity, String url, String title) {
        if (activity != null) {
            Intent intent = new Intent(activity, GameWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("web_url", url);
            bundle.putString("title", title != null ? title : "");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * Builds and shows a new UserCenterDialog only when UserCenterDialog.getInstance() returns
     * null; otherwise the call has no effect.
     */
    public static void showConfirmDialog(Activity activity) {
        if (activity != null) {
            if (UserCenterDialog.getInstance() == null) {
                new UserCenterDialog(activity).show();
            }

        }
    }

    public static void openBindPhoneNormal() {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkBindPhoneActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * A null info shows a message instead of opening the form; the task number is sent under
     * KEY_RECORD_ID, the same key openRebateApply uses.
     */
    public static void openApplyRebate(RebateInfo info, String taskNo) {
        if (info == null) {
            MessageUtil.showAuto("数据为空");
            return;
        }

        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkApplyRebateActivity.class);
            intent.putExtra("KEY_DATA", info);
            intent.putExtra("KEY_RECORD_ID", taskNo);
            activity.startActivity(intent);
        }
    }

    /**
     * Uses an empty title, in the same way as openSideWebPage.
     */
    public static void openWebPage(String url) {
        openWebPageTitled(url, "");
    }

    /**
     * Reached from dispatchJump type 2 in full-page mode.
     */
    public static void openWebPageTitled(String url, String title) {
        openWebPageInActivity(getCurrentActivityOrDefault(), url, title);
    }

    /**
     * Sends web_url and title through a Bundle; a null url is still passed through.
     */
    public static void openWebPageInActivity(Activity activity, String url, String title) {
        if (activity != null) {
            Intent intent = new Intent(activity, GameWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("web_url", url);
            bundle.putString("title", title != null ? title : "");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }


    /**
     * Builds the same intent as openApplyRebate, but reports the null case through ToastUtil
     * instead of MessageUtil.
     */
    public static void openRebateApply(RebateInfo info, String recordId) {
        if (info == null) {
            ToastUtil.show("数据为空");
            return;
        }

        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkApplyRebateActivity.class);
            intent.putExtra("KEY_DATA", info);
            intent.putExtra("KEY_RECORD_ID", recordId);
            activity.startActivity(intent);
        }
    }

    /**
     * Takes the host from the caller; a null activity means no navigation.
     */
    public static void openChooseSubAccount(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, ChooseSubAccountActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * giftInfo is put under intent_key_gift without a null check, unlike the rebate openers.
     */
    public static void openBagDetail(GiftInfo giftInfo) {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkBagDetailActivity.class);
            intent.putExtra("intent_key_gift", giftInfo);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开申请详情
     */
    public static void openApplyDetail(RebateRecordInfo info) {
        // A null record shows a message and does not open the detail page.
        if (info == null) {
            MessageUtil.showAuto("数据为空");
            return;
        }

        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkApplyDetailActivity.class);
            intent.putExtra("KEY_DATA", info);
            activity.startActivity(intent);
        }
    }

    /**
     * 以指定操作类型打开返利申请页
     */
    public static void openRebateApplyOpt(RebateInfo info, int optType) {
        // Sends KEY_OPT_TYPE instead of KEY_RECORD_ID, so on this path the rebate page gets an
        // operation type but no record id.
        if (info == null) {
            MessageUtil.showAuto("数据为空");
            return;
        }

        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, SdkApplyRebateActivity.class);
            intent.putExtra("KEY_DATA", info);
            intent.putExtra("KEY_OPT_TYPE", optType);
            activity.startActivity(intent);
        }
    }

    /**
     * All four values go in as extras even when null; the JumpInfo is attached whole under
     * key_jump_info.
     */
    public static void openModuleGuide(String title, String image, String btnTxt, JumpInfo info) {
        Activity activity = getCurrentActivityOrDefault();
        if (activity != null) {
            Intent intent = new Intent(activity, ModuleGuideActivity.class);
            intent.putExtra("key_title", title);
            intent.putExtra("key_image_url", image);
            intent.putExtra("key_btn_text", btnTxt);
            intent.putExtra("key_jump_info", info);
            activity.startActivity(intent);
        }
    }

    /**
     * Can still return null when neither source has an activity; every caller in this class checks
     * for null before starting anything, directly or through the method it delegates to.
     */
    public static Activity getCurrentActivityOrDefault() {
        Activity activity = ActivityHolder.getInstance().getCurrentActivity();
        if (activity == null) {
            activity = SdkContext.getTopActivity();
        }
        return activity;
    }
}
