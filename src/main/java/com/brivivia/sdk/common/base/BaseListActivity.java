/*
 * Base for list screens that hand paging, refresh and load-state handling to a ListHelper.
 * onCreate runs the parent setup first, then initList looks up the RecyclerView and
 * SwipeRefreshLayout, so the layout holding them must be in place once super.onCreate returns.
 * Presenter list callbacks are forwarded to the helper and ignored while it is still null. The
 * create*View hooks build the empty, error and loading views from overridable texts, which default
 * to null. Subclasses supply only createAdapter and may override the defaults: page size 20,
 * refresh, load-more and auto load on, and no header, footer or item decoration.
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

/*
基础列表Activity
 */
public abstract class BaseListActivity<P extends ListPresenter, M> extends BaseTitleActivity<P> implements ListPresenter.ListView<M>, ListHelper.Callback {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public ListHelper<M> listHelper;
    public BaseRecyclerAdapter adapter;

    /**
     * 列表初始化
     */
    public void initList() {
        recyclerView = findViewById(IdRes.recyclerView);
        swipeRefreshLayout = findViewById(IdRes.swipeRefreshLayout);

        adapter = createAdapter();

        // -1 unless a subclass overrides getPlaceholderResId with its own resource.
        int resId = getPlaceholderResId();

        // The activity fills three parameter slots. init() returns the helper itself, and only
        // after this assignment do the forwarding methods stop dropping presenter callbacks.
        listHelper = new ListHelper<M>(this, this, this, mPresenter, recyclerView, adapter, swipeRefreshLayout, resId).init();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return ListHelper.createLayoutManager(true);
    }

    @Override
    public void onRefreshSuccess(PageResult<M> result, boolean pull2refresh) {
        // The null check covers results that arrive before initList has created the helper.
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
        // Read through the ListPresenter.ListView interface; 20 items per page unless overridden.
        return 20;
    }

    @Override
    public void onLoadFailed() {
        if (listHelper != null) {
            listHelper.onLoadFailed();
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.activityList;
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

    public int getPlaceholderResId() {
        return -1;
    }

    /**
     * Called once from initList, before the helper is built, so the adapter exists when ListHelper
     * receives it.
     */
    public abstract BaseRecyclerAdapter createAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList();
    }
}
