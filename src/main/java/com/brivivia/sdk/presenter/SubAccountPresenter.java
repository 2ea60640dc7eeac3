/*
 * Lists and creates sub-accounts for the user held by UserManager, with every request on the
 * background thread. Both MSG_LOAD and MSG_CREATE end in a list request, so a successful create
 * delivers the refreshed list through MSG_LOADED. Any failed step sends MSG_FAILED with that
 * task's message instead, and sendUi wraps each result into a UI message for handleUiMessage.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.common.entity.OpAltAccountInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.task.SubAccountTask;

import java.util.List;

/**
 * 当前账号的小号列表与新建小号
 */
public class SubAccountPresenter extends BaseWorkerPresenter<SubAccountPresenter.SubAccountView> {
    private static final int MSG_LOAD = 1;
    private static final int MSG_CREATE = 2;
    private static final int MSG_LOADED = 11;
    private static final int MSG_FAILED = 12;

    /**
     * Set just before MSG_CREATE is queued and read by the background handler when that message
     * runs.
     */
    private String newName;

    public SubAccountPresenter(SubAccountView view) {
        super(view);
    }

    public void loadSubAccounts() {
        sendEmptyBackgroundMessageDelayed(MSG_LOAD, 0);
    }

    /**
     * 新建小号后重新加载列表
     */
    public void createSubAccount(String name) {
        newName = name;
        sendEmptyBackgroundMessageDelayed(MSG_CREATE, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == MSG_CREATE) {
            SubAccountTask created = new SubAccountTask().create(UserManager.getUserId(), UserManager.getToken(), newName);
            if (!created.isSuccess()) {
                sendUi(MSG_FAILED, created.getMessage());
                // Returns here so a failed create does not also load the list.
                return;
            }
        }
        // MSG_CREATE reaches this check only after a successful create, so the list is reloaded
        // with the new account.
        if (msg.what == MSG_LOAD || msg.what == MSG_CREATE) {
            SubAccountTask task = new SubAccountTask().list(UserManager.getUserId(), UserManager.getToken());
            if (task.isSuccess()) {
                sendUi(MSG_LOADED, task.getList());
            } else {
                sendUi(MSG_FAILED, task.getMessage());
            }
        }
    }

    private void sendUi(int what, Object obj) {
        Message message = obtainUiMessage();
        message.what = what;
        message.obj = obj;
        message.sendToTarget();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == MSG_LOADED) {
            mView.onSubAccountsLoaded((List<OpAltAccountInfo>) msg.obj);
        } else if (msg.what == MSG_FAILED) {
            mView.onRequestFailed((String) msg.obj);
        }
    }

    public interface SubAccountView {
        void onSubAccountsLoaded(List<OpAltAccountInfo> list);

        void onRequestFailed(String msg);
    }
}
