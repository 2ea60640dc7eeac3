/*
 * Loads the account's setting data off the UI thread: loadSetting queues MSG_LOAD, the background
 * handler runs a SettingTask request and posts the task itself back as MSG_LOADED, and the UI
 * handler passes it to the view.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.data.remote.task.SettingTask;

/**
 * 个人设置：加载账号的绑定与实名状态
 */
public class PersonalSettingPresenter extends BaseWorkerPresenter<PersonalSettingPresenter.SettingView> {
    private static final int MSG_LOAD = 0x10;
    private static final int MSG_LOADED = 0x11;

    public PersonalSettingPresenter(SettingView view) {
        super(view);
    }

    public void loadSetting() {
        sendEmptyBackgroundMessageDelayed(MSG_LOAD, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == MSG_LOAD) {
            Message result = obtainUiMessage();
            result.what = MSG_LOADED;
            // No success check is made here, so the view gets the task exactly as request()
            // returned it and has to judge the result itself.
            result.obj = new SettingTask().request();
            result.sendToTarget();
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == MSG_LOADED) {
            mView.onSettingLoaded((SettingTask) msg.obj);
        }
    }

    public interface SettingView {
        void onSettingLoaded(SettingTask task);
    }
}
