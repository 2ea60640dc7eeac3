/*
 * Sends statistic events to a remote reporting task on one shared cached thread pool, and retries
 * only the activation event. reportActivate runs ReportEventTask with event 23 and marks
 * activation as reported in ControlConfig on success. On failure it posts message 1001 to
 * retryHandler with a 5 s delay, and the handler's callback calls reportActivate again. Other
 * events go through reportEventWithParams, which ignores the result and does not retry.
 */
package com.brivivia.sdk.common.statistic;

import android.os.Handler;
import android.os.Message;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.data.remote.task.ReportEventTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivateReporter {
    /**
     * Shared by every reportActivate call and never reset here; nextRetry returns 0, 1, 2 for the
     * first three failures (each retried) and 3 for the fourth, so there are at most three retries
     * in all.
     */
    public static int retryCount = 0;

    public static ExecutorService executor = Executors.newCachedThreadPool();

    public static final Handler retryHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // Only message 1001 is handled here; returning false lets the Handler handle any other
            // message itself.
            if (msg.what == 1001) {
                reportActivate();
                return true;
            }
            return false;
        }
    });

    public static int nextRetry() {
        return retryCount++;
    }

    public static Handler getRetryHandler() {
        return retryHandler;
    }

    /**
     * 上报激活
     */
    public static void reportActivate() {
        executor.execute(new Runnable() {
            public void run() {
                try {
                    if (new ReportEventTask().report(23, "0", "").isSuccess()) {
                        LogUtil.d("应用激活上报成功");
                        ControlConfig.getInstance().setHasReportStatisActivation(true);
                    } else if (nextRetry() < 3) {
                        getRetryHandler().sendEmptyMessageDelayed(1001, 5000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报事件
     *
     * @param event 事件类型
     */
    public static void reportEvent(final int event) {
        // Uses the same defaults as the activation call: user id "0" and an empty parameter
        // string.
        reportEventWithParams(event, "0", "");
    }

    /**
     * 上报自定义事件
     *
     * @param event       自定义事件类型
     * @param customUserId  玩家账号id
     * @param eventParam  扩展参数
     */
    public static void reportEventWithParams(final int event, final String customUserId, final String eventParam) {
        executor.execute(new Runnable() {
            public void run() {
                try {
                    new ReportEventTask().report(event, customUserId, eventParam);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
