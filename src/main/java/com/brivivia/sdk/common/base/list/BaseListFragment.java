/*
 * Wires a paginated list into a fragment: the presenter reports page results through the ListView
 * callbacks implemented here, and each one is forwarded to a ListHelper that drives the
 * RecyclerView, adapter and swipe refresh layout. The overrides for layout manager, decoration,
 * header, footer, feature flags and state views set how that list is built. Presenter and adapter
 * exist from onCreate, views and helpers from onViewCreated, so callbacks that reach listHelper
 * need the view to have been created.
 */
package com.brivivia.sdk.common.base.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.hepler.BaseListHelper;
import com.brivivia.sdk.common.base.list.hepler.ListPresenter;
import com.brivivia.sdk.common.entity.PageResult;
import com.brivivia.sdk.common.helper.ListHelper;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;

/**
 * 分页列表 Fragment：onCreate 中创建 Presenter 与 Adapter（子类先读好参数再调 super），
 * onViewCreated 中装好列表并开始加载第一页。空、出错、加载中视图来自 createListHelper()。
 */
public abstract class BaseListFragment<P extends ListPresenter, M> extends BaseFragment
        implements com.brivivia.sdk.common.base.ListPresenter.ListView<M>, ListHelper.Callback {

    /**
     * Created in onCreate and destroyed in onDestroy; null when initPresenter returns null.
     */
    public P mPresenter;
    public BaseRecyclerAdapter<M, ?> adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ListHelper<M> listHelper;
    /**
     * Supplies the empty, error and loading views; assigned in onViewCreated from
     * createListHelper.
     */
    public ListContract.ListHelper viewHelper;
    /**
     * Retry taps in a state view are forwarded to listHelper.
     */
    public final ListContract.Callback listCallback = new ListContract.Callback() {
        @Override
        public void retry() {
            listHelper.retry();
        }
    };

    public abstract P initPresenter();

    public abstract BaseRecyclerAdapter<M, ?> createAdapter();

    /**
     * Called after recyclerView is assigned in onViewCreated, so the default helper gets the real
     * list view.
     */
    public ListContract.ListHelper createListHelper() {
        return new BaseListHelper<M>(recyclerView, listCallback);
    }

    /**
     * 列表项点击
     */
    public void onItemClick(int position, M data) {
    }

    /**
     * 布局须含 recyclerView 与 swipeRefreshLayout，且后者不是根视图（状态视图要在它的父布局里替换它）
     */
    @Override
    public int getLayoutResId() {
        return LayoutIds.fragmentList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter first, then the adapter; neither has views at this point.
        mPresenter = initPresenter();
        adapter = createAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(IdRes.recyclerView);
        refreshLayout = view.findViewById(IdRes.swipeRefreshLayout);
        // Created before the ListHelper, so viewHelper is already set whenever the helper asks for
        // state views.
        viewHelper = createListHelper();
        // The fragment is passed in two argument positions, in line with the two interfaces it
        // implements; init() returns the helper kept in listHelper.
        listHelper = new ListHelper<M>(getActivity(), this, this, mPresenter, recyclerView, adapter,
                refreshLayout).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Destroyed with the fragment rather than with its view, matching creation in
            // onCreate.
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onRefreshSuccess(PageResult<M> result, boolean pull2refresh) {
        // listHelper does the update; it is null until onViewCreated.
        listHelper.onRefreshSuccess(result, pull2refresh);
    }

    @Override
    public void onLoadMoreSuccess(PageResult<M> result, boolean pull2refresh) {
        // Routed through onLoadSuccess so subclasses can override that hook for appended pages.
        onLoadSuccess(result, pull2refresh);
    }

    /**
     * 下一页已加载
     */
    public void onLoadSuccess(PageResult<M> result, boolean pull2refresh) {
        listHelper.onLoadMoreSuccess(result, pull2refresh);
    }

    @Override
    public void onNoMoreData() {
        listHelper.onNoMoreData();
    }

    @Override
    public void onLoadFailed() {
        listHelper.onLoadFailed();
    }

    @Override
    public int getPageSize() {
        // Twenty items per page; the presenter reads this on its background thread for each
        // request.
        return 20;
    }

    @Override
    public void onItemClicked(int position, M data) {
        onItemClick(position, data);
    }

    @Override
    public void onItemChanged(int position) {
        listHelper.onItemChanged(position);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Passes true to ListHelper.createLayoutManager; override to use another layout manager.
        return ListHelper.createLayoutManager(true);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public boolean isRefreshEnabled() {
        // isRefreshEnabled, isLoadMoreEnabled and isAutoLoad all return true by default; override
        // one to turn it off.
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }

    /**
     * No header or footer by default.
     */
    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public View createEmptyView() {
        // These depend on viewHelper, so they return views only after onViewCreated.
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
