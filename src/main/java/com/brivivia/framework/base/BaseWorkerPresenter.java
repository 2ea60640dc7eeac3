/*
 * Presenter with a lazily started worker thread. Background work is posted as messages and handled
 * in handleBackgroundMessage. Results go back as messages to the main thread and are handled in
 * handleUiMessage. onDestroy sets destroyed, clears both queues and quits the thread; after that,
 * neither handler passes messages on.
 */
package com.brivivia.framework.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * 带后台线程的 Presenter：耗时工作（网络请求）以消息发到后台线程，在 handleBackgroundMessage
 * 中处理；结果以消息发回主线程，在 handleUiMessage 中更新界面（mView）。
 * 后台线程在第一次发消息时创建，onDestroy 时退出，之后不再向界面投递消息。
 */
public class BaseWorkerPresenter<V> extends BasePresenter {

    public V mView;

    private HandlerThread workerThread;
    private Handler backgroundHandler;
    private final Handler uiHandler;
    /**
     * Volatile because both the worker thread and the main thread read it, while onDestroy writes
     * it.
     */
    private volatile boolean destroyed;

    public BaseWorkerPresenter(V view) {
        this.mView = view;
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages already queued when onDestroy runs, or sent afterwards through
                // sendEmptyUiMessage, are dropped here.
                if (!destroyed) {
                    handleUiMessage(msg);
                }
            }
        };
    }

    /**
     * Synchronized with the teardown block in onDestroy, so the thread is created once and never
     * at the same moment it is being cleared.
     */
    private synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            workerThread = new HandlerThread(getClass().getSimpleName());
            workerThread.start();
            backgroundHandler = new Handler(workerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (!destroyed) {
                        handleBackgroundMessage(msg);
                    }
                }
            };
        }
        return backgroundHandler;
    }

    /**
     * 后台线程处理消息
     */
    public void handleBackgroundMessage(Message msg) {
    }

    /**
     * 主线程处理消息
     */
    public void handleUiMessage(Message msg) {
    }

    public void sendEmptyBackgroundMessageDelayed(int what, long delayMillis) {
        // After destroy, no message is queued and no new thread is started.
        if (!destroyed) {
            getBackgroundHandler().sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    public void sendEmptyUiMessage(int what) {
        uiHandler.sendEmptyMessage(what);
    }

    /**
     * 取得发往主线程的消息，填好后 sendToTarget
     */
    public Message obtainUiMessage() {
        return uiHandler.obtainMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the queues are cleared, so a message that is already being dispatched sees
        // the flag and is skipped.
        destroyed = true;
        uiHandler.removeCallbacksAndMessages(null);
        synchronized (this) {
            if (workerThread != null) {
                backgroundHandler.removeCallbacksAndMessages(null);
                workerThread.quit();
                workerThread = null;
                backgroundHandler = null;
            }
        }
    }
}
