/*
 * Robolectric tests for PayActivity, built on helpers statically imported from PayAdapterTest.
 * Those helpers start a logged-in game, open the pay page for an amount, hand a started page back
 * to the pay page, wait on conditions, find shown dialogs, read view text, and collect the pay
 * callbacks in heard. The first test follows the total through a coupon choice and then the
 * subsidy switch. The second follows a welfare-coin order from a refusal for lack of balance to a
 * paid order.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.TestSupport.pass;
import static com.quicksdk.apiadapter.btgo_804.PayAdapterTest.await;
import static com.quicksdk.apiadapter.btgo_804.PayAdapterTest.deliver;
import static com.quicksdk.apiadapter.btgo_804.PayAdapterTest.heard;
import static com.quicksdk.apiadapter.btgo_804.PayAdapterTest.loggedIn;
import static com.quicksdk.apiadapter.btgo_804.PayAdapterTest.pay;
import static com.quicksdk.apiadapter.btgo_804.PayAdapterTest.shown;
import static com.quicksdk.apiadapter.btgo_804.PayAdapterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.data.remote.task.PayAmountTask;
import com.brivivia.sdk.data.remote.task.PayOrderTask;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.dialog.RechargeResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkserver.PayOps;
import sdkserver.SdkServer;

/**
 * J15 (the pay page: coupon choice, subsidy switch) and J17 (welfare-coin balance orders).
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Test
    public void choosingACouponAndTheSubsidyRecomputesTheAmount() throws Exception {
        // The subsidy name and percent are set on PayOps inside the loggedIn setup step, before
        // the login.
        Activity game = loggedIn(() -> {
            PayOps.subsidyName = "折扣补贴";
            PayOps.subsidyPercent = 10;
        });
        // One coupon, c1, is added for the current user, so the pay page reports one usable
        // coupon.
        PayOps.addCoupon(UserManager.getUserId(), "c1", "新人券", 100, 0);
        PayActivity page = pay(game, 6.0);
        assertEquals("有 1 张可用代金券", text(page, ResourceIds.IdRes.tv_coupon));

        page.findViewById(ResourceIds.IdRes.tv_coupon).performClick();
        CouponChooseActivity choose = (CouponChooseActivity) TestSupport.nextStarted(page);
        await(() -> choose.recyclerView.getChildCount() > 0);
        choose.recyclerView.getChildAt(0).performClick();
        deliver(choose, page);
        await(() -> !page.progressDialog.isShowing());
        // Choosing the coupon brings the total for the 6.0 payment down to 5, and the order now
        // carries c1.
        assertEquals("5", text(page, ResourceIds.IdRes.tv_total_amount));
        assertEquals("c1", page.payInfo.getCoupon());

        // Turning the subsidy on takes 10 percent off 6, giving 5.4. It also clears the chosen
        // coupon to an empty string and replaces the coupon text.
        page.findViewById(ResourceIds.IdRes.switch_subsidy).performClick();
        await(() -> !page.progressDialog.isShowing());
        assertEquals("5.4", text(page, ResourceIds.IdRes.tv_total_amount));
        assertEquals("", page.payInfo.getCoupon());
        assertEquals("折扣补贴不可用代金券", text(page, ResourceIds.IdRes.tv_coupon));
        // The second amount request SdkServer recorded must carry usesubsidy 1.
        assertEquals("1", SdkServer.received(PayAmountTask.OPTYPE).get(1).get("usesubsidy"));
    }

    @Test
    public void aWelfareOrderIsRefusedUntilCreditedThenPaidAndTheBalanceFalls() throws Exception {
        Activity game = loggedIn(null);
        PayActivity page = pay(game, 6.0);
        page.findViewById(ResourceIds.IdRes.layout_welfare).performClick();
        page.findViewById(ResourceIds.IdRes.btn_pay_confirm).performClick();
        // With no welfare balance, the confirm click shows a refusal dialog, and no order request
        // reaches the server.
        MessageDialog refusal = shown(MessageDialog.class);
        assertTrue(refusal.isShowing());
        assertTrue(refusal.message.contains("不足"));
        assertTrue(SdkServer.received(PayOrderTask.OPTYPE).isEmpty());
        refusal.dismiss();
        // Back on the first pay page ends that payment; it is the cancel that heard records first.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pass(100);

        String userId = UserManager.getUserId();
        // Crediting 10 coins on the server side makes the new pay page show a balance containing
        // 10.
        PayOps.creditWelfare(userId, 10f);
        page = pay(game, 6.0);
        assertTrue(text(page, ResourceIds.IdRes.tv_gold_balance).contains("10"));
        page.findViewById(ResourceIds.IdRes.layout_welfare).performClick();
        page.findViewById(ResourceIds.IdRes.btn_pay_confirm).performClick();
        deliver(TestSupport.nextStarted(page), page);
        // heard must reach two entries: the earlier cancel and this order's success.
        await(() -> heard.size() == 2);

        assertEquals(View.VISIBLE, shown(RechargeResultDialog.class).successLayout.getVisibility());
        // 10 coins less the 6.0 payment leaves 4, both on the server and in UserManager.
        assertEquals(4f, PayOps.welfare.get(userId), 0.001f);
        assertEquals(4f, UserManager.getWelfareBalance(), 0.001f);
        assertEquals("[cancel cp-1, success sdk-1 cp-1 x]", heard.toString());
    }
}
