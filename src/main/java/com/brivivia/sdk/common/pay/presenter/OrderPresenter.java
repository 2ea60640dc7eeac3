/*
 * Submits the order described by PayState and treats an accepted order as a completed payment; no
 * separate pay step follows. start queues MSG_PAY after 300 ms. The background handler collects
 * user fields from UserManager and payment fields from PayState, calls PayOrderTask.request, and
 * stores the returned order id. On success it refreshes balance and coin, then posts MSG_RESULT,
 * which becomes onPaySuccess. On failure it posts MSG_FAILED with the server code and message,
 * which become onOrderFailed.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.app.Activity;
import android.os.Message;

import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.pay.utils.PayState;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.task.PayOrderTask;

/*
 * 订单提交
 */
public class OrderPresenter extends PayPresenter<OrderPresenter.OrderView> {
    public final int MSG_PAY = 0x10;
    public final int MSG_SHOW_LOADING = 0x20;
    public final int MSG_HIDE_LOADING = 0x22;
    public final int MSG_RESULT = 0x23;
    public final int MSG_FAILED = 0x24;

    public OrderPresenter(OrderView view, Activity activity) {
        // There is no server order yet, so orderResult stays null in this presenter.
        super(view, activity, null);
    }

    @Override
    public void start() {
        sendEmptyBackgroundMessageDelayed(MSG_PAY, 300);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == MSG_PAY) {
            // Loading is requested before the blocking request and hidden once it returns,
            // whatever the outcome.
            sendEmptyUiMessage(MSG_SHOW_LOADING);

            int orderType = PayState.getPayType();
            String userId = UserManager.getUserId();
            String token = UserManager.getToken();
            String userName = UserManager.getUserName();
            long productId = SdkContext.getAppId();
            // The product type is always 1 for these orders.
            int productType = 1;

            int money = PayState.getPayInfo().getMoney();
            int productResourceId = (int) PayState.getPayInfo().getCoinOfMoney();
            String orderId = PayState.getPayInfo().getOrderId();
            String sid = PayState.getPayInfo().getServerId();
            String srvName = PayState.getPayInfo().getServerName();
            String rid = PayState.getPayInfo().getRoleId();
            String rname = PayState.getPayInfo().getRoleName();
            String rLevel = PayState.getPayInfo().getRoleLevel();
            String couponCode = PayState.getPayInfo().getCoupon();
            String ext = PayState.getPayInfo().getExt();
            // The argument order must match PayOrderTask.request exactly. For example, userName
            // comes before productId, and srvName and rLevel come last, after userId.
            PayOrderTask task = new PayOrderTask().request(orderType, token, userName, productId,
                    productType, money, productResourceId, orderId, sid, rid, rname, couponCode, ext, userId, srvName, rLevel);

            sendEmptyUiMessage(MSG_HIDE_LOADING);
            // The order id is stored even when the request fails, so a failure result still
            // carries the server's id.
            PayState.setOrderId(task.getOrderId());
            if (task.isSuccess()) {
                UserManager.getInstance().setBalance((float) task.getBalance());
                UserManager.getInstance().setCoin((float) task.getCoin());
                Message remoteMsg = obtainUiMessage();
                remoteMsg.what = MSG_RESULT;
                remoteMsg.sendToTarget();
            } else {
                Message failedMsg = obtainUiMessage();
                failedMsg.what = MSG_FAILED;
                failedMsg.obj = task.getMessage();
                // The server code travels in arg1 and the message in obj. handleUiMessage hands
                // both to onOrderFailed.
                failedMsg.arg1 = task.getCode();
                failedMsg.sendToTarget();
            }
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_SHOW_LOADING:
                mView.showLoading();
                break;
            case MSG_HIDE_LOADING:
                mView.hideLoading();
                break;

            case MSG_RESULT:
                mView.onPaySuccess();
                break;
            case MSG_FAILED:
                // A non-string message falls back to the default failure text. The code is passed
                // on unchanged.
                Object result = msg.obj;
                String reason = "支付失败";
                if (result != null && result instanceof String) {
                    reason = (String) result;
                }
                mView.onOrderFailed(msg.arg1, reason);
                break;
        }
    }


    /*
     * UI事件
     */
    public interface OrderView extends PayView {
        /**
         * Adds the server's error code, so the activity can tell special codes apart from plain
         * failures.
         */
        void onOrderFailed(int resultCode, String errorMsg);
    }
}
