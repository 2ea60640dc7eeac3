/*
 * Fetches customer-service details without user credentials and turns the reply data into a
 * ServiceInfo only when the request succeeded.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.data.remote.BaseTask;
import com.google.gson.Gson;

/**
 * 获取客服信息
 */
public class ServiceInfoTask extends BaseTask {
    public static final int OPTYPE = 604;

    public ServiceInfoTask request() {
        post(OPTYPE);
        return this;
    }

    /**
     * @return 失败时为 null
     */
    public ServiceInfo getServiceInfo() {
        return isSuccess() ? new Gson().fromJson(data.toString(), ServiceInfo.class) : null;
    }
}
