/*
 * Drives three background requests for the pay screen: loading pay info, computing the amount due
 * after a coupon or subsidy, and polling an order's result. Each public method stores its inputs
 * in fields, updates the view and posts a background message. The background handler runs the
 * matching task and posts the task or a message to the UI handler, which picks a PayCallback
 * method. A successful pay-info load also stores pay types and pay mode in PayTypeManager. Order
 * polling repeats on the background handler until a result, a refusal, a network error or the
 * attempt limit.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.common.entity.DownloadAppTipInfo;
import com.brivivia.sdk.common.pay.utils.PayTypeManager;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.BaseTask;
import com.brivivia.sdk.data.remote.task.PayAmountTask;
import com.brivivia.sdk.data.remote.task.PayInfoTask;
import com.brivivia.sdk.data.remote.task.PayQueryTask;

/**
 * 充值页信息、代金券/折扣补贴后的实付金额，以及订单支付结果的查询（未出结果时轮询，超时为止）
 */
public class PayPresenter extends BaseWorkerPresenter<PayPresenter.PayCallback> {
    private static final int MSG_LOAD_PAY_INFO = 0x10;
    private static final int MSG_CALC_AMOUNT = 0x11;
    private static final int MSG_QUERY_ORDER = 0x12;

    private static final int MSG_PAY_INFO_LOADED = 0x20;
    private static final int MSG_PAY_INFO_FAILED = 0x21;
    private static final int MSG_AMOUNT_LOADED = 0x22;
    private static final int MSG_AMOUNT_FAILED = 0x23;
    private static final int MSG_ORDER_RESULT = 0x24;
    private static final int MSG_QUERY_FAILED = 0x25;
    private static final int MSG_QUERY_TIMEOUT = 0x26;
    private static final int MSG_NETWORK_ERROR = 0x27;

    /**
     * 订单未出结果时的查询间隔与最多查询次数
     */
    private static final long QUERY_INTERVAL = 2000;
    private static final int QUERY_TIMES = 5;

    /**
     * userId, token and money feed only the pay-info request; the amount and order requests use
     * UserManager's credentials.
     */
    private String userId;
    private String token;
    private int money;
    /**
     * Kept apart from money so that computing an amount does not change what a reloaded pay-info
     * request sends.
     */
    private int amountMoney;
    private String couponId;
    private int useSubsidy;
    private String orderId;
    /**
     * Reset by queryOrder and raised only for replies that are still pending.
     */
    private int queryCount;

    public PayPresenter(PayCallback view) {
        super(view);
    }

    /**
     * 加载充值页信息
     */
    public void loadPayInfo(String userId, String token, int money) {
        this.userId = userId;
        this.token = token;
        this.money = money;
        mView.hideContent();
        sendEmptyBackgroundMessageDelayed(MSG_LOAD_PAY_INFO, 0);
    }

    /**
     * 计算使用代金券或折扣补贴后的实付金额
     */
    public void calcPayAmount(int money, String couponId, int useSubsidy) {
        this.amountMoney = money;
        this.couponId = couponId;
        this.useSubsidy = useSubsidy;
        mView.showProgress();
        sendEmptyBackgroundMessageDelayed(MSG_CALC_AMOUNT, 0);
    }

