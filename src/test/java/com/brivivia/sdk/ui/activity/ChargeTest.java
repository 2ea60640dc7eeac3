/*
 * Tests platform coin recharge. An amount typed on the charge screen is paid through the scan-pay
 * helper from VipCentreTest. The server credits coins, and the history lists the order. The
 * balance follows only a paid order. An empty amount and teen mode are refused with a toast, and
 * an empty history shows its placeholder text.
 */
package com.brivivia.sdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.ui.dialog.RechargeResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.AccountOps;
import sdkserver.PayOps;

/** J20: platform coin recharge and its history. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    @Test
    public void rechargePaysThroughThePayPathAndTheHistoryListsIt() throws Exception {
        Activity game = TestSupport.startSdk();
        TestSupport.login(game, "13800000095");
        JumpRouter.openCharge();
        ChargeSideActivity charge = (ChargeSideActivity) TestSupport.nextStarted(game);
        // The amount is typed in yuan; the order below carries it in cents, 600.
        charge.amountInput.setText("6");
        charge.payButton.performClick();
        PayOps.Order order = VipCentreTest.payByScan(charge, true);
        assertEquals(ChargeSideActivity.PAY_MODE_CHARGE, order.payMode);
        assertEquals(600, order.money);
        // The fake server credited 6 coins to the logged-in user.
        assertEquals(6f, PayOps.coin.get(UserManager.getUserId()), 0.001f);
        final RechargeResultDialog result = (RechargeResultDialog) ShadowDialog.getLatestDialog();
        // The result dialog fills in asynchronously, so the test polls until the success layout
        // shows.
        VipCentreTest.until(() -> result.successLayout.getVisibility() == View.VISIBLE);

        // The title's right button opens the history.
        charge.findViewById(ResourceIds.IdRes.btnTitleRight).performClick();
        final ChargeHistorySideActivity history = (ChargeHistorySideActivity) TestSupport.nextStarted(charge);
        // The history loads asynchronously; wait for it before counting rows.
        VipCentreTest.until(() -> history.adapter.getItemCount() > 0);
        assertEquals(1, history.adapter.getItemCount());
        assertTrue(shows(history.recyclerView, order.orderId));
        // The amount is shown with two decimals and a yuan sign.
        assertTrue(shows(history.recyclerView, "6.00元"));
        assertTrue(shows(history.recyclerView, "已到账"));
    }

    @Test
    public void balanceFollowsOnlyAPaidRecharge() throws Exception {
        Activity game = TestSupport.startSdk();
        TestSupport.login(game, "13800000097");
        JumpRouter.openCharge();
        final ChargeSideActivity charge = (ChargeSideActivity) TestSupport.nextStarted(game);
        charge.amountInput.setText("25");
        charge.payButton.performClick();
        // false leaves the order unpaid, so the balance stays 0 on screen and in UserManager.
        VipCentreTest.payByScan(charge, false);
        assertEquals("0", charge.balanceText.getText().toString());
        assertEquals(0f, UserManager.getCoinBalance(), 0f);

        // The typed 25 is still in the field, so this click pays the same amount.
        charge.payButton.performClick();
        VipCentreTest.payByScan(charge, true);
        // The shown balance updates asynchronously after the paid order.
        VipCentreTest.until(() -> "25".equals(charge.balanceText.getText().toString()));
        assertEquals(25f, UserManager.getCoinBalance(), 0f);
    }

    @Test
    public void noAmountAndTeenModeAreRefusedAndAnEmptyHistoryShowsItsText() throws Exception {
        Activity game = TestSupport.startSdk();
        TestSupport.login(game, "13800000096");
        JumpRouter.openChargeHistory();
        final Activity history = TestSupport.nextStarted(game);
        // With no orders the history shows its placeholder text.
        VipCentreTest.until(() -> shows(history.getWindow().getDecorView(), "暂无充值记录"));

        JumpRouter.openCharge();
        ChargeSideActivity charge = (ChargeSideActivity) TestSupport.nextStarted(game);
        // With the field empty the click shows a toast and opens no pay screen.
        charge.payButton.performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(charge));

        // the account is put in teen mode; the user centre brings the account anew
        AccountOps.find(UserManager.getUserId()).teenMode = 1;
        JumpRouter.showConfirmDialog(game);
        // Waits until the local user info has picked up teen mode from the server.
        VipCentreTest.until(() -> UserManager.getUserInfo().getTeenMode() == 1);
        JumpRouter.openCharge();
        // In teen mode opening the charge screen is refused with a toast and nothing starts.
        assertEquals("青少年模式下禁止充值金币", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(game));
    }

    /** Whether a shown TextView under the view holds the text. */
    private static boolean shows(View view, String text) {
        // Depth-first over the view tree; only shown TextViews count, and a substring match is
        // enough.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
