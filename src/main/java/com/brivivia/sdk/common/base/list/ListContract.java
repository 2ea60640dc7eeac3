/*
 * Defines the state-view helper that list screens delegate to and the retry callback that the
 * helper uses to reach the screen. ViewHelper adds no methods, so it can be used anywhere a
 * ListHelper is expected.
 */
package com.brivivia.sdk.common.base.list;

import android.view.View;

/**
 * 列表页面（BaseListActivity、BaseSideListActivity、BaseListFragment）与其列表助手之间的约定。
 */
public interface ListContract {

    /**
     * 列表助手：提供列表位置上的空、出错、加载中状态视图
     */
    interface ListHelper {
        View createEmptyView();

        View createErrorView();

        View createLoadingView();
    }

    /**
     * 整页列表（BaseListActivity）的列表助手
     */
    interface ViewHelper extends ListHelper {
    }

    /**
     * 页面交给列表助手的回调
     */
    interface Callback {
        /** 重新加载第一页 */
        void retry();
    }
}
