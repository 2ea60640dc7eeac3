/*
 * Fetches the red-point list once. loadRedPoints queues MSG_LOAD, and the background handler runs
 * a RedPointTask and posts its list, or null when the request failed, as MSG_LOADED. The UI
 * handler passes that to the listener and then calls onDestroy on the presenter, so each presenter
 * serves a single load and a new one is needed for the next.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.common.entity.RedPointInfo;
import com.brivivia.sdk.data.remote.task.RedPointTask;

import java.util.List;

/**
 * 从服务端获取一次红点交给监听者（失败时为 null），之后结束
 */
public class RedPointPresenter extends BaseWorkerPresenter<RedPointPresenter.RedPointListener> {
    private static final int MSG_LOAD = 0x10;
    private static final int MSG_LOADED = 0x11;

    public RedPointPresenter(RedPointListener listener) {
        super(listener);
    }

    public void loadRedPoints() {
        sendEmptyBackgroundMessageDelayed(MSG_LOAD, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == MSG_LOAD) {
            RedPointTask task = new RedPointTask().request();
            Message result = obtainUiMessage();
            result.what = MSG_LOADED;
            // The listener gets no error text, only null, so it cannot tell why the load failed.
            result.obj = task.isSuccess() ? task.getRedPoints() : null;
            result.sendToTarget();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == MSG_LOADED) {
            mView.onRedPointChanged((List<RedPointInfo>) msg.obj);
            // One load per presenter: its worker thread ends here.
            onDestroy();
        }
    }

    public interface RedPointListener {
        void onRedPointChanged(List<RedPointInfo> list);

        void onDestroy();
    }
}
