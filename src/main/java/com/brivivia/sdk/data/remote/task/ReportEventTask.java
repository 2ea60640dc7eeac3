/*
 * Reports one event code together with a caller-supplied user id and parameter string; nothing is
 * read from the reply here.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 事件上报（1 启动、2 崩溃、23 激活、22 统计自报等）
 */
public class ReportEventTask extends BaseTask {
    public static final int OPTYPE = 101;

    public ReportEventTask report(int event, String customUserId, String eventParam) {
        post(OPTYPE, "event", event, "userid", customUserId, "param", eventParam);
        return this;
    }
}
