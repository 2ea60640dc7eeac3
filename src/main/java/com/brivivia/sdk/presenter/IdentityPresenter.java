/*
 * Handles real-name verification on a background thread. submitIdentity shows loading and posts a
 * submit. On success the returned identity state and birth date are written into the current user
 * and saved before the view is told, so later reads of UserManager see them. loadIdentityInfo
 * queries the stored user's state and calls back only when the account is already verified. Each
 * UI message carries the task itself, so the view callbacks read its fields on the UI thread.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserInfoStore;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.task.IdentityTask;

/**
 * 实名认证：查询已提交的实名信息，提交姓名与身份证号
 */
public class IdentityPresenter extends BaseWorkerPresenter<IdentityPresenter.IdentityView> {
    private static final int MSG_SUBMIT = 1;
    private static final int MSG_QUERY = 2;
    private static final int MSG_SUBMITTED = 11;
    private static final int MSG_FAILED = 12;
    private static final int MSG_VERIFIED = 13;

    /**
     * Holds user id, session id, name and id number, in that order, for the background submit;
     * each submit replaces it.
     */
    private String[] submitArgs;

    public IdentityPresenter(IdentityView view) {
        super(view);
    }

    public void submitIdentity(String userId, String sessionId, String realName, String idNumber) {
        submitArgs = new String[]{userId, sessionId, realName, idNumber};
        mView.showLoading();
        sendEmptyBackgroundMessageDelayed(MSG_SUBMIT, 0);
    }

    /**
     * 已实名时以 showVerifiedInfo 回填
     */
    public void loadIdentityInfo() {
        sendEmptyBackgroundMessageDelayed(MSG_QUERY, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == MSG_SUBMIT) {
            // Uses the ids passed to submitIdentity rather than those in UserManager, unlike the
            // query below.
            IdentityTask task = new IdentityTask().submit(submitArgs[0], submitArgs[1], submitArgs[2], submitArgs[3]);
            Message result = obtainUiMessage();
            if (task.isSuccess()) {
                // 实名结果写入当前账号并保存
                UserInfo userInfo = UserManager.getUserInfo();
                // With no current user nothing is stored locally, but the view still gets the
                // success callback.
                if (userInfo != null) {
                    userInfo.setIdentityState(task.getCertificationType());
                    userInfo.setBirthDate(task.getBirthDate());
                    UserInfoStore.saveUser(userInfo);
                }
                result.what = MSG_SUBMITTED;
                result.obj = task;
            } else {
                result.what = MSG_FAILED;
                result.obj = task.getMessage();
            }
            result.sendToTarget();
        } else if (msg.what == MSG_QUERY) {
            IdentityTask task = new IdentityTask().query(UserManager.getUserId(), UserManager.getToken());
            // A failed query and an unverified account both end here with no message, so the
            // view's form stays as it is.
            if (task.isSuccess() && task.getCertificationType() == 1) {
                Message result = obtainUiMessage();
                result.what = MSG_VERIFIED;
                result.obj = task;
                result.sendToTarget();
            }
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_SUBMITTED: {
                IdentityTask task = (IdentityTask) msg.obj;
                mView.onVerifySuccess(task.getCertificationType(), task.getUserName(), task.getCertificationMessage());
                break;
            }
            case MSG_FAILED:
                mView.onRequestFailed((String) msg.obj);
                break;
            case MSG_VERIFIED: {
                IdentityTask task = (IdentityTask) msg.obj;
                mView.showVerifiedInfo(task.getRealName(), task.getIdNumber());
                break;
            }
            default:
                break;
        }
    }

    public interface IdentityView {
        void showLoading();

        void onRequestFailed(String msg);

        void onVerifySuccess(int certificationType, String userName, String certificationMessage);

        void showVerifiedInfo(String name, String idNumber);
    }
}
