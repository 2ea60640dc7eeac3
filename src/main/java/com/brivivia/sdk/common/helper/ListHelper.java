/*
 * Drives a paged list screen on top of a ListPresenter. init() wires the RecyclerView, the
 * optional SwipeRefreshLayout and scroll-to-bottom paging to the presenter. The presenter's
 * results come back through onRefreshSuccess, onLoadMoreSuccess, onNoMoreData and onLoadFailed. A
 * refresh replaces the adapter data and clears noMoreData, while load-more appends. init() must
 * run before any of these callbacks, because it creates stateHelper.
 */
package com.brivivia.sdk.common.helper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.ListPresenter;
import com.brivivia.sdk.common.entity.PageResult;

/**
 * 分页列表的显示：把 Adapter、LayoutManager 装到 RecyclerView 上，下拉刷新、滑到底部加载下一页，
 * 把 Presenter 取回的页放进 Adapter，并在列表位置显示加载中、空、出错的状态视图
 * （状态视图由 Callback 提供）。
 */
public class ListHelper<M> {

    /**
     * 页面对列表的配置
     */
    public interface Callback {
        RecyclerView.LayoutManager getLayoutManager();

        RecyclerView.ItemDecoration getItemDecoration();

        boolean isRefreshEnabled();

        boolean isLoadMoreEnabled();

        /** 创建后是否立即加载第一页 */
        boolean isAutoLoad();

        /** 列表头部视图，没有时为 null */
        View getHeaderView();

        /** 列表底部视图，没有时为 null */
        View getFooterView();

        View createEmptyView();

        View createErrorView();

        View createLoadingView();
    }

    public final Context context;
    public final ListPresenter.ListView<M> listView;
    public final Callback callback;
    public final ListPresenter presenter;
    public final RecyclerView recyclerView;
    public final BaseRecyclerAdapter adapter;
    public final SwipeRefreshLayout refreshLayout;
    /** 加载中时代替 createLoadingView() 显示的布局，-1 为没有 */
    public final int placeholderResId;
    /**
     * Created in init() and null before it, so every method that shows or resets a state view
     * depends on init() having run.
     */
    public LoadStateHelper stateHelper;
    /** 已没有下一页，滑到底部不再加载 */
    public boolean noMoreData;

    public ListHelper(Context context, ListPresenter.ListView<M> listView, Callback callback,
                      ListPresenter presenter, RecyclerView recyclerView, BaseRecyclerAdapter adapter,
                      SwipeRefreshLayout refreshLayout, int placeholderResId) {
        this.context = context;
        this.listView = listView;
        this.callback = callback;
        this.presenter = presenter;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        this.placeholderResId = placeholderResId;
    }

    public ListHelper(Context context, ListPresenter.ListView<M> listView, Callback callback,
                      ListPresenter presenter, RecyclerView recyclerView, BaseRecyclerAdapter adapter,
                      SwipeRefreshLayout refreshLayout) {
        // Passes -1 for no placeholder layout, so showLoading() falls back to
        // Callback.createLoadingView().
        this(context, listView, callback, presenter, recyclerView, adapter, refreshLayout, -1);
    }

    public static RecyclerView.LayoutManager createLayoutManager(boolean vertical) {
        // Uses the framework's application Context instead of a screen Context. reverseLayout is
        // false, so items start at the top or the left.
        return new LinearLayoutManager(FwManager.getContext(),
                vertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
    }

    @SuppressWarnings("unchecked")
    public ListHelper<M> init() {
        // 状态视图盖在下拉刷新布局（没有时为列表）的位置上
        stateHelper = new LoadStateHelper(refreshLayout != null ? refreshLayout : recyclerView);

        recyclerView.setLayoutManager(callback.getLayoutManager());
        RecyclerView.ItemDecoration decoration = callback.getItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        // Forwards clicks to the page's ListView with the item's position and data.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<M>() {
            @Override
            public void onItemClick(int position, M data) {
                listView.onItemClicked(position, data);
            }
        });
        recyclerView.setAdapter(adapter);

        if (refreshLayout != null) {
            // Pull-to-refresh is switched off entirely when the page disables it. The listener
            // refreshes with pull2refresh true and leaves stateHelper alone, so the spinner alone
            // shows progress.
            refreshLayout.setEnabled(callback.isRefreshEnabled());
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    presenter.refresh(true);
                }
            });
        }
        if (callback.isLoadMoreEnabled()) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // Loads the next page only while scrolling down (dy > 0) and once the list
                    // cannot scroll further down. It never loads while a request is in flight or
                    // after onNoMoreData. For example, scrolling up at the bottom has dy < 0 and
                    // does nothing.
                    if (dy > 0 && !view.canScrollVertically(1)
                            && !presenter.isLoading() && !noMoreData) {
                        presenter.loadMore();
                    }
                }
            });
        }
        if (callback.isAutoLoad()) {
            // Shows the loading view first, then requests page one with pull2refresh false, the
            // same sequence as retry().
            showLoading();
            presenter.refresh(false);
        }
        return this;
    }

    private void showLoading() {
        // A positive layout id wins and is inflated afresh on each call. With the default -1, the
        // Callback's loading view is used instead.
        View loadingView = placeholderResId > 0
                ? View.inflate(context, placeholderResId, null) : callback.createLoadingView();
        stateHelper.showView(loadingView);
    }

    @SuppressWarnings("unchecked")
    public void onRefreshSuccess(PageResult<M> result, boolean pull2refresh) {
        // A fresh first page resets paging, so reaching the bottom can load more again. An empty
        // page swaps in the empty view; otherwise the state views are removed.
        stopRefreshing();
        noMoreData = false;
        adapter.setData(result.getList());
        if (result.getList().isEmpty()) {
            stateHelper.showView(callback.createEmptyView());
        } else {
            stateHelper.reset();
        }
    }

    @SuppressWarnings("unchecked")
    public void onLoadMoreSuccess(PageResult<M> result, boolean pull2refresh) {
        // Appends to the existing items and leaves the state views and the refresh spinner as they
        // are.
        adapter.addData(result.getList());
    }

    public void onNoMoreData() {
        noMoreData = true;
    }

    /**
     * 加载失败：列表还没有数据时显示出错视图，有数据时保留
     */
    public void onLoadFailed() {
        // Stops the spinner in both branches, so a failed pull-to-refresh does not keep spinning.
        stopRefreshing();
        if (adapter.getItemCount() == 0) {
            stateHelper.showView(callback.createErrorView());
        }
    }

    public void onItemChanged(int position) {
        // Redraws only the row at that adapter position, without reloading any data.
        adapter.notifyItemChanged(position);
    }

    /**
     * 重新加载第一页（出错视图的点击）
     */
    public void retry() {
        showLoading();
        presenter.refresh(false);
    }

    private void stopRefreshing() {
        // Pages without a SwipeRefreshLayout have no spinner to stop.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
