/*
 * Handles extension calls for the real-name query; all three call entry points act only on
 * function code 105, which runs getVerifiedInfo. That method reads the verification flag and birth
 * date from BTGoSDK and converts the date to whole years with getAgeFromBirthTime. It returns a
 * JSON summary through the callback when one is given. It then writes the result into
 * UserAdapter's user info and passes that to Extend.callPlugin.
 */
package com.quicksdk.apiadapter.btgo_804;

import android.app.Activity;
import android.util.Log;

import com.brivivia.sdk.api.BTGoSDK;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * callFunction 实时返回调用结果 异步通过回调返回函数调用信息
 */
public class ExtendAdapter implements IExtendAdapter {
	/**
	 * Copied from ActivityAdapter.tag when the singleton is built, so a later change there does
	 * not show up here.
	 */
	private final String tag = ActivityAdapter.tag;

	public String callFunction(Activity activity, int functionCode) {
		Log.d(tag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + functionCode);
		if (functionCode == 105) {
			getVerifiedInfo(activity, null);
		}
		// Results of code 105 travel through the user info and the plugin call, never through this
		// return value.
		return "";
	}

	public boolean isFunctionSupported(int functionCode) {
		Log.d(tag, "isSupportedFunc&&&&&&&&&&&&&&&&funcType===" + functionCode);
		return functionCode == 105;
	}

	private static class AdapterHolder {
		private static ExtendAdapter adapter = new ExtendAdapter();
	}

	public static ExtendAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	/*
	 * 获取实名信息接口
	 */
	private void getVerifiedInfo(Activity activity, BaseCallBack baseCallBack){
		JSONObject jsonObject = new JSONObject();

		int age = 0;
		boolean realName = false;
		// resumeGame is never changed and is always reported as true.
		boolean resumeGame = true;

		realName = BTGoSDK.isIdentityVerify();
		age = getAgeFromBirthTime(BTGoSDK.getBirthDate());

		// A JSONException is swallowed, so the callback may get an object missing the keys from
		// the failing put onward.
		try {
			jsonObject.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
			jsonObject.put("age", age);
			jsonObject.put("realName", realName);
			jsonObject.put("resumeGame", resumeGame);
			jsonObject.put("other", "");
		} catch (JSONException e) {

		}

		String jsonString = jsonObject.toString();
		Log.d(tag, jsonString);
		if (baseCallBack != null)
		{
			baseCallBack.onSuccess(jsonObject);
		}
		UserAdapter.getInstance().getUserInfo(activity).setRealName(realName ? "1" : "0");
		// Only a pass/fail age is stored: 18 and over becomes "18", and anything lower becomes
		// "0", including the 0 from an unparsable birthday. For example, 17 gives "0" and 30 gives
		// "18".
		UserAdapter.getInstance().getUserInfo(activity).setAge(age >= 18 ? "18" : "0");
		Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));

	}

	public void callFunctionWithParams(Activity activity, int functionCode, Object... params) {
		Log.d(tag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + functionCode);
		if (functionCode == 105) {
			getVerifiedInfo(activity, null);
		}
	}

	public void callFunctionWithParamsCallBack(Activity activity, int functionCode,
			BaseCallBack baseCallBack, Object... params) {

		Log.d(tag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + functionCode);
		if (functionCode == 105) {
			getVerifiedInfo(activity, baseCallBack);
		}

	}

	/**
	 * 根据生日解析年龄
	 */

	public int getAgeFromBirthTime(String birthday)
	{
		Log.d(tag, "birthday  ===============" + birthday);

		int age = 0;
		int birth = 0; // 出生日期
		int today = 0; // 当前日期

		SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
		String todayText = sd.format(new Date());

		try {
			// If the birthday cannot be parsed, the exception comes before today is set, so both
			// stay 0 and the age comes out as 0.
			birth = Integer.valueOf(birthday);
			today = Integer.valueOf(todayText);
		}catch (Exception e)
		{
			Log.d(tag, "实名信息获取失败");
		}

		// Both values are yyyyMMdd numbers, so dividing their difference by 10000 counts full
		// years. If today is Y years minus one day after the birth date, the difference is Y*10000
		// - 1, which is 239999 for Y = 24, and the quotient is Y - 1, here 23.
		age = (today - birth) / 10000;

		Log.d(tag, "age ===============" + age);

		return age;
	}

}
