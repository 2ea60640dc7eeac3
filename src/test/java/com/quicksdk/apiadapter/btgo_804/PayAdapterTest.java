/*
 * Robolectric tests that drive the host's pay adapter from a logged-in SDK through the pay page,
 * its checkout activities and the server's order state in PayOps, and check what the host's pay
 * notifier reports. loggedIn must run first: it installs a notifier that writes each callback as
 * one line into the static heard list. pay() then opens the page for a fixed order and keeps its
 * controller in payPage. The helpers started and deliver move activity results back up the chain
 * as the system would, always innermost first, and await keeps the looper and clock running until
 * the result is there.
 */
package com.quicksdk.apiadapter.btgo_804;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.pay.activity.PayOrderActivity;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.ui.activity.OnlineControlActivity;
import com.brivivia.sdk.ui.activity.PayActivity;
import com.brivivia.sdk.ui.activity.ScanQRCodeActivity;
import com.brivivia.sdk.ui.dialog.RechargeResultDialog;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import sdkserver.PayOps;

/**
 * J5 (the host's pay request), J16 (channels, order creation, play-time control) and J18 (result
 * dialog): what the host's pay notifier hears.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAdapterTest {
    /** What the host's pay notifier heard, in order. */
    public static final List<String> heard = new CopyOnWriteArrayList<>();

    /** The SDK started by the host (the server set up first), a user logged in, the pay notifier set. */
    public static Activity loggedIn(Runnable serverSetup) throws Exception {
        Activity game = TestSupport.startSdk(serverSetup);
        TestSupport.login(game, "13800000001");
        // heard is static and shared by every test in the class, so it is emptied after login and
        // before the notifier is set; anything reported earlier is dropped.
        heard.clear();
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                heard.add("success " + sdkOrderId + " " + cpOrderId + " " + extrasParams);
            }

            @Override
            public void onCancel(String cpOrderId) {
                heard.add("cancel " + cpOrderId);
            }

            @Override
            public void onFailed(String cpOrderId, String message, String trace) {
                // The trace is dropped, so tests match only the order id and the message.
                heard.add("failed " + cpOrderId + " " + message);
            }
        });
        return game;
    }

    /** The last pay page that pay() opened, to take it through its lifecycle as the system does. */
    public static ActivityController<PayActivity> payPage;

    /** The game pays the given yuan through the host's pay adapter; the pay page that opened. */
    public static PayActivity pay(Activity game, double yuan) throws Exception {
        // Every order is the same single item with cpOrderID "cp-1" and extras "x", and only the
        // amount varies; the heard lines match these fixed values.
        OrderInfo order = new OrderInfo();
        order.setAmount(yuan);
        order.setCount(1);
        order.setGoodsName("元宝");
        order.setCpOrderID("cp-1");
        order.setExtrasParams("x");
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setGameRoleID("r1");
        // "sdk-1" comes back as sdkOrderId in a success line, giving "success sdk-1 cp-1 x"; the
        // adapter starts the pay page from game rather than returning it.
        PayAdapter.getInstance().pay(game, "sdk-1", "", order, role);
        // getNextStartedActivity consumes the intent game started, and setup() runs create, start
        // and resume; the controller is kept so a test can later pause, stop and destroy the page.
        payPage = Robolectric.buildActivity(PayActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        PayActivity page = payPage.get();
        // loaded: the total then shows the server's amount ("6"), no longer the face value ("6.00")
        await(() -> !text(page, ResourceIds.IdRes.tv_total_amount).equals(text(page, ResourceIds.IdRes.tv_money)));
        return page;
    }

    /** Runs the main looper, the clock moving on, until the condition holds (at most about 10 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each 50 ms pass, so at most 200 passes (10,000 ms) run,
        // and none run if it already holds; the final assert rechecks it, so a condition first met
        // by the last pass still passes.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            TestSupport.pass(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The activity that the given one started last, once it has started one. */
    public static Activity started(Activity from) throws InterruptedException {
        // peek leaves the intent queued, so nextStarted still finds it afterwards.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestSupport.nextStarted(from);
    }

    /** Hands a finished activity's result to the activity that started it, as the system does. */
    public static void deliver(Activity from, Activity to) throws InterruptedException {
        await(from::isFinishing);
        // Robolectric matches from's own start intent to the request that `to` made, then calls
        // to's onActivityResult with from's result code and intent; the 500 ms pass lets `to` act
        // on it.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        TestSupport.pass(500);
    }

    /** The last dialog of the given type that was shown. */
    public static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Scans from the newest shown dialog backwards, so the most recent dialog of that type
        // wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) {
                return type.cast(dialogs.get(i));
            }
        }
        // With no match the test fails with, e.g., "no RechargeResultDialog shown".
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    public static String text(Activity activity, int id) {
        // The id must name a TextView in the activity; otherwise the cast or the null view throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void payOpensThePageWithTheOrdersAmountAndLeavingItIsACancel() throws Exception {
        Activity game = loggedIn(null);
        PayActivity page = pay(game, 6.0);

        // The face value is shown with two decimals ("6.00"), while the total loaded from the
        // server shows "6"; pay() has already waited for the two to differ.
        assertEquals("6.00", text(page, ResourceIds.IdRes.tv_money));
        assertEquals("6", text(page, ResourceIds.IdRes.tv_total_amount));
        Intent balanceChanged = new Intent(SDKActions.USER_INFO_CHANGED);
        // The receivers are counted while the page is alive, so the drop of one after destroy is
        // the page's own receiver.
        int listening = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(balanceChanged).size();
        // Back on the page with no payment made reaches the game as a cancel of cp-1; the 100 ms
        // pass lets it arrive.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.pass(100);
        assertEquals("[cancel cp-1]", heard.toString());

        // the closed page no longer follows the balance
        payPage.pause().stop().destroy();
        assertEquals(listening - 1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(balanceChanged).size());
    }

    @Test
    public void aNullOrderFailsAtOnce() throws Exception {
        Activity game = loggedIn(null);
        // A null order fails in the adapter before any page is started.
        PayAdapter.getInstance().pay(game, "sdk-1", "", null, new GameRoleInfo());

        // The cpOrderId comes out empty, so "failed " + "" + " " + message leaves two spaces.
        assertEquals("[failed  没有订单信息]", heard.toString());
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void unpaidAlipayAndIpaynowOrdersFailOrCancelAndTheGameHearsTheCancel() throws Exception {
        Activity game = loggedIn(null);
        PayActivity page = pay(game, 6.0);

        // Alipay (checked first): the order is made, Alipay's SDK answers without a payment
        page.findViewById(ResourceIds.IdRes.btn_pay_confirm).performClick();
        Activity checkout = TestSupport.nextStarted(page);
        deliver(checkout, page);
        // The server's last order has pay type 2 and status 0.
        assertEquals(2, PayOps.lastOrder().payType);
        assertEquals(0, PayOps.lastOrder().status);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // the server sends the next Alipay order through ipaynow, whose stand-in answers unpaid
        PayOps.channelOf.put(2, 12);
        // With pay type 2 mapped to 12 in channelOf, the same click now makes an order of pay type
        // 12.
        page.findViewById(ResourceIds.IdRes.btn_pay_confirm).performClick();
        checkout = TestSupport.nextStarted(page);
        deliver(checkout, page);
        assertEquals(12, PayOps.lastOrder().payType);
        assertEquals(3, shadowOf(checkout).getResultIntent().getIntExtra("pay_result", 0));
        // Neither failed attempt reaches the game, because the page stays open for another try;
        // only leaving it below reports the cancel.
        assertTrue(heard.isEmpty());

        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.pass(100);
        assertEquals("[cancel cp-1]", heard.toString());
    }

    @Test
    public void anOrderPaidOnTheServerShowsTheSuccessDialogAndTheGameHearsSuccess() throws Exception {
        Activity game = loggedIn(null);
        shadowOf(game.getPackageManager()).installPackage(packageInfo("com.tencent.mm"));
        PayActivity page = pay(game, 6.0);

        // WeChat: the server answers a scan order; its QR code page polls the order
        page.findViewById(ResourceIds.IdRes.layout_wechat).performClick();
        // layout_wechat picks the option and btn_second_pay pays with it; the checkout it starts
        // goes on to start the QR code page.
        page.findViewById(ResourceIds.IdRes.btn_second_pay).performClick();
        Activity checkout = TestSupport.nextStarted(page);
        Activity scan = started(checkout);
        assertTrue(scan instanceof ScanQRCodeActivity);
        // The order is marked paid before the scan page finishes, so its polling finds a paid
        // order.
        PayOps.markPaid(PayOps.lastOrder().orderId);
        // Results go back in reverse start order: scan to checkout, then checkout to page.
        deliver(scan, checkout);
        deliver(checkout, page);
        // Success reaches the game asynchronously, so the test waits for it instead of checking at
        // once.
        await(() -> !heard.isEmpty());

        RechargeResultDialog dialog = shown(RechargeResultDialog.class);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.successLayout.getVisibility());
        assertEquals("[success sdk-1 cp-1 x]", heard.toString());
    }

    @Test
    public void theWeChatPluginIsLaunchedAndItsResultComesBackThroughTheReceiver() throws Exception {
        // This setup runs as the SDK starts, so the mapping of pay type 3 to 16 and the plugin
        // package are in place before any order is made.
        Activity game = loggedIn(() -> {
            PayOps.channelOf.put(3, 16);
            PayOps.pluginPackage = "com.example.wxplugin";
        });
        shadowOf(game.getPackageManager()).installPackage(packageInfo("com.tencent.mm"));
        shadowOf(game.getPackageManager()).installPackage(packageInfo("com.example.wxplugin"));
        PayActivity page = pay(game, 6.0);

        page.findViewById(ResourceIds.IdRes.layout_wechat).performClick();
        page.findViewById(ResourceIds.IdRes.btn_second_pay).performClick();
        Activity checkout = TestSupport.nextStarted(page);
        await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent plugin = shadowOf(checkout).getNextStartedActivity();
        // The plugin is started by explicit component, its package plus ".PayActivity", with the
        // action "paytype.wx".
        assertEquals("com.example.wxplugin.PayActivity", plugin.getComponent().getClassName());
        assertEquals("paytype.wx", plugin.getAction());

        // The plugin's answer comes back as a broadcast rather than an activity result; resultCode
        // -2 ends checkout with pay_result 3.
        game.sendBroadcast(new Intent("pay.weixin.plugin.payresult").putExtra("resultCode", -2));
        await(checkout::isFinishing);
        assertEquals(3, shadowOf(checkout).getResultIntent().getIntExtra("pay_result", 0));

        // without the plugin and with no address to download it from, the order fails
        deliver(checkout, page);
        shadowOf(game.getPackageManager()).deletePackage("com.example.wxplugin");
        // The option stays selected, so clicking again makes a new checkout, which now finishes
        // with pay_result 2.
        page.findViewById(ResourceIds.IdRes.btn_second_pay).performClick();
        Activity again = TestSupport.nextStarted(page);
        await(again::isFinishing);
        assertEquals(2, shadowOf(again).getResultIntent().getIntExtra("pay_result", 0));
    }

    @Test
    public void aFailedOrderShowsTheFailureAndTheGameHearsIt() throws Exception {
        Activity game = loggedIn(null);
        PayActivity page = pay(game, 6.0);
        page.findViewById(ResourceIds.IdRes.btn_pay_confirm).performClick();
        TestSupport.nextStarted(page);
        // The order is created asynchronously after checkout starts, so the test waits until the
        // server holds it.
        await(() -> PayOps.lastOrder() != null);
        PayOps.markPaid(PayOps.lastOrder().orderId, 3);

        // the result dialog of that order, as PayActivity opens it for a paid result
        RechargeResultDialog dialog = new RechargeResultDialog(page, PayOps.lastOrder().orderId, 1);
        dialog.show();
        // Once shown, the dialog reports the order's outcome to the game as a failure with the
        // message "支付失败:支付失败".
        await(() -> !heard.isEmpty());
        assertEquals(View.VISIBLE, dialog.failureLayout.getVisibility());
        assertEquals("支付失败", dialog.messageText.getText().toString());
        assertEquals("[failed cp-1 支付失败:支付失败]", heard.toString());

        // only back leaves the dialog, and it finishes the page only as the caller asked
        dialog.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(dialog.isShowing());
        assertFalse(page.isFinishing());
        // With finishing turned off, back dismisses only the dialog.
        dialog.setFinishActivity(false);
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void thePlayTimeCodesOpenTheControlPage() throws Exception {
        Activity game = loggedIn(null);
        PayActivity page = pay(game, 6.0);
        // From here on the server refuses new orders with this code and message.
        PayOps.refuseOrders(200018, "未成年人单次充值不能超过50元");

        page.findViewById(ResourceIds.IdRes.btn_pay_confirm).performClick();
        PayOrderActivity checkout = (PayOrderActivity) TestSupport.nextStarted(page);
        // Instead of a payment page, checkout starts the control page, which shows the server's
        // message in tv_content.
        Activity control = started(checkout);
        assertTrue(control instanceof OnlineControlActivity);
        assertEquals("未成年人单次充值不能超过50元", text(control, ResourceIds.IdRes.tv_content));
        assertEquals(4, shadowOf(checkout).getResultIntent().getIntExtra("pay_result", 0));
    }

    static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        // The name is set on both the package and its application info.
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }
}
