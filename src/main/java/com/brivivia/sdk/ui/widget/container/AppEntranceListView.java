/*
 * Reuses SdkEntranceListView unchanged, so app entrances get the same four-column rows and the
 * same click handling through JumpRouter.
 */
package com.brivivia.sdk.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 用户中心的盒子APP入口，展示与点击同 SDK 入口（其跳转信息通常交给盒子APP）
 */
public class AppEntranceListView extends SdkEntranceListView {

    public AppEntranceListView(Context context) {
        super(context);
    }

    public AppEntranceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
