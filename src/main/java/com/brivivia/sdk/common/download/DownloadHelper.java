/*
 * Queues file downloads as DownloadFile tasks on a static ExecutorService chosen in init. Both
 * methods lock on the class, so download never sees an executor that a concurrent init has only
 * half set.
 */
package com.brivivia.sdk.common.download;

import android.content.Context;

import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.download.core.IProgressListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 下载入口：任务在后台线程依次执行，回调在主线程
 */
public final class DownloadHelper {
    private static ExecutorService executor;

    private DownloadHelper() {
    }

    /**
     * 须在 download 之前调用
     *
     * @param downloadExecutor 执行下载的线程池；为 null 时使用单线程顺序下载
     */
    public static synchronized void init(Context context, ExecutorService downloadExecutor) {
        executor = downloadExecutor != null ? downloadExecutor : Executors.newSingleThreadExecutor();
    }

    /**
     * 把 url 下载到 path（覆盖已有文件）
     */
    public static synchronized void download(String url, String path, IProgressListener listener) {
        // Throws NullPointerException if init has not run yet, because executor is still null.
        executor.execute(new DownloadFile(url, path, listener));
    }
}
