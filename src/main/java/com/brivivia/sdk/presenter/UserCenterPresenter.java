/*
 * Loads the user center in one background pass. It posts a show-loading message, requests and
 * applies the config and posts the config task, then requests the entrance list and posts that
 * task. The constructor queues the first pass, so callers need not call requestData to start;
 * later calls reload. All three messages go to the same UI handler in order, so showLoading comes
 * before onUserInfoLoaded, which comes before onEntranceListLoaded.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.data.remote.task.ConfigTask;
import com.brivivia.sdk.data.remote.task.EntranceTask;

/**
 * 用户中心：先取配置与账号信息，再取入口列表。创建时即开始第一次加载
 */
public class UserCenterPresenter extends BaseWorkerPresenter<UserCenterPresenter.Callback> {
    private static final int MSG_LOAD = 0x10;
    private static final int MSG_SHOW_LOADING = 0x20;
    private static final int MSG_CONFIG_LOADED = 0x21;
    private static final int MSG_ENTRANCE_LOADED = 0x22;

    public UserCenterPresenter(Callback callback) {
        super(callback);
        requestData();
    }

    public void requestData() {
        sendEmptyBackgroundMessageDelayed(MSG_LOAD, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == MSG_LOAD) {
            sendEmptyUiMessage(MSG_SHOW_LOADING);
            ConfigTask configTask = new ConfigTask().request();
            if (configTask.isSuccess()) {
                // The config is applied only on success, and before the UI is told, so refreshUser
                // runs after the new data is in place.
                configTask.applyConfig();
            }
            Message configMsg = obtainUiMessage();
            configMsg.what = MSG_CONFIG_LOADED;
            configMsg.obj = configTask;
            configMsg.sendToTarget();

            Message entranceMsg = obtainUiMessage();
            entranceMsg.what = MSG_ENTRANCE_LOADED;
            // The entrance request starts only after the config message is posted, so the page can
            // show user info while it waits.
            entranceMsg.obj = new EntranceTask().request();
            entranceMsg.sendToTarget();
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_SHOW_LOADING:
                mView.showLoading();
                break;
            case MSG_CONFIG_LOADED:
                ConfigTask configTask = (ConfigTask) msg.obj;
                if (configTask.isSuccess()) {
                    mView.refreshUser();
                }
                // Called on failure too, so the callback has to check the task's own result.
                mView.onUserInfoLoaded(configTask);
                break;
            case MSG_ENTRANCE_LOADED:
                mView.onEntranceListLoaded((EntranceTask) msg.obj);
                break;
        }
    }

    public interface Callback {
        void showLoading();

        void refreshUser();

        void onUserInfoLoaded(ConfigTask task);

        void onEntranceListLoaded(EntranceTask task);
    }
}
