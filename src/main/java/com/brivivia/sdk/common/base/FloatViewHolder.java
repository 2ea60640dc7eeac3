package com.brivivia.sdk.common.base;

import android.view.View;

/**
 * 持有悬浮视图的对象（用户中心）：侧边页面切换展开/收起时隐藏、显示它的悬浮视图，
 * 并在状态变化后通知它。
 */
public interface FloatViewHolder {

    /**
     * 悬浮视图，没有时为 null
     */
    View getFloatView();

    /**
     * 侧边面板展开/收起状态已变化（SdkContext.sideOpen）
     */
    void onSideStateChanged();
}
