/*
 * Creates a payment order from the values in PayState and UserManager and reports the outcome to
 * an OrderView. requestOrder posts a delayed background message. handleBackgroundMessage then
 * builds the order on the worker side and sends loading, success and failure steps back as UI
 * messages, which handleUiMessage passes to the view. PayState.getPayInfo() must be non-null
 * before a request, because every order field is read straight from it.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.pay.utils.PayState;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.task.PayOrderResult;

import java.util.UUID;

/**
 * 创建订单，拉取支付
 */
public class OrderPayPresenter extends BaseWorkerPresenter<OrderPayPresenter.OrderView> {

    /**
     * One code space serves both queues: MSG_CREATE_ORDER is handled only in the background, and
     * the other codes only on the UI side.
     */
    public final int MSG_CREATE_ORDER = 0x10;
    public final int MSG_SHOW_LOADING = 0x20;
    public final int MSG_ORDER_START = 0x22;
    public final int MSG_ORDER_SUCCESS = 0x23;
    public final int MSG_ORDER_FAILED = 0x24;

    public OrderPayPresenter(OrderView view) {
        super(view);
    }

    public void requestOrder() {
        // Posts MSG_CREATE_ORDER to the worker queue after 300 ms; nothing else happens on the
        // calling thread.
        sendEmptyBackgroundMessageDelayed(MSG_CREATE_ORDER, 300);
    }

    /**
     * Gathers the token, user id, app id and current PayState values and passes them to
     * createOrder. The returned object supplies the success flag, order id, message and code used
     * below.
     */
    public final PayOrderResult buildOrderRequest() {
        String userId = UserManager.getUserId();
        String token = UserManager.getToken();
        long appId = SdkContext.getAppId();
        int payType = PayState.getPayType();
        int payMode = PayState.getPayMode();
        int payMoney = PayState.getPayInfo().getMoney();
        String coupon = PayState.getPayInfo().getCoupon();
        String goodsId = PayState.getPayInfo().getGoodsId();
        String altId = PayState.getPayInfo().getAltId();
        String altAppId = PayState.getPayInfo().getAltAppId();
        String payKey;
        // 支付模式为 1 时使用游戏传入的订单号
        if (payMode == 1) {
            payKey = PayState.getPayInfo().getOrderId();
        } else {
            payKey = UUID.randomUUID().toString();
        }
        String serverId = PayState.getPayInfo().getServerId();
        String serverName = PayState.getPayInfo().getServerName();
        String roleId = PayState.getPayInfo().getRoleId();
        String roleName = PayState.getPayInfo().getRoleName();
        String roleLevel = PayState.getPayInfo().getRoleLevel();
        String ext = PayState.getPayInfo().getExt();
        int isUseSubsidy = PayState.getPayInfo().getIsUseSubsidy();

        PayOrderResult orderResult = new PayOrderResult().createOrder(token, appId, payType, payMode, payMoney,
                payKey, serverId, roleId, roleName, coupon, goodsId, altId, altAppId, ext, userId, serverName,
                roleLevel, isUseSubsidy);

        return orderResult;
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);

        if (msg.what == MSG_CREATE_ORDER) {
            sendEmptyUiMessage(MSG_SHOW_LOADING);
            PayOrderResult result = buildOrderRequest();
            // Loading is hidden as soon as createOrder returns, before the view learns whether the
            // order succeeded.
            sendEmptyUiMessage(MSG_ORDER_START);

            // The order id is recorded in PayState whether or not the order succeeded.
            PayState.setOrderId(result.getOrderId());
            if (result.isSuccess()) {
                Message successMsg = obtainUiMessage();
                successMsg.what = MSG_ORDER_SUCCESS;
                successMsg.obj = result;
                successMsg.sendToTarget();
            } else {
                Message failMsg = obtainUiMessage();
                failMsg.what = MSG_ORDER_FAILED;
                failMsg.obj = result.getMessage();
                // On failure the message travels in obj and the code in arg1. handleUiMessage
                // shows "下单失败" when obj is not a String, for example a null message.
                failMsg.arg1 = result.getCode();
                failMsg.sendToTarget();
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
            case MSG_ORDER_START:
                mView.hideLoading();
                break;
            case MSG_ORDER_SUCCESS:
                mView.onOrderSuccess((PayOrderResult) msg.obj);
                break;
            case MSG_ORDER_FAILED:
                mView.onOrderRequestFailed(msg.arg1, msg.obj != null && msg.obj instanceof String
                        ? (String) msg.obj : "下单失败");
                break;
        }
    }

    public interface OrderView {
        public void onOrderSuccess(PayOrderResult result);
        public void showLoading();
        public void hideLoading();
        public void onOrderRequestFailed(int code, String msg);
    }
}
