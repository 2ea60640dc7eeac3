/*
 * Loads customer-service info on the background thread and signals the callback before and after.
 * MSG_STARTED is posted before the request, and MSG_FINISHED after it whether or not info came
 * back. The result itself travels only through AppConfig2, which is written before MSG_FINISHED is
 * sent, so the callback reads the fresh value there.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.data.remote.task.ServiceInfoTask;

/**
 * 客服信息：加载成功后存入 AppConfig2，页面在 onLoadFinished 中重新读取（失败时仍为 null）
 */
public class ServiceCenterPresenter extends BaseWorkerPresenter<ServiceCenterPresenter.Callback> {
    private static final int MSG_LOAD = 0x10;
    private static final int MSG_STARTED = 0x20;
    private static final int MSG_FINISHED = 0x21;

    public ServiceCenterPresenter(Callback callback) {
        super(callback);
    }

    public void loadServiceInfo() {
        sendEmptyBackgroundMessageDelayed(MSG_LOAD, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == MSG_LOAD) {
            sendEmptyUiMessage(MSG_STARTED);
            // A null result leaves whatever AppConfig2 already held, so a failed reload keeps
            // earlier info in place.
            ServiceInfo serviceInfo = new ServiceInfoTask().request().getServiceInfo();
            if (serviceInfo != null) {
                AppConfig2.getInstance().setServiceInfo(serviceInfo);
            }
            sendEmptyUiMessage(MSG_FINISHED);
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == MSG_STARTED) {
            mView.onLoadStarted();
        } else if (msg.what == MSG_FINISHED) {
            mView.onLoadFinished();
        }
    }

    public interface Callback {
        void onLoadFinished();

        void onLoadStarted();
    }
}
