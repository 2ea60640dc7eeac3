/*
 * Bridges this channel's login to the aggregator SDK as a lazily created singleton. login hands
 * one fixed listener to BTGoSDK.login. On success the listener stores a fresh UserInfo whose UID
 * is the chosen sub-account id, then fires the aggregator's login notifier. On logout it stores an
 * empty UserInfo and fires the logout notifier. logout itself only asks BTGoSDK; state changes
 * come only through the listener.
 */
package com.quicksdk.apiadapter.btgo_804;

import android.app.Activity;
import android.util.Log;

import com.brivivia.sdk.api.BTGoSDK;
import com.brivivia.sdk.api.OnLoginListener;
import com.brivivia.sdk.common.user.UserManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.UserInfo;

/**
 * 渠道登录、注销与用户信息。登录结果（选定的小号）与注销都通过 OnLoginListener 回到这里，
 * 再告知聚合SDK的登录、注销通知。
 */
public class UserAdapter implements IUserAdapter {
	/**
	 * Shares ActivityAdapter's tag, so this adapter's logs sit under the same tag.
	 */
	private final String tag = ActivityAdapter.tag;

	/**
	 * 交给聚合SDK的用户信息，未登录时各项为空，从不为 null
	 */
	private UserInfo userInfo = new UserInfo();

	/**
	 * The holder class is initialised on the first getInstance call, and JVM class initialisation
	 * creates exactly one instance.
	 */
	private static class AdapterHolder {
		private static UserAdapter adapter = new UserAdapter();
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	/**
	 * The same listener is passed on every login, so each login and logout goes through these two
	 * methods.
	 */
	private final OnLoginListener loginListener = new OnLoginListener() {
		@Override
		public void onLoginSuccess(com.brivivia.sdk.common.user.UserInfo user) {
			// 游戏的用户id为选定的小号id
			UserInfo info = new UserInfo();
			// The UID comes from UserManager's sub-account id, while the name and token come from
			// the callback's user.
			info.setUID(UserManager.getSubAccountId());
			info.setUserName(user.getUserName());
			info.setToken(user.getToken());
			// Replaced rather than changed, so UserInfo objects handed out earlier keep their old
			// values.
			userInfo = info;
			loginSuccessed();
		}

		@Override
		public void onLogout() {
			userInfo = new UserInfo();
			logoutSuccessed();
		}
	};

	public void login(Activity activity) {
		Log.d(tag, "login");
		BTGoSDK.login(activity, loginListener);
	}

	public void logout(Activity activity) {
		Log.d(tag, "logout");
		BTGoSDK.logout(activity);
	}

	/**
	 * The activity is not used; the current stored object is returned.
	 */
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	public void loginSuccessed() {
		Log.d(tag, "login successed, uid=" + userInfo.getUID());
		// With no notifier registered nothing is reported, but the login is still stored for
		// getUserInfo.
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
		}
	}

	public void logoutSuccessed() {
		Log.d(tag, "logout successed");
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}
}
