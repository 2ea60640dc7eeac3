package com.brivivia.android.oaid;

import android.content.Context;
import android.os.Build;

/**
 * 通过厂商接口获取 OAID（三方方式，不经 MSA SDK）
 */
public class DeviceID {
    /**
     * 获取 OAID，结果经 getter 返回。
     * 本库未接入任何厂商的 OAID 服务，所以总是回调 onOAIDGetError：设备不支持。
     *
     * @param context 上下文
     * @param getter  结果回调
     */
    public static void getOAID(Context context, IGetter getter) {
        // The error is always reported synchronously on the caller's thread, and onOAIDGetComplete
        // is never called.
        getter.onOAIDGetError(new UnsupportedOperationException(
                "OAID unsupported on this device: " + Build.MANUFACTURER + " " + Build.MODEL));
    }
}
