/*
 * Side-panel list screen that takes its list's empty, error and loading views from a helper
 * instead of building them itself. initList finds the RecyclerView, builds the helper with it,
 * then runs the parent setup; the three create*View overrides forward to that helper.
 */
package com.brivivia.sdk.common.base.list;

import android.view.View;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.hepler.BaseListHelper;
import com.brivivia.sdk.common.base.list.hepler.ListPresenter;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;

/**
 * 侧边面板列表。列表的加载与显示同 common.base.BaseSideListActivity，空、出错、加载中视图
 * 来自 createListHelper() 给出的列表助手。
 */
public abstract class BaseSideListActivity<P extends ListPresenter, M>
        extends com.brivivia.sdk.common.base.BaseSideListActivity<P, M> {

    public ListContract.ListHelper viewHelper;
    /**
     * Given to the helper so that tapping the error view reaches retry(), which passes the reload
     * to the inherited listHelper.
     */
    public final ListContract.Callback listCallback = new ListContract.Callback() {
        @Override
        public void retry() {
            listHelper.retry();
        }
    };

    @Override
    public abstract BaseRecyclerAdapter<M, ?> createAdapter();

    /**
     * Override to supply another helper; it is called from initList after recyclerView is
     * assigned.
     */
    public ListContract.ListHelper createListHelper() {
        return new BaseListHelper<M>(recyclerView, listCallback);
    }

    @Override
    public void initList() {
        recyclerView = findViewById(IdRes.recyclerView);
        // Must follow the findViewById above, because the default helper captures recyclerView at
        // construction.
        viewHelper = createListHelper();
        // Runs after viewHelper is set, so the create*View methods below have a helper if the
        // parent setup calls them.
        super.initList();
    }

    @Override
    public View createEmptyView() {
        return viewHelper.createEmptyView();
    }

    @Override
    public View createErrorView() {
        return viewHelper.createErrorView();
    }

    @Override
    public View createLoadingView() {
        return viewHelper.createLoadingView();
    }
}
