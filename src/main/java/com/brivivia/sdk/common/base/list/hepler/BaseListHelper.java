/*
 * Default ListHelper that builds each state view through LoadStateHelper.StateViewBuilder,
 * choosing the kind with one of three private codes. Every create call returns a new view. The
 * error view's click calls the screen's Callback.retry, and the empty view reads emptyText at
 * build time.
 */
package com.brivivia.sdk.common.base.list.hepler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.sdk.common.base.list.ListContract;
import com.brivivia.sdk.common.helper.LoadStateHelper;

/**
 * 默认的列表助手：空视图带可设置的提示文字，出错视图点击后重新加载，加载中为通用的加载视图。
 * 子类可覆写任一 create 方法换成自己的视图。
 */
public class BaseListHelper<T> implements ListContract.ViewHelper {

    /** LoadStateHelper.StateViewBuilder 的类型：加载中、空、出错 */
    private static final int STATE_LOADING = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;

    public final RecyclerView recyclerView;
    public final ListContract.Callback callback;
    public String emptyText;

    public BaseListHelper(RecyclerView recyclerView, ListContract.Callback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    /**
     * Affects only empty views built afterwards; views already created keep their old text.
     */
    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    @Override
    public View createEmptyView() {
        return LoadStateHelper.StateViewBuilder.create(STATE_EMPTY).setText(emptyText).build();
    }

    @Override
    public View createErrorView() {
        return LoadStateHelper.StateViewBuilder.create(STATE_ERROR)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the reload back to the owning screen; the helper itself never
                        // reloads data.
                        callback.retry();
                    }
                }).build();
    }

    @Override
    public View createLoadingView() {
        return LoadStateHelper.StateViewBuilder.create(STATE_LOADING).build();
    }
}
