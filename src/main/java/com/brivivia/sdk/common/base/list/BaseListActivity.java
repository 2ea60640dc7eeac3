/*
 * Extends the shared list activity with a RecyclerView found by id and a view helper that supplies
 * the empty, error and loading views. The state view methods all read mViewHelper, so they only
 * work once initList has assigned it.
 */
package com.brivivia.sdk.common.base.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.hepler.BaseListHelper;
import com.brivivia.sdk.common.base.list.hepler.ListPresenter;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;

/**
 * 带标题栏的整页列表。列表的加载与显示同 common.base.BaseListActivity，空、出错、加载中视图
 * 来自 createListHelper() 给出的列表助手；列表建好后调用 setupViews()。
 */
public abstract class BaseListActivity<P extends ListPresenter, M>
        extends com.brivivia.sdk.common.base.BaseListActivity<P, M> {

    public RecyclerView mRecyclerView;
    public ListContract.ViewHelper mViewHelper;
    /**
     * Retry from an empty or error view goes to the inherited listHelper.
     */
    public final ListContract.Callback mListCallback = new ListContract.Callback() {
        @Override
        public void retry() {
            listHelper.retry();
        }
    };

    @Override
    public abstract BaseRecyclerAdapter<M, ?> createAdapter();

    /**
     * Override to supply other state views; the default is built around mRecyclerView, so it must
     * run after that field is set.
     */
    public ListContract.ViewHelper createListHelper() {
        return new BaseListHelper<M>(mRecyclerView, mListCallback);
    }

    /**
     * 列表建好后调用，子类在此设置标题等
     */
    public void setupViews() {
    }

    @Override
    public void initList() {
        // The RecyclerView is found and the helper created before super.initList, and setupViews
        // runs only after it.
        mRecyclerView = findViewById(IdRes.recyclerView);
        mViewHelper = createListHelper();
        super.initList();
        setupViews();
    }

    @Override
    public View createEmptyView() {
        return mViewHelper.createEmptyView();
    }

    @Override
    public View createErrorView() {
        return mViewHelper.createErrorView();
    }

    @Override
    public View createLoadingView() {
        return mViewHelper.createLoadingView();
    }
}
