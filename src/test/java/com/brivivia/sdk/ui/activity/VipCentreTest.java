/*
 * Checks the VIP centre screens under Robolectric by reading their fields directly. Pay flows go
 * through payByScan, which replays the system's start-for-result chain by hand: it builds each
 * started activity with Robolectric.buildActivity, waits for the QR page, then either marks the
 * order paid in PayOps or backs out, and passes each finishing screen's result to its opener
 * through receiveResult. until() polls a condition by settling the main looper in 50 ms steps and
 * is used wherever a screen changes after a server reply. Each test starts the SDK and logs in
 * with its own phone number.
 */
package com.brivivia.sdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.pay.utils.PayState;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.data.remote.task.PayQueryTask;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.dialog.UserCenterDialog;
import com.brivivia.sdk.ui.dialog.VipPayDialog2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import sdkserver.CenterOps;
import sdkserver.PayOps;
import sdkserver.SdkServer;

/** J19: the VIP centre (side and full page), buying VIP through its pay dialogs, the VIP service page. */
@RunWith(RobolectricTestRunner.class)
public class VipCentreTest {

    @Test
    public void centreShowsServerInfoAndBuysTheOptionOnlyWithAgreementTicked() throws Exception {
        Activity game = TestSupport.startSdk();
        SdkVipActivity vip = openCentre(game, "13800000091");
        // Before any purchase the centre shows the unpaid status, two options with 月卡会员 selected,
        // and two privileges from the server.
        assertEquals("未开通会员", vip.mStatusText.getText().toString());
        assertEquals(2, vip.mGridAdapter.getItemCount());
        assertEquals("月卡会员", vip.mGridAdapter.getSelectedOption().getName());
        assertEquals(2, vip.mPrivilegeAdapter.getItemCount());

        // With the agreement unticked, the pay click only shows a toast; mOrderDialog stays null
        // because no order dialog is built.
        vip.mPayButton.performClick();
        assertEquals("请先阅读并勾选同意《VIP服务协议》哦～", ShadowToast.getTextOfLatestToast());
        assertNull(vip.mOrderDialog);

        vip.mAgreeCheck.setChecked(true);
        vip.mPayButton.performClick();
        assertTrue(vip.mOrderDialog.isShowing());
        // Confirming starts the order screen from the VIP activity, which payByScan picks up as
        // its first started screen.
        vip.mOrderDialog.confirmButton.performClick();
        PayOps.Order order = payByScan(vip, true);
        assertEquals(PayOps.MODE_VIP, order.payMode);
        // ext follows the chosen option: here 1 for the first option, and 2 in the unpaid test for
        // the second.
        assertEquals("1", order.ext);
        assertEquals(3000, order.money);
        // The status changes only after the pay result reaches the centre and its reload replies,
        // so the test polls before checking the dialog and the toast.
        until(() -> "VIP会员".equals(vip.mStatusText.getText().toString()));
        assertFalse(vip.mOrderDialog.isShowing());
        assertEquals("已成功购买月卡会员,赠送30积分,已赠送到您的账户中", ShadowToast.getTextOfLatestToast());
        assertEquals("VIP会员", vip.mStatusText.getText().toString());
    }

    @Test
    public void orderLeftUnpaidThroughVipPayDialog2ReportsFailure() throws Exception {
        Activity game = TestSupport.startSdk();
        SdkVipActivity vip = openCentre(game, "13800000092");

        // Built directly for the option at index 1 instead of through the centre's pay button.
        VipPayDialog2 dialog = new VipPayDialog2(vip, vip.mGridAdapter.getDatas().get(1));
        dialog.show();
        assertEquals("80.00", dialog.priceText.getText().toString());
        dialog.payButton.performClick();
        // With paid false the QR page is backed out of, so the order keeps status 0 and the centre
        // stays unpaid.
        PayOps.Order order = payByScan(vip, false);
        assertEquals(PayOps.MODE_VIP, order.payMode);
        assertEquals("2", order.ext);
        assertEquals(0, order.status);
        assertEquals("未完成支付", ShadowToast.getTextOfLatestToast());
        assertEquals("未开通会员", vip.mStatusText.getText().toString());

        // a channel that says paid while the server never records it: the query times out and
        // the user is asked whether to query again
        vip.onActivityResult(16, Activity.RESULT_OK, new Intent().putExtra("pay_result", 1)
                .putExtra("pay_outorderid", order.orderId));
        // Polls up to 300 times in 50 ms steps until a MessageDialog is the latest dialog.
        for (int i = 0; i < 300 && !(ShadowDialog.getLatestDialog() instanceof MessageDialog); i++) {
            TestSupport.pass(50);
        }
        MessageDialog retry = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertEquals("查询支付结果超时，是否重新查询？", retry.message);
        // Counts the pay queries the server has received so far, so the check after the click can
        // require exactly one more.
        int queries = SdkServer.received(PayQueryTask.OPTYPE).size();
        retry.secondaryButton.performClick();
        TestSupport.settle(300);
        assertEquals(queries + 1, SdkServer.received(PayQueryTask.OPTYPE).size());
    }

