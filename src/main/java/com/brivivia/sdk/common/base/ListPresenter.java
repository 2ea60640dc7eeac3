/*
 * Runs each page request as a message on the presenter's background thread and returns the outcome
 * as a UI message, with the view callback chosen by the page number the server returns. The target
 * page and refresh flag are stored in fields before the background message is sent, and the reply
 * carries the refresh flag in arg1. page and hasMore change only on successful results on the UI
 * side, while loading is cleared on any UI message.
 */
package com.brivivia.sdk.common.base;

import android.os.Message;

import com.brivivia.framework.base.BaseWorkerPresenter;
import com.brivivia.sdk.common.entity.PageResult;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.task.PageListTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 分页列表的 Presenter：在后台线程向服务端取页，结果交给 ListView。
 * 请求的操作号为页面 addParam("optype", ...) 给出的值，没有时为 listCode；
 * needLogin 为 true 时带上当前账号的 userid 与 token。
 */
public class ListPresenter<M> extends BaseWorkerPresenter<ListPresenter.ListView<M>> {

    /**
     * MSG_LOAD goes to the background handler; MSG_LOADED and MSG_FAILED come back on the UI side.
     */
    private static final int MSG_LOAD = 1;
    private static final int MSG_LOADED = 2;
    private static final int MSG_FAILED = 3;

    public final Class<M> itemClass;
    public final int listCode;
    public final boolean needLogin;
    /**
     * Insertion-ordered extra request fields, copied for each request, so a change takes effect on
     * the next load.
     */
    public final Map<String, Object> params = new LinkedHashMap<>();

    /** 已加载的页码，0 为未加载 */
    public int page;
    /**
     * Set when a load is queued and cleared when any UI message arrives; only loadMore checks it,
     * refresh does not.
     */
    public boolean loading;
    public boolean hasMore = true;
    private boolean loadingPull2refresh;
    /**
     * Target page and refresh flag of the latest load call, read by the background step when it
     * runs.
     */
    private int loadingPage;

    public ListPresenter(ListView<M> view, Class<M> itemClass, int listCode, boolean needLogin) {
        super(view);
        this.itemClass = itemClass;
        this.listCode = listCode;
        this.needLogin = needLogin;
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 重新加载第一页
     *
     * @param pull2refresh 是否由下拉刷新触发
     */
    public void refresh(boolean pull2refresh) {
        load(1, pull2refresh);
    }

    /**
     * 加载下一页；正在加载或没有更多时忽略
     */
    public void loadMore() {
        // page 0 means nothing has loaded, so more cannot be asked for before a first page
        // succeeds; e.g. with page 2 and hasMore true the next request is for page 3.
        if (loading || !hasMore || page == 0) {
            return;
        }
        load(page + 1, false);
    }

    private void load(int targetPage, boolean pull2refresh) {
        loading = true;
        loadingPage = targetPage;
        loadingPull2refresh = pull2refresh;
        // A zero delay still hands the request to the background thread instead of running it on
        // the caller's.
        sendEmptyBackgroundMessageDelayed(MSG_LOAD, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // Only MSG_LOAD starts a request; other codes return after the superclass call.
        if (msg.what != MSG_LOAD) {
            return;
        }
        // Works on a copy, so removing optype and adding credentials never changes params.
        Map<String, Object> fields = new LinkedHashMap<>(params);
        // optype is taken out so it becomes the operation code rather than a request field.
        Object optype = fields.remove("optype");
        if (needLogin) {
            fields.put("userid", UserManager.getUserId());
            fields.put("token", UserManager.getToken());
        }
        // optype may be any object, but its string form must parse as an int or parseInt throws on
        // the background thread; e.g. addParam("optype", "12") gives operation 12, and without it
        // listCode is used.
        int operation = optype != null ? Integer.parseInt(String.valueOf(optype)) : listCode;
        // Falls back to 20 when the view is gone.
        int pageSize = mView != null ? mView.getPageSize() : 20;
        PageListTask<M> task = new PageListTask<M>().request(operation, loadingPage, pageSize, fields,
                itemClass);
        Message result = obtainUiMessage();
        // On success obj holds the page result, on failure the task's message; the what code tells
        // handleUiMessage which one it holds.
        if (task.isSuccess()) {
            result.what = MSG_LOADED;
            result.obj = task.getResult();
        } else {
            result.what = MSG_FAILED;
            result.obj = task.getMessage();
        }
        // Carries the refresh flag across threads as 1 or 0.
        result.arg1 = loadingPull2refresh ? 1 : 0;
        result.sendToTarget();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Cleared before the view check, so loading ends even when the view has gone away.
        loading = false;
        if (mView == null) {
            return;
        }
        boolean pull2refresh = msg.arg1 == 1;
        if (msg.what == MSG_LOADED) {
            PageResult<M> result = (PageResult<M>) msg.obj;
            // Page and hasMore come from the server's answer, not from the page that was
            // requested.
            page = result.getPage();
            hasMore = result.hasMore();
            // A returned page 1 goes to onRefreshSuccess; any other page, e.g. 3, goes to
            // onLoadMoreSuccess.
            if (page == 1) {
                mView.onRefreshSuccess(result, pull2refresh);
            } else {
                mView.onLoadMoreSuccess(result, pull2refresh);
            }
            // Runs after the success callback, so the view already holds the last page when told
            // no more data exists.
            if (!hasMore) {
                mView.onNoMoreData();
            }
        } else if (msg.what == MSG_FAILED) {
            // Failure leaves page and hasMore unchanged, so a later loadMore asks for the same
            // next page again.
            mView.onLoadFailed();
        }
    }

    /**
     * 列表页面
     */
    public interface ListView<M> {
        /** 第一页已加载（首次加载或刷新） */
        void onRefreshSuccess(PageResult<M> result, boolean pull2refresh);

        /** 下一页已加载 */
        void onLoadMoreSuccess(PageResult<M> result, boolean pull2refresh);

        /** 已没有下一页 */
        void onNoMoreData();

        void onLoadFailed();

        /**
         * Called from the presenter's background thread for each request.
         */
        int getPageSize();

        void onItemClicked(int position, M data);

        void onItemChanged(int position);
    }
}
