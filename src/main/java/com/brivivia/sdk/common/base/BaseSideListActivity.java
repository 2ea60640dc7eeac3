/*
 * Side-panel counterpart of the plain list activity: the list layout is inflated into the side
 * panel through getContentLayoutResId, and initList finds the RecyclerView and SwipeRefreshLayout
 * in it. The onCreate chain runs the side setup, then the title views, then initList, so the list
 * views exist before the ListHelper is built. Presenter list callbacks are forwarded to the helper
 * and dropped while it is null. State views are built from overridable texts that default to null,
 * and subclasses supply createAdapter while page size defaults to 20.
 */
package com.brivivia.sdk.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.PageResult;
import com.brivivia.sdk.common.helper.ListHelper;
import com.brivivia.sdk.common.helper.LoadStateHelper;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;

public abstract class BaseSideListActivity<P extends ListPresenter, M> extends BaseSideTitleActivity<P> implements ListPresenter.ListView<M>, ListHelper.Callback {

    public SwipeRefreshLayout refreshLayout;
    public ListHelper<M> listHelper;
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return ListHelper.createLayoutManager(true);
    }

    @Override
    public void onRefreshSuccess(PageResult<M> result, boolean pull2refresh) {
        // The null check covers presenter results that arrive before initList has assigned the
        // helper.
        if (listHelper != null) {
            listHelper.onRefreshSuccess(result, pull2refresh);
        }
    }

    @Override
    public void onLoadMoreSuccess(PageResult<M> result, boolean pull2refresh) {
        if (listHelper != null) {
            listHelper.onLoadMoreSuccess(result, pull2refresh);
        }
    }

    @Override
    public void onNoMoreData() {
        if (listHelper != null) {
            listHelper.onNoMoreData();
        }
    }

    @Override
    public int getPageSize() {
        // 20 items per page unless overridden.
        return 20;
    }

    @Override
    public int getContentLayoutResId() {
        // BaseSideActivity inflates this layout into the content container, which is where
        // initList looks for the list views.
        return LayoutIds.sideList;
    }

    @Override
    public void onLoadFailed() {
        if (listHelper != null) {
            listHelper.onLoadFailed();
        }
    }

    @Override
    public void onItemClicked(int position, M data) {
        // 子类实现
    }

    @Override
    public void onItemChanged(int position) {
        if (listHelper != null) {
            listHelper.onItemChanged(position);
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public View createEmptyView() {
        return LoadStateHelper.StateViewBuilder.create(1)
                .setText(getEmptyText()).build();
    }

    @Override
    public View createErrorView() {
        return LoadStateHelper.StateViewBuilder.create(2)
                .setText(getErrorText()).setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listHelper.retry();
                    }
                }).build();
    }

    @Override
    public View createLoadingView() {
        return LoadStateHelper.StateViewBuilder.create(0)
                .setText(getLoadingText()).build();
    }

    public String getEmptyText() {
        return null;
    }

    public String getLoadingText() {
        return null;
    }

    public String getErrorText() {
        return null;
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Called once from initList, before the helper is created.
     */
    public abstract BaseRecyclerAdapter createAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList();
    }

    public void initList() {
        recyclerView = findViewById(IdRes.recyclerView);
        refreshLayout = findViewById(IdRes.swipeRefreshLayout);
        adapter = createAdapter();
        // Unlike the plain list activity, no placeholder resource is passed; init() returns the
        // helper that the forwarding methods use.
        listHelper = new ListHelper<>(this, this, this, mPresenter,
                recyclerView, adapter, refreshLayout).init();
    }
}
