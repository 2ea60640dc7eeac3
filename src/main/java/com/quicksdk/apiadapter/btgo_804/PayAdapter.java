/*
 * Turns a framework order into a BTGoSDK payment and reports the outcome through the QuickSDK pay
 * notifier. pay stores the token and order in fields first, because getOrderId, getGoodsDes and
 * the success, failure and cancel reporters all read them. The BTGoSDK listener calls those
 * reporters after pay returns. Role and server fields come from CheckGameRoleInfo, which pay loads
 * with the given role before building PayInfo.
 */
package com.quicksdk.apiadapter.btgo_804;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.brivivia.sdk.api.BTGoSDK;
import com.brivivia.sdk.api.OnPayListener;
import com.brivivia.sdk.api.PayInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {
	private String tag = ActivityAdapter.tag;
	private String orderID;
	private OrderInfo orderInfo;

	public void pay(Activity activity, String token, String extendsInfo, OrderInfo order,
			GameRoleInfo role) {
		Log.d(tag, "pay");
		// This overload checks orderInfo for null, which is why it is the one used before any
		// order is stored.
		if (order == null) {
			Log.e(tag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}

		orderID = token;
		orderInfo = order;
		// Any exception while building or submitting the payment is reported to ExCollector and
		// then sent as a failure notification.
		try {
			CheckGameRoleInfo.setGameRoleInfo(role);
			PayInfo paramsInfo = new PayInfo();
			
			// Scales the amount by 100 and adds 1e-6 before truncating so binary rounding does not
			// drop a unit. 0.29 * 100 is 28.999999999999996, which casts to 28 on its own but to
			// 29 with the offset.
			paramsInfo.setMoney((int) (order.getAmount() * 100 + 1e-6));
			paramsInfo.setBuyNum(1);
			paramsInfo.setOrderId(getOrderId());
			paramsInfo.setRoleId(CheckGameRoleInfo.getGameRoleID());
			paramsInfo.setRoleName(CheckGameRoleInfo.getGameRoleName());
			paramsInfo.setRoleLevel(CheckGameRoleInfo.getGameRoleLevel());
			paramsInfo.setServerId(CheckGameRoleInfo.getServerID());
			paramsInfo.setServerName(CheckGameRoleInfo.getServerName());
			// The same id is sent both as the order id and as the extension field.
			paramsInfo.setExt(getOrderId());

			BTGoSDK.pay(activity, paramsInfo, new OnPayListener() {
				@Override
				public void onPaySuccess(String orderNo) {
					paySuccessed();
				}

				@Override
				public void onPayFailed(String message) {
					payFailed("支付失败:" + message);
				}

				@Override
				public void onPayCancel() {
					payCanceled();
				}
			});

		} catch (Exception ex) {

			ExCollector.reportError(ex, ExNode.PAY);
			payFailed(ex);

		}
	}

	public void charge(Activity activity, OrderInfo order,
			GameRoleInfo role) {

	}

	public String getPayParams() {
		return null;
	}

	public String getGoodsDes() {
		// Needs a prior pay call to set orderInfo. A count of 1 adds no prefix; otherwise the
		// count is prepended, so 3 and "Gems" give "3Gems".
		return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
	}

	public String getOrderId() {
		// A null or empty token falls back to the game's own order id.
		return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
	}

	public String getCallbackURL() {
		return "http://callback.sdk.quicksdk.net/callback/"
				+ AppConfig.getInstance().getChannelType() + "/"
				+ AppConfig.getInstance().getProductCode();
	}

	public void paySuccessed() {
		Log.d(tag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// Reports the stored token as the first id, with the game's order id and extras.
			QuickSDK.getInstance().getPayNotifier().onSuccess(orderID,
					orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		}
	}

	public void payFailed(Throwable ex) {
		Log.e(tag, "pay failed");
		SdkAdapter.printThrowableInfo(ex);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(orderInfo.getCpOrderID(), ex.getMessage(), "");
		}
	}

	public void payFailed(String message) {
		Log.e(tag, "pay failed: " + message);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(),
					message == null ? "" : message, "");
		}
	}

	public void payCanceled() {
		Log.d(tag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onCancel(orderInfo.getCpOrderID());
		}
	}

	private static class AdapterHolder {
		private static PayAdapter adapter = new PayAdapter();
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.adapter;
	}

}
