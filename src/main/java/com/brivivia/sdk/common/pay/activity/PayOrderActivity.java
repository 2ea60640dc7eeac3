/*
 * Places an order for the payment described in the static PayState and hands the server's reply to
 * a matching pay presenter. It then returns the outcome to the calling activity. The window is
 * transparent and full-screen, and only shows a progress dialog. onCreate sends pay types 99999,
 * 99998 and 99997 to OrderPresenter and all other types to OrderPayPresenter. Both presenters call
 * back through the view interfaces this class implements. onOrderSuccess builds a PayPresenter
 * from the server's pay type and starts it. Every outcome ends in finishWithResult, with code 1
 * for success, 2 for failure, 3 for cancel and 4 for closed.
 */
package com.brivivia.sdk.common.pay.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.brivivia.framework.base.BaseActivity;
import com.brivivia.sdk.common.entity.FcmInfo;
import com.brivivia.sdk.common.pay.presenter.AlipayPresenter;
import com.brivivia.sdk.common.pay.presenter.ExternalPayPresenter;
import com.brivivia.sdk.common.pay.presenter.IpaynowPayPresenter;
import com.brivivia.sdk.common.pay.presenter.OrderPayPresenter;
import com.brivivia.sdk.common.pay.presenter.OrderPresenter;
import com.brivivia.sdk.common.pay.presenter.PayPresenter;
import com.brivivia.sdk.common.pay.presenter.ScanPayPresenter;
import com.brivivia.sdk.common.pay.presenter.WeiXinPluginPresenter;
import com.brivivia.sdk.common.pay.utils.PayState;
import com.brivivia.sdk.common.statistic.EventReporter;
import com.brivivia.sdk.common.statistic.StatisManager;
import com.brivivia.sdk.common.utils.SdkSettings;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.data.remote.task.PayOrderResult;
import com.brivivia.sdk.ui.activity.OnlineControlActivity;

/*
 * 支付界面
 */