    /**
     * 查询订单支付结果
     */
    public void queryOrder(String orderId) {
        this.orderId = orderId;
        // Each new query starts a fresh count, so an earlier order's attempts do not shorten this
        // one.
        queryCount = 0;
        mView.onQueryStart();
        sendEmptyBackgroundMessageDelayed(MSG_QUERY_ORDER, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case MSG_LOAD_PAY_INFO: {
                PayInfoTask task = new PayInfoTask().request(userId, token, money);
                if (task.isSuccess()) {
                    // Pay types and mode are stored before the view is told.
                    PayTypeManager.setPayTypes(task.getPayTypes());
                    PayTypeManager.setPayMode(task.getPayMode());
                    sendUiMessage(MSG_PAY_INFO_LOADED, task);
                } else {
                    sendEmptyUiMessage(MSG_PAY_INFO_FAILED);
                }
                break;
            }
            case MSG_CALC_AMOUNT: {
                PayAmountTask task = new PayAmountTask().request(UserManager.getUserId(), UserManager.getToken(),
                        amountMoney, couponId, useSubsidy);
                if (task.isSuccess()) {
                    sendUiMessage(MSG_AMOUNT_LOADED, task);
                } else {
                    sendEmptyUiMessage(MSG_AMOUNT_FAILED);
                }
                break;
            }
            case MSG_QUERY_ORDER: {
                PayQueryTask task = new PayQueryTask().request(UserManager.getUserId(), UserManager.getToken(), orderId);
                // Network errors are checked before isSuccess, so they get their own callback
                // instead of the server-refusal path.
                if (task.getCode() == BaseTask.CODE_NETWORK_ERROR) {
                    sendEmptyUiMessage(MSG_NETWORK_ERROR);
                } else if (!task.isSuccess()) {
                    sendUiMessage(MSG_QUERY_FAILED, task.getMessage());
                } else if (task.getStatus() != 0) {
                    // Any non-zero status, failures included, ends polling here; status 0 means
                    // the order is not settled yet.
                    sendUiMessage(MSG_ORDER_RESULT, task);
                } else if (++queryCount < QUERY_TIMES) {
                    // 订单尚未支付完成，稍后再查
                    sendEmptyBackgroundMessageDelayed(MSG_QUERY_ORDER, QUERY_INTERVAL);
                } else {
                    // Example: five pending replies raise queryCount to 5. The first four each
                    // schedule another query 2000 ms later and the fifth ends here, so there are
                    // at most five requests and about 8 seconds of waiting.
                    sendEmptyUiMessage(MSG_QUERY_TIMEOUT);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Posts a code with a payload to the UI handler; sendEmptyUiMessage is used where there is no
     * payload.
     */
    private void sendUiMessage(int what, Object obj) {
        Message message = obtainUiMessage();
        message.what = what;
        message.obj = obj;
        message.sendToTarget();
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_PAY_INFO_LOADED:
                mView.onPayInfoLoaded((PayInfoTask) msg.obj);
                break;
            case MSG_PAY_INFO_FAILED:
                // The failures of both loads carry no payload and map to their fallback callbacks.
                mView.showNoCouponState();
                break;
            case MSG_AMOUNT_LOADED:
                mView.onPayAmountLoaded((PayAmountTask) msg.obj);
                break;
            case MSG_AMOUNT_FAILED:
                mView.showPayConfirm();
                break;
            case MSG_ORDER_RESULT: {
                PayQueryTask task = (PayQueryTask) msg.obj;
                // Reads the result fields on the UI thread from the task carried in the message.
                mView.onOrderResult(task.getStatus(), task.getScore(), task.getPkgName(), task.getMsg(),
                        task.getDownloadAppTip());
                break;
            }
            case MSG_QUERY_FAILED:
                mView.onQueryFailed((String) msg.obj);
                break;
            case MSG_QUERY_TIMEOUT:
                mView.onQueryTimeout();
                break;
            case MSG_NETWORK_ERROR:
                mView.showNetworkError();
                break;
            default:
                break;
        }
    }

    /**
     * 各页面只实现用到的回调
     */
    public interface PayCallback {
        /**
         * 充值页信息加载成功
         */
        default void onPayInfoLoaded(PayInfoTask task) {
        }

        /**
         * 实付金额计算成功
         */
        default void onPayAmountLoaded(PayAmountTask task) {
        }

        /**
         * 实付金额计算失败，由用户确认重新计算
         */
        default void showPayConfirm() {
        }

        /**
         * 充值页信息加载失败
         */
        default void showNoCouponState() {
        }

        /**
         * 开始计算实付金额
         */
        default void showProgress() {
        }

        /**
         * 开始加载充值页信息
         */
        default void hideContent() {
        }

        /**
         * 开始查询订单
         */
        default void onQueryStart() {
        }

        /**
         * 查询到订单结果。status：1 支付成功，2 直充成功，其他为失败
         */
        default void onOrderResult(int status, int score, String pkgName, String msg, DownloadAppTipInfo appInfo) {
        }

        /**
         * 查询被服务端拒绝
         */
        default void onQueryFailed(String msg) {
        }

        /**
         * 多次查询订单仍未支付
         */
        default void onQueryTimeout() {
            // Unless a page overrides this, a timeout reaches onQueryFailed with a fixed text.
            onQueryFailed("查询支付结果超时");
        }

        /**
         * 查询时网络异常
         */
        default void showNetworkError() {
            // A network error likewise falls back to onQueryFailed unless this is overridden.
            onQueryFailed("网络异常，请稍后重试");
        }
    }
}
