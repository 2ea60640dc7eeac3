package com.brivivia.framework.download.core;

/**
 * 下载进度回调（主线程）
 */
public interface IProgressListener {

    /**
     * @param state DownloadFile.STATE_DOWNLOADING（下载中）或 DownloadFile.STATE_COMPLETED（5，下载完成）
     */
    void onProgressChanged(DownloadFile downloadFile, int state);

    /**
     * @param errorCode 服务器返回的非 2xx 状态码，或 DownloadFile.ERROR_IO（连接、读写失败）
     */
    void onError(DownloadFile downloadFile, int errorCode);
}
