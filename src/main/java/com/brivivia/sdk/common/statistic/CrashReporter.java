/*
 * Handles uncaught exceptions by building a text report and sending it through ActivateReporter,
 * then hands the exception to the handler that was the default when this object was constructed.
 * The report holds the app name, SDK configuration, device details and the full stack trace.
 */
package com.brivivia.sdk.common.statistic;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.utils.NetWorkUtil;
import com.brivivia.framework.utils.SDCardUtil;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.SdkUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Returns "" for a null throwable or if building fails. Each cause is printed again with its
     * own trace after the top-level trace, and the process id is appended, e.g. "\nPID=1234".
     */
    public final String buildCrashReport(Throwable ex) {
        if (ex == null) {
            return "";
        }
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(buildDeviceInfo(SdkContext.getContext()));
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            String result = writer.toString();
            sb.append("--崩溃日志--\n").append(result);
            return sb.toString() + "\nPID=" + Process.myPid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public final void reportCrash(Throwable ex) {
        if (ex != null) {
            String crashMsg = buildCrashReport(ex);
            if (!TextUtils.isEmpty(crashMsg)) {
                LogUtil.d("crash", crashMsg);
                ActivateReporter.reportEventWithParams(2, "0", crashMsg);
                try {
                    // The calling thread sleeps one second after sending, before uncaughtException
                    // moves on to the previous handler.
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A null throwable is ignored. Otherwise the report is sent first, then the previous
        // handler runs; only after it returns is the default handler cleared and every activity
        // finished. Any exception in these steps is printed and swallowed.
        if (ex != null) {
            try {
                reportCrash(ex);
                defaultHandler.uncaughtException(thread, ex);
                Thread.setDefaultUncaughtExceptionHandler(null);
                SdkUtils.finishAllActivities();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the labelled app and device section that opens each crash report; the SDK version
     * shown is a fixed string.
     */
    public String buildDeviceInfo(Context context) {
        String appInfo = buildAppInfo();
        StringBuilder sb = new StringBuilder();
        sb.append("--游戏名称--\n").append(DensityUtil.getAppName(context)).append("\n");
        sb.append("\n--SDK版本--\n").append("3.0.6").append("\n");
        sb.append("\n--配置信息--\n").append(appInfo).append("\n");
        sb.append("\n--手机信息--\n");
        sb.append("机型：").append(DensityUtil.getModel()).append("\n");
        sb.append("系统：").append(DensityUtil.getSystemVersion()).append("\n");
        sb.append("sdkInt：").append(DensityUtil.getSdkInt()).append("\n");
        sb.append("是否有SD卡：").append(SDCardUtil.hasSDCard()).append("\n");
        sb.append("网络类型：").append(NetWorkUtil.getNetworkType()).append("\n");
        sb.append("分辨率：").append(DensityUtil.getResolution()).append("\n");
        sb.append("可用内存：").append(DensityUtil.getAvailableMemory()).append("\n");
        sb.append("总内存：").append(SDCardUtil.getTotalInternalMemorySize()).append("\n");
        sb.append("机器码：").append(DensityUtil.getDeviceCode()).append("\n");
        return sb.toString();
    }

    /**
     * Needs no Context. If an SdkContext call throws, the lines appended before the failure are
     * still returned.
     */
    public static String buildAppInfo() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("AppId=").append(SdkContext.getAppId()).append("\n");
            sb.append("AppKey=").append(SdkContext.getAppKey()).append("\n");
            sb.append("ChannelId=").append(SdkContext.getChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
