/*
 * Pays through a separate plugin app that returns its result by broadcast. start reads
 * plugpackage, plugurl and plugcode from the order's JSON pay data. If that package is installed
 * at the required version, it launches the plugin's PayActivity. Otherwise it downloads the
 * plugin, installs it and closes the pay screen. ResultReceiver finds the waiting presenter
 * through the static current field set in the constructor, and handles two broadcast actions. It
 * maps each result to a view callback and then clears current, so later broadcasts are ignored.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.download.core.IProgressListener;
import com.brivivia.framework.utils.FileUtil;
import com.brivivia.sdk.common.download.DownloadHelper;
import com.brivivia.sdk.common.helper.InstallHelper;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.PathConfig;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.data.remote.task.PayOrderResult;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 微信插件支付
 */
public class WeiXinPluginPresenter extends PayPresenter<PayPresenter.PayView> {
    //当前发起请求对象，用于广播接收时判断
    public static WeiXinPluginPresenter current;

    /**
     * Each new instance replaces the previous one as the receiver's target.
     */
    public WeiXinPluginPresenter(PayView view, Activity activity,
                                 PayOrderResult orderResult) {
        super(view, activity, orderResult);
        current = this;
    }

    @Override
    public void start() {
        mView.showLoading();
        String payData = orderResult.getPayData();
        String orderId = orderResult.getOrderId();
        int payType = orderResult.getPayType();

        LogUtil.d("weixin plugin pay payData=" + payData);

        try {
            JSONObject object = new JSONObject(payData);
            String plugPackage = object.optString("plugpackage");
            String plugUrl = object.optString("plugurl");
            // optString gives an empty string and optInt gives 0 when a key is missing. A missing
            // URL is caught just below.
            int plugVersion = object.optInt("plugcode");
            if (DensityUtil.isAppInstalled(plugPackage, plugVersion)) {
                launchPlugin(plugPackage, payType, payData);
            } else {
                if (TextUtils.isEmpty(plugUrl)) {
                    mView.onPayFailed("下载支付插件失败");
                    return;
                }
                // The file name comes from the URL. The same full path is used to save the file
                // and to install it.
                final String fileName = FileUtil.getFileName(plugUrl);
                DownloadHelper.download(plugUrl, PathConfig.downloadDir + File.separator + fileName, new IProgressListener() {
                    @Override
                    public void onProgressChanged(DownloadFile downloadFile, int state) {
                        // 下载完成
                        if (state == DownloadFile.STATE_COMPLETED) {
                            mView.hideLoading();
                            InstallHelper.getInstance().install(PathConfig.downloadDir + File.separator + fileName);
                            mView.onPayClosed();
                        }
                    }

                    @Override
                    public void onError(DownloadFile downloadFile, int errorCode) {
                        mView.onPayFailed("下载支付插件失败");
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mView.onPayFailed("支付失败(error:001)");
        }
    }

    /**
     * 拉起支付插件
     */
    public final void launchPlugin(String plugPackage, int payType, String payData) {
        if (activity == null) {
            return;
        }
        //拉起对应的activity
        String action = PluginConstants.miniProgramAction;
        // Pay type 16 uses the plain WeChat action. Any other type, such as 20, uses the
        // mini-program action.
        if (payType == 16) {
            action = PluginConstants.weixinAction;
        }
        // The component names the plugin package's own PayActivity, so the launch is explicit.
        ComponentName componentName = new ComponentName(plugPackage, plugPackage + ".PayActivity");
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(PluginConstants.extraPayInfo, payData);//订单支付信息
        intent.setPackage(activity.getPackageName());
        intent.setComponent(componentName);
        activity.startActivity(intent);
        LogUtil.d("weixin plugin pay called plugin");
    }

    public static class PluginConstants {
        public static String weixinAction = "paytype.wx";
        public static String miniProgramAction = "paytype.wx.ipaynow.miniprogram";
        public static String extraPayInfo = "payinfo";
    }

    public static class ResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive when no presenter is waiting are dropped.
            if (current == null) {
                return;
            }
            final String action = intent.getAction();
            if (TextUtils.equals(action, "pay.weixin.plugin.payresult")) {
                // A missing resultCode defaults to -3 and counts as failure. 0 means success and
                // -2 means cancel.
                int resultCode = intent.getIntExtra("resultCode", -3);
                String resultMsg = intent.getStringExtra("resultMsg");
                LogUtil.d("weixin plugin pay onReceive resultCode=" + resultCode + " resultMsg=" + resultMsg);
                if (resultCode == 0) {
                    current.mView.onPaySuccess();
                } else if (resultCode == -2) {
                    current.mView.onPayCancel();
                } else {
                    current.mView.onPayFailed("支付失败");
                }
                // Cleared after one result, so a repeated broadcast is ignored.
                current = null;
            } else if (TextUtils.equals(action, "pay.weixin.ipaynow.miniprogram.plugin.payresult")) {
                final String respCode = intent.getStringExtra("respCode");
                String errorCode = intent.getStringExtra("errorCode");
                String errorMsg = intent.getStringExtra("errorMsg");
                LogUtil.d("weixin miniprogram pay onReceive respCode=" + respCode + " errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // The host activity is brought back to the front first. The result is reported 500
                // ms later, where respCode "00" is success, "02" is cancel and anything else is
                // failure.
                SdkUtils.bringToFront(current.activity);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(respCode, "00")) {
                            current.mView.onPaySuccess();
                        } else if (TextUtils.equals(respCode, "02")) {
                            current.mView.onPayCancel();
                        } else {
                            current.mView.onPayFailed("支付失败");
                        }
                        current = null;
                    }
                }, 500);
            }
        }
    }

}
