/*
 * Starts the asynchronous OAID lookup through the shared OaidHelper singleton at SDK start-up.
 * When the lookup completes it only logs both identifiers, and readers fetch the values from
 * OaidHelper afterwards.
 */
package com.brivivia.sdk.common.helper;

import android.content.Context;

import com.brivivia.framework.debug.LogUtil;

/**
 * 设备标识：SDK 初始化时开始获取 OAID 等（结果留在 OaidHelper 中供统计读取）
 */
public final class SdkDeviceHelper {

    private SdkDeviceHelper() {
    }

    public static void init(Context context) {
        final OaidHelper helper = OaidHelper.getInstance();
        helper.requestIds(context, new OaidHelper.OaidCallback() {
            @Override
            public void onComplete() {
                LogUtil.d("--device ids ready. oaid=" + helper.getOaid() + ", thirdOaid=" + helper.getThirdOaid());
            }
        });
    }
}
