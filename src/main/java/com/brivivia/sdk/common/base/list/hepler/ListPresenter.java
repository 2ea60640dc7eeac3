package com.brivivia.sdk.common.base.list.hepler;

/**
 * 列表页面（common.base.list）使用的分页 Presenter，见 common.base.ListPresenter。
 */
public class ListPresenter<T> extends com.brivivia.sdk.common.base.ListPresenter<T> {

    /**
     * @param listCode  列表的操作号（页面 addParam("optype", ...) 时以后者为准）
     * @param needLogin 请求是否带当前账号
     */
    public ListPresenter(ListView<T> view, Class<T> itemClass, int listCode, boolean needLogin) {
        // Passes straight through. The paging rules live in the parent ListPresenter.
        super(view, itemClass, listCode, needLogin);
    }
}
