package com.brivivia.sdk.ui.widget.loadstateview;

import android.view.View;

/**
 * 在某个视图的位置上显示状态视图（加载中、空、出错）并能恢复原视图
 */
public interface LoadStateView {

    /**
     * 用 view 盖住目标视图，之前显示的状态视图被替换
     */
    void showStateView(View view);

    /**
     * 移除状态视图，恢复目标视图
     */
    void restore();
}
