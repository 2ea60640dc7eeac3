/*
 * Drives the SDK's list screens end to end under Robolectric: each test seeds data through the
 * sdkserver ops classes, opens a screen by a JumpRouter call or a click, and takes the started
 * activity with open(), which waits for TestSupport.nextStarted and then settles the main looper.
 * Rows come from row(), which measures and lays a RecyclerView out at 1080x1920 so view holders
 * exist before they are looked up. setUp starts the SDK and logs in by phone before each test, so
 * UserManager has the user id and token that the seeding calls and order creation rely on.
 * Assertions compare shown text with values read back from the ops classes' maps.
 */
package com.brivivia.sdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.data.remote.task.PayOrderResult;
import com.brivivia.sdk.ui.dialog.RechargeResultDialog;
import com.brivivia.sdk.ui.widget.indicator.SdkTabIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import sdkserver.AccountOps;
import sdkserver.ListsOps;
import sdkserver.PayOps;

/**
 * J25 gifts, J26 coupons, J27 rebates, J28 sub-accounts, J29 phone binding: each opened by its
 * JumpRouter route for a user who logged in by phone, driven through the screens' own views.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest {
    /**
     * Login phone for every test; the bind-phone test checks that the account still holds it after
     * a refused code.
     */
    private static final String PHONE = "13800138000";

    /**
     * Host activity from startSdk; every screen a route starts is taken from it through
     * TestSupport.nextStarted.
     */
    private Activity game;

    @Before
    public void setUp() throws Exception {
        game = TestSupport.startSdk();
        // Login needs the started host activity, so it has to follow startSdk.
        TestSupport.login(game, PHONE);
    }

    @Test
    public void giftClaimShowsCodeTurnsRowToCopyAndOpensDetail() throws Exception {
        // Seeded before the route opens the list, so the list's first load returns this gift as
        // row 0.
        ListsOps.addGift(0, "新手礼包", "金币x100", "进入游戏后在兑换码处使用", "2030-12-31");
        JumpRouter.openGiftList();
        Activity page = open();
        View button = row(page, 0).findViewById(IdRes.btn_gift);
        // Before the claim the row's button reads 领取; after a claim the same button reads 复制.
        assertEquals("领取", text(button));

        button.performClick();
        // Gives the claim request time to reply and the code dialog time to show.
        TestSupport.settle(400);
        // Reads the issued code back from giftCodes under the user id, taking the first value;
        // this depends on exactly one gift having been claimed.
        String code = ListsOps.giftCodes.get(UserManager.getUserId()).values().iterator().next();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(code, text(dialog.findViewById(ResourceIds.id.tv_text)));
        // The row is fetched again through row(), which lays the list out anew, so the holder
        // reflects the rebind after the claim.
        assertEquals("复制", text(row(page, 0).findViewById(IdRes.btn_gift)));

        dialog.dismiss();
        // A click on the row itself, not its button, starts the detail screen, which must show the
        // same code as the dialog.
        row(page, 0).performClick();
        Activity detail = open();
        assertTrue(detail instanceof SdkBagDetailActivity);
        assertEquals("新手礼包", text(detail.findViewById(IdRes.tv_name)));
        assertEquals(code, text(detail.findViewById(IdRes.tv_code)));
    }

    @Test
    public void couponCentreListsCouponsAndShareGrantsOne() throws Exception {
        String userId = UserManager.getUserId();
        // One coupon the user already owns in PayOps and one share coupon in ListsOps; the list
        // shows the owned one first with its share button gone and the share coupon second with
        // the button shown.
        PayOps.addCoupon(userId, "C1", "满10减1", 100, 1000);
        ListsOps.addShareCoupon(userId, "S1", "分享券", 200, 0);
        JumpRouter.openCouponCenter();
        Activity page = open();
        assertEquals("满10减1", text(row(page, 0).findViewById(IdRes.tv_name)));
        assertEquals(View.GONE, row(page, 0).findViewById(IdRes.btn_share).getVisibility());
        View share = row(page, 1).findViewById(IdRes.btn_share);
        assertEquals(View.VISIBLE, share.getVisibility());

        share.performClick();
        TestSupport.settle(400);
        // Sharing moves the coupon: shareCoupons for the user becomes empty and the owned coupons
        // grow from 1 to 2.
        assertTrue(ListsOps.shareCoupons.get(userId).isEmpty());
        assertEquals(2, PayOps.coupons.get(userId).size());
        assertEquals(View.GONE, row(page, 1).findViewById(IdRes.btn_share).getVisibility());
        // The welfare dialog appears only after a delay, so the main looper is idled for 3 s
        // before the latest dialog is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog welfare = ShadowDialog.getLatestDialog();
        assertTrue(welfare.isShowing());
        // The message is searched for anywhere in the dialog's view tree through find(), since the
        // dialog exposes no field for it.
        assertTrue(find(welfare.getWindow().getDecorView(), "代金券已发放到您的账号：分享券"));
    }

    @Test
    public void rebateTabsSwitchApplicationIsAcceptedAndShowsInHistoryAndDetail() throws Exception {
        // Set before the main screen opens so the second tab has this intro text to render.
        ListsOps.rebateIntro = "<p>单日充值满100元可申请返利</p>";
        // A paid direct charge is what the first tab lists as rebate-able, so this order becomes
        // row 0 there.
        String orderId = paidDirectCharge();
        JumpRouter.openRebateMain();
        Activity main = open();
        SdkTabIndicator tabs = main.findViewById(ResourceIds.Id.TAB_INDICATOR);
        ViewPager pager = main.findViewById(ResourceIds.Id.VIEW_PAGER);
        // The indicator's child index matches the pager page: child 1 selects page 1, child 0 page
        // 0.
        tabs.getChildAt(1).performClick();
        TestSupport.settle(300);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(find(pager, "单日充值满100元可申请返利"));
        tabs.getChildAt(0).performClick();
        TestSupport.settle(100);
        assertEquals(0, pager.getCurrentItem());

        // Looked up after switching back to page 0, so the list found is the first tab's order
        // list.
        RecyclerView list = main.findViewById(IdRes.recyclerView);
        assertEquals(orderId, text(row(list, 0).findViewById(IdRes.tv_order_no)));
        row(list, 0).findViewById(IdRes.btn_apply).performClick();
        // The apply button starts the form screen; its three fields are filled before submit.
        Activity form = open();
        ((TextView) form.findViewById(IdRes.et_server_name)).setText("一区");
        ((TextView) form.findViewById(IdRes.et_role_name)).setText("剑客");
        ((TextView) form.findViewById(IdRes.et_role_id)).setText("R42");
        form.findViewById(IdRes.btn_submit).performClick();
        TestSupport.settle(400);
        // An accepted application finishes the form and leaves exactly one record in
        // rebateRecords.
        assertTrue(form.isFinishing());
        assertEquals(1, ListsOps.rebateRecords.size());

        // The history button on the main screen lists the application by its order number, and a
        // click on that row opens its detail.
        main.findViewById(ResourceIds.Id.REBATE_HISTORY_BUTTON).performClick();
        Activity history = open();
        assertEquals(orderId, text(row(history, 0).findViewById(IdRes.tv_order_no)));
        row(history, 0).performClick();
        Activity detail = open();
        assertEquals("剑客", text(detail.findViewById(IdRes.tv_role_name)));
        assertEquals("R42", text(detail.findViewById(IdRes.tv_role_id)));
    }

    @Test
    public void rechargeResultRebateButtonOpensTheFormForThatCharge() throws Exception {
        String orderId = paidDirectCharge();
        // Built directly for the paid order rather than reached through a pay flow.
        RechargeResultDialog result = new RechargeResultDialog(game, orderId, 0);
        result.show();
        TestSupport.settle(400);
        // The rebate button is shown only once the dialog's load for this charge has settled.
        assertEquals(View.VISIBLE, result.rebateButton.getVisibility());
        result.rebateButton.performClick();
        // The button leads to two starts, taken one at a time in order: the rebate main screen,
        // then the apply form for this order.
        assertTrue(open() instanceof SdkRebateMainActivity);
        Activity form = open();
        assertTrue(form instanceof SdkApplyRebateActivity);
        assertEquals(orderId, text(form.findViewById(IdRes.tv_order_no)));
    }

    @Test
    public void subAccountHubListsThemAndSellRecycleListsShowEmptyViews() throws Exception {
        JumpInfo jump = new JumpInfo();
        jump.setType(86);
        // The hub is reached by dispatching a JumpInfo of type 86 rather than through a named
        // route.
        JumpRouter.dispatchJump(jump);
        Activity hub = open();
        assertEquals("小号1", text(row(hub, 0).findViewById(IdRes.tv_name)));

        hub.findViewById(IdRes.tv_sell_sub_account).performClick();
        Activity sell = open();
        assertEquals("出售小号", text(sell.findViewById(IdRes.tvTitle)));
        // The sell list's first row carries an op button reading 出售.
        View button = row(sell, 0).findViewById(IdRes.btn_sub_account_op);
        assertEquals("出售", text(button));
        button.performClick();
        TestSupport.settle(400);
        // Selling removes the user's only sub-account on the server side, and the sell list then
        // holds no rows.
        assertTrue(AccountOps.find(UserManager.getUserId()).subAccounts.isEmpty());
        assertEquals(0, ((RecyclerView) sell.findViewById(IdRes.recyclerView)).getAdapter().getItemCount());

        // empty replies now: each list shows its own empty view
        JumpRouter.openSellSubAccount();
        // Once the server has no sub-accounts, the sell page shows its rules text instead of rows.
        assertTrue(find(open().getWindow().getDecorView(), "账号交易规则"));
        JumpRouter.openRecycleSubAccount();
        Activity recycle = open();
        assertEquals("回收小号", text(recycle.findViewById(IdRes.tvTitle)));
        // The recycle page shows its own empty title in the shared EMPTY_TITLE view.
        assertEquals("您暂无可回收的小号", text(recycle.findViewById(ResourceIds.Id.EMPTY_TITLE)));
    }

    @Test
    public void bindPhoneRefusesWrongCodeThenBindsWithTheSentOne() throws Exception {
        // Must differ from PHONE so the final check shows that the binding changed the account.
        String newPhone = "13900139000";
        JumpRouter.openBindPhone();
        SdkBindPhoneActivity page = (SdkBindPhoneActivity) open();
        page.phoneInput.setText(newPhone);
        page.sendCodeView.performClick();
        TestSupport.settle(400);
        // The code the server recorded for the new number; null would mean the send click never
        // reached it.
        String code = AccountOps.lastSmsCode(newPhone);
        assertNotNull(code);

        // Builds a wrong code of the same length by changing only the first digit: 123456 becomes
        // 923456 and 923456 becomes 123456, so it can never equal the sent code.
        page.codeInput.setText(code.charAt(0) == '9' ? "1" + code.substring(1) : "9" + code.substring(1));
        page.submitButton.performClick();
        TestSupport.settle(400);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // After a refused code, the page stays open and the account keeps its login phone.
        assertEquals(PHONE, AccountOps.find(UserManager.getUserId()).phone);

        // With the sent code the bind succeeds: the account's phone changes and the page finishes.
        page.codeInput.setText(code);
        page.submitButton.performClick();
        TestSupport.settle(400);
        assertEquals(newPhone, AccountOps.find(UserManager.getUserId()).phone);
        assertTrue(page.isFinishing());
    }

    /** An order of the user's that the channel reported paid as a direct charge (rebate-able). */
    private static String paidDirectCharge() {
        // Requires a logged-in user, since the token and user id come from UserManager; the order
        // id returned is what the rebate screens show.
        String orderId = new PayOrderResult().createOrder(UserManager.getToken(), 0, 1, 1, 10000, "", "s1",
                "r1", "角色", "", "", "", "", "", UserManager.getUserId(), "一区", "1", 0).getOrderId();
        PayOps.markPaid(orderId, 2);
        return orderId;
    }

    /** The screen the last route started, built, resumed and given time to load. */
    private Activity open() throws Exception {
        // nextStarted yields the next screen started from the host, or null when nothing was
        // started, which the assert reports.
        Activity next = TestSupport.nextStarted(game);
        assertNotNull(next);
        // Lets the new screen's first load reply before the test reads its views.
        TestSupport.settle(400);
        return next;
    }

    private static View row(Activity page, int position) {
        // Expects the screen's list under the id recyclerView; a screen without it fails on the
        // cast or with a null pointer.
        return row((RecyclerView) page.findViewById(IdRes.recyclerView), position);
    }

    private static View row(RecyclerView list, int position) {
        // Without an explicit measure and layout the list has no view holders under Robolectric,
        // and findViewHolderForAdapterPosition returns null; the fixed 1080x1920 size decides
        // which positions get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with the position in the message when the row does not exist or lies outside the
        // laid-out area.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /** Whether a shown TextView under the view holds the text. */
    private static boolean find(View view, String text) {
        // isShown needs the view and all its ancestors to be visible, and the match is on
        // containment, so a longer text that includes the wanted text also counts.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Searches the children depth first and stops at the first match.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (find(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
