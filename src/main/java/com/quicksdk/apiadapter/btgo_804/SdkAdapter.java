/*
 * Covers init and exit for this channel and holds the shared stack-trace logger. init reports
 * success at once, because the channel SDK itself is initialized in
 * ActivityAdapter.onApplicationInit. exit hands control to the BTGoSDK exit dialog, whose
 * confirmation triggers the success notifier. Each reporter calls its QuickSDK notifier only when
 * one is registered, and the Throwable overloads also log the full stack trace.
 */
package com.quicksdk.apiadapter.btgo_804;

import android.app.Activity;
import android.util.Log;

import com.brivivia.sdk.api.BTGoSDK;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
	private static String tag = ActivityAdapter.tag;
	/**
	 * Never changed, so isShowExitDialog always tells the framework that the channel shows its own
	 * exit dialog.
	 */
	private boolean channelHasExitDialog = true;

	@Override
	public void checkUpdate(Activity activity) {
	}

	public void init(Activity activity) {
		Log.d(tag, "init");
		try {
			// Only an exception thrown by the notifier can reach the catch, and it is then
			// reported as an init failure.
			initSuccessed();
		} catch (Exception ex) {
			ExCollector.reportError(ex, ExNode.INIT);
			initFailed(ex);
		}
	}

	public void initSuccessed() {
		Log.d(tag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	public void initFailed(Throwable ex) {
		Log.e(tag, "init failed");
		printThrowableInfo(ex);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(ex.getMessage(), "");
		}
	}

	public void initFailed(String message) {
		Log.e(tag, "init failed:" + message);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier()
					.onFailed(message == null ? "" : message, "");
		}
	}

	public void exit(Activity activity) {
		Log.d(tag, "exit");
		try {
			// The exit dialog's confirm reports exit success; its cancel reports nothing.
			BTGoSDK.exitSdk(activity, this::exitSuccessed);

		} catch (Exception ex) {
			ExCollector.reportError(ex, ExNode.EXIT);
			exitFailed(ex);
		}
	}

	public boolean isShowExitDialog() {
		return channelHasExitDialog;
	}

	public void exitSuccessed() {
		Log.d(tag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	public void exitFailed(Throwable ex) {
		Log.e(tag, "exit failed");
		printThrowableInfo(ex);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onFailed(ex.getMessage(), "");
		}
	}

	public void exitFailed(String message) {
		Log.e(tag, "exit failed :" + message);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier()
					.onFailed(message == null ? "" : message, "");
		}
	}

	public String getChannelSdkVersion() {
		return "3.0.6";
	}

	public String getSdkSubVersion() {
		return "1";
	}

	/**
	 * Prints the stack trace into a StringWriter so it logs as one entry between the begin and end
	 * markers; ex must be non-null.
	 */
	public static void printThrowableInfo(Throwable ex) {
		Log.e(tag, "====printThrowableInfo begin====");
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Log.e(tag, writer.toString());
		Log.e(tag, "====printThrowableInfo end====");
	}

	private static class AdapterHolder {
		private static SdkAdapter adapter = new SdkAdapter();
	}

	/**
	 * Returns the one instance, which is created when AdapterHolder is first loaded.
	 */
	public static SdkAdapter getInstance() {
		return AdapterHolder.adapter;
	}

}
