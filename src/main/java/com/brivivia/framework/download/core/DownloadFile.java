/*
 * A single download run on a worker thread. run() performs a blocking HTTP GET and streams the
 * body into path through an 8 KB buffer. Callbacks are posted to the main looper:
 * STATE_DOWNLOADING each time the whole percent changes, then STATE_COMPLETED. Errors are reported
 * as the non-2xx status code, or ERROR_IO after any IOException, in which case the partial file is
 * deleted.
 */
package com.brivivia.framework.download.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一个下载任务：HTTP GET 地址内容写入本地文件，进度与结果回调到主线程。
 * run() 阻塞执行，须放在工作线程。
 */
public class DownloadFile implements Runnable {
    /** 下载中（进度每变化 1% 回调一次） */
    public static final int STATE_DOWNLOADING = 3;
    /** 下载完成 */
    public static final int STATE_COMPLETED = 5;
    /** 连接或读写失败 */
    public static final int ERROR_IO = -1;

    /**
     * One handler shared by all downloads; it posts to the main looper, so listener callbacks
     * always run on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String url;
    private final String path;
    private final IProgressListener listener;

    public DownloadFile(String url, String path, IProgressListener listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        File file = new File(path);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // A non-2xx status is passed to onError as the code itself, and no file is created.
            if (code < 200 || code >= 300) {
                notifyError(code);
                return;
            }
            // -1 when the length is unknown; then no progress is posted, only completion.
            long total = connection.getContentLength();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // For example, with total 200000 and 8192 bytes done, percent is 4. The
                        // callback carries only the state, not the percent.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            notifyProgress(STATE_DOWNLOADING);
                        }
                    }
                }
            } finally {
                // Runs even when a read or write throws, then the catch below deletes the partial
                // file.
                out.close();
                in.close();
            }
            notifyProgress(STATE_COMPLETED);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            notifyError(ERROR_IO);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * No listener means no callbacks; the download still runs.
     */
    private void notifyProgress(final int state) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgressChanged(DownloadFile.this, state);
            }
        });
    }

    private void notifyError(final int errorCode) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(DownloadFile.this, errorCode);
            }
        });
    }
}