public class PayOrderActivity extends BaseActivity implements
        OrderPayPresenter.OrderView, OrderPresenter.OrderView {
    /**
     * Created in onCreate by initProgressDialog before either presenter exists. showLoading and
     * hideLoading still null-check it.
     */
    public ProgressDialog progressDialog;
    // 当前界面
    public static boolean isPaying = false;
    // 下单
    public OrderPayPresenter channelPresenter;
    /**
     * Used only for the three special pay types checked in onCreate. channelPresenter serves every
     * other type.
     */
    public OrderPresenter orderPresenter;
    // 支付器
    public PayPresenter payPresenter;
    // 上次点击返回键时间
    public long lastBackPressTime = 0;
    // 延迟拉起支付（界面销毁时移除）
    public Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * No layout resource is supplied.
     */
    @Override
    public int getLayoutResId() {
        return 0;
    }

    /**
     * Picks the amount to report, records where the last successful payment happened, and finishes
     * with a result Intent. By default it uses the server's real money. When GDT statistics are
     * ready it uses the requested money instead, and skips events entirely in pay mode 2. Example:
     * realMoney 600, money 648, GDT ready, mode 1 reports 648. The same setup in mode 2 reports
     * nothing.
     */
    public void finishWithResult(int result, String msg) {
        int amount = PayState.getPayInfo().getRealMoney();
        int money = PayState.getPayInfo().getMoney();
        boolean eventValid = true;
        if (StatisManager.isGdtReady()) {
            amount = money;
            eventValid = PayState.getPayMode() != 2;
        }
        Log.e("peter", "=====resultCode=" + result);
        Log.e("peter", "=====payType=" + PayState.getPayType());
        // Only a success rewrites the last-pay-in-SDK setting: true for pay types 2, 7 and 12,
        // false for any other type. Failures, cancels and closes leave the earlier value.
        if (result == 1) {
            int payType = PayState.getPayType();
            if (payType == 2
                    || payType == 7
                    || payType == 12) {
                SdkSettings.getInstance().setLastPayInSdk(true);
            } else {
                SdkSettings.getInstance().setLastPayInSdk(false);
            }
        }

        // Purchase events are sent only for success (1) and failure (2). Cancel (3) and closed (4)
        // report nothing.
        if (eventValid) {
            if (result == 1) {
                EventReporter.reportPurchase(PayState.getPayType(), true,
                        amount);
            } else if (result == 2) {
                EventReporter.reportPurchase(PayState.getPayType(), false,
                        amount);
            }
        }
        // A null or empty message, such as the one onPayClosed passes, reaches the caller as
        // "unknown msg".
        if (TextUtils.isEmpty(msg)) {
            msg = "unknown msg";
        }
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("pay_msg", msg);
        data.putExtra("pay_outorderid", PayState.getOrderId());
        data.putExtra("pay_type", PayState.getPayType());
        // The activity result is always RESULT_OK. The caller must read the pay_result extra to
        // learn the outcome.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The four PayView callbacks map success, failure, cancel and close to result codes 1 to 4.
     */
    @Override
    public void onPaySuccess() {
        finishWithResult(1, "支付成功");
    }

    @Override
    public void onPayFailed(String reason) {
        finishWithResult(2, reason);
    }

    @Override
    public void onPayCancel() {
        finishWithResult(3, "支付取消");
    }

    @Override
    public void onPayClosed() {
        finishWithResult(4, null);
    }

    /**
     * Removes any delayed presenter start queued by onOrderSuccess, so no pay flow begins after
     * the activity is gone. It also dismisses a dialog that is still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isPaying = false;
        delayHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog cannot be dismissed by touch or the normal back behaviour. Instead, two back
     * presses within 1000 ms finish with failure code 2. Example: a press at t=0 only stores the
     * time, and a second press at t=800 finishes. A second press at t=1500 just becomes the new
     * first press.
     */
    public final void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        finishWithResult(2, "支付已取消（如果已调出支付界面，请不要支付以免出现掉单的情况~）");
                    }
                    // Every back key-down is consumed here, so the dialog itself never handles it.
                    // Other keys fall through.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Results from screens opened by a pay presenter are forwarded to it. payPresenter stays null
     * until onOrderSuccess picks one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (payPresenter != null) {
            payPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before the content is set, so it comes before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setFinishOnTouchOutside(false);

        // The dialog must exist before the presenters are created, since they call showLoading
        // once their work starts.
        initProgressDialog();
        // 下单
        channelPresenter = new OrderPayPresenter(this);
        orderPresenter = new OrderPresenter(this, this);
        if (PayState.getPayType() == 99999
                || PayState.getPayType() == 99998 || PayState.getPayType() == 99997) {
            orderPresenter.start();
        } else {
            channelPresenter.requestOrder();
        }
    }

    @Override
    public void showLoading() {
        // Dialog work is skipped when SdkUtils.isContextAlive reports the activity is no longer
        // alive. Showing a dialog on a finished activity throws.
        if (!SdkUtils.isContextAlive(this)) {
            return;
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!SdkUtils.isContextAlive(this)) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 请求提交订单失败
     */
    @Override
    public void onOrderFailed(int retCode, String errorMsg) {
        // 这几个错误码需要打开 OnlineControlActivity 提示用户
        if (retCode == 200017
                || retCode == 200018
                || retCode == 200019) {
            // Server codes 200017 to 200019 open OnlineControlActivity with the error message
            // instead of a plain failure. 200019 sets mode 1, 200018 mode 2 and 200017 mode 3. The
            // pay screen then closes with code 4, so the caller receives "unknown msg". Any other
            // code finishes with failure 2 and the server's message.
            FcmInfo fcmInfo = new FcmInfo();
            fcmInfo.setType(1);
            fcmInfo.setMessage(errorMsg);
            if (retCode == 200018
                    || retCode == 200019) {
                fcmInfo.setMode(retCode == 200019 ? 1
                        : 2);
            } else if (retCode == 200017) {
                fcmInfo.setMode(3);
            }
            Intent intent = new Intent(this, OnlineControlActivity.class);
            intent.putExtra("key_fcminfo", fcmInfo);
            startActivity(intent);
            finishWithResult(4, null);
        } else {
            finishWithResult(2, errorMsg);
        }
    }

    /**
     * First ends the screen through onOrderFailed. The checkout-failed event still runs
     * afterwards, because finish() does not stop this method. It reports the requested money
     * unless GDT is ready and pay mode is 2.
     */
    @Override
    public void onOrderRequestFailed(int retCode, String errorMsg) {
        onOrderFailed(retCode, errorMsg);
        boolean eventValid = !StatisManager.isGdtReady()
                || PayState.getPayMode() != 2;
        if (eventValid) {
            EventReporter.reportCheckout(false, PayState.getPayInfo().getMoney());
        }
    }


    /**
     * 请求提交订单成功
     */
    @Override
    public void onOrderSuccess(PayOrderResult result) {
        // The server's real money is stored before anything else, so both the checkout event and
        // the later finishWithResult use it.
        PayState.getPayInfo().setRealMoney(result.getRealMoney());
        boolean eventValid = StatisManager.isGdtReady() ? PayState
                .getPayMode() != 2 : true;
        if (eventValid) {
            EventReporter.reportCheckout(true, PayState.getPayInfo()
                    .getRealMoney());
        }

        // A status of 1 finishes at once as success with the server's message, and no presenter is
        // started.
        if (1 == result.getStatus()) {
            finishWithResult(1, result.getMessage());
            return;
        }

        // The server's pay type replaces the requested one in PayState. finishWithResult and the
        // purchase events then see the type actually used. A type with no branch below leaves
        // payPresenter null and ends in failure.
        int payType = result.getPayType();
        PayState.setPayType(payType);
        if (payType == 2) {
            payPresenter = new AlipayPresenter(this, this, result);
        } else if (payType == 20 || payType == 16) {
            payPresenter = new WeiXinPluginPresenter(this, this, result);
        } else if (payType == 7 || payType == 3) {
            payPresenter = new ScanPayPresenter(this, this, result);
        } else if (payType == 13 || payType == 12) {
            payPresenter = new IpaynowPayPresenter(this, this, result);
        } else if (payType == 90000 || payType == 90001) {
            payPresenter = new ExternalPayPresenter(this, this, result);
        }

        if (payPresenter != null) {
            // 需要先完成统计上报时，延迟拉起支付
            if (!SdkUtils.isAppMode() && EventReporter.reportByApp) {
                showLoading();
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        payPresenter.start();
                    }
                }, EventReporter.delayStep + 1000);
            } else {
                payPresenter.start();
            }
        } else {
            finishWithResult(2, "支付失败(unknow paytype)");
        }
    }
}
