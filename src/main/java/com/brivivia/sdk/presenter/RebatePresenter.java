/*
 * Runs three rebate requests (apply, record detail and intro), each queued as a background message
 * whose handler calls the matching task and posts one UI message back. Arguments reach the
 * background handler through volatile fields, because the public methods and the handler run on
 * different threads. Each request has its own success message, but all failures share MSG_FAILED
 * with the task's message text, so the view cannot tell which request failed. After the first
 * successful load, the intro is kept in AppConfig2.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.RebateIntroInfo;
import com.brivivia.sdk.common.entity.RebateRecordInfo;
import com.brivivia.sdk.data.remote.task.ApplyRebateTask;
import com.brivivia.sdk.data.remote.task.RebateDetailTask;
import com.brivivia.sdk.data.remote.task.RebateIntroTask;

/**
 * 返利：提交申请、申请详情、返利说明。请求在后台线程进行，结果回到主线程告知页面。
 */
public class RebatePresenter extends BaseWorkerPresenter<RebatePresenter.RebateView> {
    private static final int MSG_APPLY = 0x10;
    private static final int MSG_DETAIL = 0x11;
    private static final int MSG_INTRO = 0x12;

    private static final int MSG_APPLY_SUCCESS = 0x20;
    private static final int MSG_DETAIL_LOADED = 0x21;
    private static final int MSG_INTRO_LOADED = 0x22;
    private static final int MSG_FAILED = 0x23;

    /**
     * Holds the apply strings in the order rebateId, orderNo, recordId, serverName, roleName,
     * roleId, remark; optType is kept apart in applyOptType because it is an int. These fields are
     * read when MSG_APPLY is handled, not when apply is called, so a second call before then
     * replaces them.
     */
    private volatile String[] applyArgs;
    private volatile int applyOptType;
    private volatile String detailId;

    public RebatePresenter(RebateView view) {
        super(view);
    }

    public void apply(String rebateId, String orderNo, String recordId, int optType,
                      String serverName, String roleName, String roleId, String remark) {
        applyArgs = new String[]{rebateId, orderNo, recordId, serverName, roleName, roleId, remark};
        applyOptType = optType;
        sendEmptyBackgroundMessageDelayed(MSG_APPLY, 0);
    }

    public void loadDetail(String recordId) {
        detailId = recordId;
        sendEmptyBackgroundMessageDelayed(MSG_DETAIL, 0);
    }

    /**
     * 已取得的返利说明直接给出，否则向服务端请求并存入 AppConfig2
     */
    public void loadIntro() {
        RebateIntroInfo intro = AppConfig2.getInstance().getRebateIntroInfo();
        if (intro != null) {
            // On a cache hit the view is called at once on the caller's thread and no request is
            // made.
            mView.onIntroLoaded(intro);
            return;
        }
        sendEmptyBackgroundMessageDelayed(MSG_INTRO, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // Obtained before the switch; for an unknown what, the default branch returns without
        // sending it.
        Message result = obtainUiMessage();
        switch (msg.what) {
            case MSG_APPLY: {
                String[] args = applyArgs;
                // optType goes back in as the fourth argument, between recordId (args[2]) and
                // serverName (args[3]).
                ApplyRebateTask task = new ApplyRebateTask().request(args[0], args[1], args[2], applyOptType,
                        args[3], args[4], args[5], args[6]);
                if (task.isSuccess()) {
                    result.what = MSG_APPLY_SUCCESS;
                } else {
                    result.what = MSG_FAILED;
                    result.obj = task.getMessage();
                }
                break;
            }
            case MSG_DETAIL: {
                RebateDetailTask task = new RebateDetailTask().request(detailId);
                if (task.isSuccess()) {
                    result.what = MSG_DETAIL_LOADED;
                    result.obj = task.getRecord();
                } else {
                    result.what = MSG_FAILED;
                    result.obj = task.getMessage();
                }
                break;
            }
            case MSG_INTRO: {
                RebateIntroTask task = new RebateIntroTask().request();
                if (task.isSuccess()) {
                    // Storing the intro here sends later loadIntro calls down the cached branch.
                    AppConfig2.getInstance().setRebateIntroInfo(task.getIntro());
                    result.what = MSG_INTRO_LOADED;
                    result.obj = task.getIntro();
                } else {
                    result.what = MSG_FAILED;
                    result.obj = task.getMessage();
                }
                break;
            }
            default:
                return;
        }
        result.sendToTarget();
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_APPLY_SUCCESS:
                mView.onApplySuccess();
                break;
            case MSG_DETAIL_LOADED:
                mView.onDetailLoaded((RebateRecordInfo) msg.obj);
                break;
            case MSG_INTRO_LOADED:
                mView.onIntroLoaded((RebateIntroInfo) msg.obj);
                break;
            // Shared by all three requests; msg.obj is the failed task's message string.
            case MSG_FAILED:
                mView.onRequestFailed((String) msg.obj);
                break;
            default:
                break;
        }
    }

    public interface RebateView {
        void onApplySuccess();

        void onDetailLoaded(RebateRecordInfo info);

        void onIntroLoaded(RebateIntroInfo info);

        void onRequestFailed(String message);
    }
}
