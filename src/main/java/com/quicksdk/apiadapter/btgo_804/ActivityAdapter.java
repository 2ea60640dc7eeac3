/*
 * Connects the host app's activity lifecycle to BTGoSDK. onApplicationInit reads the app id, key
 * and orientation from AppConfig and initializes BTGoSDK. It then starts an OAID lookup, whose
 * result is stored back in AppConfig as channel_oaid. Each lifecycle method logs and forwards to
 * the matching BTGoSDK call, and onCreate also keeps the activity for onNewIntent. The static tag
 * built here is copied by the other adapters in this package, and getResId needs mContext from
 * onApplicationInit.
 */
package com.quicksdk.apiadapter.btgo_804;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brivivia.sdk.api.BTGoSDK;
import com.brivivia.sdk.api.SdkParams;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {
	/**
	 * Stays empty until onApplicationInit builds it as "channel." plus the configured channel
	 * name; the other adapters copy it when their singletons are created.
	 */
	public static String tag = "";
	private static Context mContext;
	private static Activity mActivity = null;

	/**
	 * Needs onApplicationInit to have run first, because mContext is dereferenced without a check.
	 */
	public static int getResId(String name, String type) {
		return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
	}

	private static class AdapterHolder {
		private static ActivityAdapter adapter = new ActivityAdapter();
	}

	public void onApplicationInit(Context appContext) {
		mContext = appContext;
		tag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		Log.i(tag, "onApplicationInit");


		SdkParams sdkParams = new SdkParams();
		// appid must be a numeric string: Long.valueOf throws on anything else, and this line is
		// outside the try, so BTGoSDK.init would not run.
		sdkParams.setAppId(Long.valueOf(AppConfig.getInstance().getConfigValue("appid")));
		sdkParams.setAppKey(AppConfig.getInstance().getConfigValue("appkey"));
		// 横屏为 0，其余为 1
		sdkParams.setOrientation(AppConfig.getInstance().getConfigValue("screenOrientation").equals("landscape")
				? 0
				: 1);

		BTGoSDK.init(appContext, sdkParams);

		// The OAID steps are in a try so that an exception from the OAID library is only logged
		// and does not escape application init; BTGoSDK.init has already run by then.
		try {
			Log.d(tag , "JLibrary");
			//获取OAID
			JLibrary.InitEntry(appContext);
			Log.d(tag ,"oaid init");
			// The listener can fire after InitSdk returns, possibly on a worker thread. It ignores
			// a null supplier and otherwise stores the OAID under channel_oaid for later readers
			// of AppConfig.
			int errCode = MdidSdkHelper.InitSdk(appContext, true, new IIdentifierListener() {
				@Override
				public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
					if (idSupplier == null) {
						return;
					}
					String oaid = idSupplier.getOAID();
					AppConfig.getInstance().addConfigValue("channel_oaid", oaid);
					Log.d(tag, "get oaid ==== " + oaid);
				}
			});
			// Each listed return code gets its own log message; any other value is logged as
			// success.
			if(errCode == 1008612){
				Log.e(tag, "获取OAID：不支持的设备");
			}else if(errCode == 1008613){
				Log.e(tag, "获取OAID：加载配置文件出错");
			}else if(errCode == 1008611){
				Log.e(tag, "获取OAID：不支持的设备厂商");
			}else if(errCode == 1008614){
				Log.e(tag, "获取OAID：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
			}else if(errCode == 1008615){
				Log.e(tag, "获取OAID：反射调用出错");
			}else{
				Log.e(tag, "获取OAID：获取成功");
			}

			Log.e(tag, "oaid is " + errCode);

		} catch (Exception e) {
			Log.e(tag, "JLibrary Exception");
		}

	}

	public void onCreate(Activity activity) {
		Log.i(tag, "onCreate");
		BTGoSDK.onCreate(activity);
		// Kept because onNewIntent gets no activity of its own and needs one to forward the
		// intent.
		mActivity = activity;
	}

	public void onStart(Activity activity) {
		Log.i(tag, "onStart");
		BTGoSDK.onStart(activity);
	}

	public void onResume(Activity activity) {
		Log.i(tag, "onResume");
		BTGoSDK.onResume(activity);
	}

	public void onPause(Activity activity) {
		Log.i(tag, "onPause");
		BTGoSDK.onPause(activity);
	}

	public void onStop(Activity activity) {
		Log.i(tag, "onStop");
		BTGoSDK.onStop(activity);
	}

	public void onRestart(Activity activity) {
		Log.i(tag, "onRestart");
		BTGoSDK.onRestart(activity);
	}

	public void onDestroy(Activity activity) {
		Log.i(tag, "onDestroy");
		BTGoSDK.onDestroy(activity);
	}

	public void onNewIntent(Intent intent) {
		Log.i(tag, "onNewIntent");
		// Before any onCreate has run, the intent is only logged and not forwarded.
		if (null != mActivity) {
			BTGoSDK.onNewIntent(mActivity, intent);
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		Log.i(tag, "onActivityResult");
		BTGoSDK.onActivityResult(activity, requestCode, resultCode, data);
	}

	/**
	 * Returns the one instance, which is created when AdapterHolder is first loaded.
	 */
	public static ActivityAdapter getInstance() {
		return AdapterHolder.adapter;
	}

}
