/*
 * Fetches VIP info for the user held by UserManager on the background thread and reports back on
 * the UI handler. On success it sends the VipInfo object with MSG_SUCCESS; otherwise it sends a
 * bare MSG_FAILED.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.common.entity.VipInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.task.VipInfoTask;

/**
 * 会员中心信息
 */
public class VipPresenter extends BaseWorkerPresenter<VipPresenter.VipV> {
    private static final int MSG_LOAD = 0x10;
    private static final int MSG_SUCCESS = 0x20;
    private static final int MSG_FAILED = 0x21;

    public VipPresenter(VipV view) {
        super(view);
    }

    public void requestVipInfo() {
        sendEmptyBackgroundMessageDelayed(MSG_LOAD, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == MSG_LOAD) {
            // User id and token are read when the background message runs, not when requestVipInfo
            // is called.
            VipInfoTask task = new VipInfoTask().request(UserManager.getUserId(), UserManager.getToken());
            if (task.isSuccess()) {
                Message message = obtainUiMessage();
                message.what = MSG_SUCCESS;
                message.obj = task.getVipInfo();
                message.sendToTarget();
            } else {
                // No error text goes with a failure, so the view only learns that the load failed.
                sendEmptyUiMessage(MSG_FAILED);
            }
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == MSG_SUCCESS) {
            mView.onGetVipInfoSuccess((VipInfo) msg.obj);
        } else if (msg.what == MSG_FAILED) {
            mView.onGetVipInfoFailed();
        }
    }

    public interface VipV {
        void onGetVipInfoSuccess(VipInfo info);

        void onGetVipInfoFailed();
    }
}
