/*
 * Keeps SDK flags in a named preference store through the inherited put methods, using one lazily
 * built shared instance.
 */
package com.brivivia.sdk.common.utils;

import android.content.Context;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.base.BasePreferenceHelper;

/**
 * SDK 本地设置
 */
public class SdkSettings extends BasePreferenceHelper {
    private static SdkSettings instance;

    public SdkSettings(Context context, String name) {
        super(context, name);
    }

    public static synchronized SdkSettings getInstance() {
        if (instance == null) {
            // Synchronised creation gives every caller this same instance; the context is taken
            // from FwManager on the first call only.
            instance = new SdkSettings(FwManager.getContext(), "btgo_sdk_settings");
        }
        return instance;
    }

    /**
     * 最近一次支付是否在SDK内完成（支付宝、扫码、现在支付）
     */
    public void setLastPayInSdk(boolean inSdk) {
        putBoolean("LAST_PAY_IN_SDK", inSdk);
    }
}
