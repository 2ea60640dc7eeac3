package com.brivivia.android.oaid;

/**
 * OAID 获取结果回调
 */
public interface IGetter {
    /**
     * 获取成功
     *
     * @param result OAID
     */
    void onOAIDGetComplete(String result);

    /**
     * 获取失败
     *
     * @param error 失败原因
     */
    void onOAIDGetError(Exception error);
}
