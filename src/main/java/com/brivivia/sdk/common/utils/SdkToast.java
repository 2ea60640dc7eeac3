package com.brivivia.sdk.common.utils;

/**
 * SDK 提示：按当前侧边方向显示 Toast（MessageUtil.showAuto）
 */
public class SdkToast {

    public static void show(String msg) {
        MessageUtil.showAuto(msg);
    }
}