    @Test
    public void fullPageModeOpensTheFullPageCentre() throws Exception {
        Activity game = TestSupport.startSdk();
        TestSupport.login(game, "13800000093");
        // the server says this app is the box app; the user centre asks for the config again
        CenterOps.otherConfig.put("mainPackageName", game.getPackageName());
        JumpRouter.showConfirmDialog(game);
        // The user centre's config request turns on full page mode; the test waits for the flag
        // and then closes the centre.
        until(SdkUtils::isFullPageMode);
        UserCenterDialog.getInstance().dismiss();

        JumpRouter.openVip();
        // In full page mode the same route starts VipActivity instead of SdkVipActivity.
        final VipActivity vip = (VipActivity) TestSupport.nextStarted(game);
        until(() -> vip.buyButton.getVisibility() == View.VISIBLE);
        assertEquals("未开通会员", vip.vipLevelText.getText().toString());
        assertEquals(2, vip.optionAdapter.getItemCount());
        assertEquals(2, vip.privilegeAdapter.getItemCount());
        vip.buyButton.performClick();
        // The full page centre also refuses to buy until the agreement is ticked.
        assertEquals("请先阅读并勾选同意《VIP服务协议》哦～", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void servicePageShowsConfiguredContactAndItsButtonsCopyOrOpen() throws Exception {
        Activity game = TestSupport.startSdk();
        TestSupport.login(game, "13800000094");
        // Set before the user centre opens, so its load gets the contact and shows vipLayout.
        CenterOps.otherConfig.put("vipServiceConfig", new JSONObject().put("name", "小薇").put("levelType", 1)
                .put("desc", "您的专属客服").put("wechatNumber", "vip_wx01").put("qqNumber", "900000001"));
        JumpRouter.showConfirmDialog(game);
        until(() -> UserCenterDialog.getInstance().vipLayout.getVisibility() == View.VISIBLE);
        UserCenterDialog.getInstance().vipLayout.performClick();
        SdkVipServiceActivity page = (SdkVipServiceActivity) TestSupport.nextStarted(game);
        assertEquals("小薇", page.mNameText.getText().toString());
        assertEquals("微信: vip_wx01", page.mWechatText.getText().toString());
        assertEquals("QQ: 900000001", page.mQQText.getText().toString());

        page.mCopyWechatButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the WeChat number on the application clipboard.
        assertEquals("vip_wx01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制微信号", ShadowToast.getTextOfLatestToast());
        page.mQQButton.performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The QQ button starts an activity whose data string carries the configured QQ number as
        // uin.
        assertTrue(chat.getDataString().contains("uin=900000001"));
    }

    private static SdkVipActivity openCentre(Activity game, String phone) throws Exception {
        TestSupport.login(game, phone);
        JumpRouter.openVip();
        // The cast fails if the route starts a different screen, as it does in full page mode.
        final SdkVipActivity vip = (SdkVipActivity) TestSupport.nextStarted(game);
        // A visible pay button is taken as the sign that the centre's load has finished.
        until(() -> vip.mPayButton.getVisibility() == View.VISIBLE);
        return vip;
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 200 steps of 50 ms, about 10 s; the final assert fails with timed out if the
        // condition still does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            TestSupport.settle(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Goes on from a pay request of the opener through the pay path with an order the server has
     * paid by scanning a code: the order screen places it, the QR page polls it; the test's own
     * call marks it paid, or the user backs out of the QR page. Each screen's result goes back to
     * its opener, as the system does. Returns the order.
     */
    static PayOps.Order payByScan(Activity opener, boolean paid) throws Exception {
        // The channel for the current pay type has to be in place before the order screen is built
        // below.
        PayOps.channelOf.put(PayState.getPayType(), 7);
        // The order screen is the next activity the opener started; null here means the opener's
        // click started nothing.
        ActivityController<?> orderScreen = startedForResult(opener);
        ActivityController<?> qrPage = null;
        // Polls up to 50 times in 100 ms steps for the order screen to start the QR page.
        for (int i = 0; i < 50 && qrPage == null; i++) {
            TestSupport.pass(100);
            qrPage = startedForResult(orderScreen.get());
        }
        // The order the order screen just placed, read from the server side.
        PayOps.Order order = PayOps.lastOrder();
        if (paid) {
            PayOps.markPaid(order.orderId);
            // After the order is marked paid, the QR page's poll sees it and finishes itself; the
            // loop waits up to about 5 s for that.
            for (int i = 0; i < 50 && !qrPage.get().isFinishing(); i++) {
                TestSupport.pass(100);
            }
        } else {
            qrPage.get().onBackPressed();
        }
        // Results go back innermost first, from the QR page to the order screen and then from the
        // order screen to the opener, as the system would deliver them.
        returnResult(qrPage, orderScreen.get());
        returnResult(orderScreen, opener);
        TestSupport.settle(300);
        return order;
    }

    private static ActivityController<?> startedForResult(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // The class comes from the intent's component name, so only explicit intents to Activity
        // subclasses work here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume with the captured intent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void returnResult(ActivityController<?> child, Activity opener) {
        Activity screen = child.get();
        // A screen must have finished before its result is passed on; returnResult fails
        // otherwise.
        assertTrue(screen.isFinishing());
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        // Ends the child's lifecycle after its result is delivered.
        child.pause().stop().destroy();
    }
}
