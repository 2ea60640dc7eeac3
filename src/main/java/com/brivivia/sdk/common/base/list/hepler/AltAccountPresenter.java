/*
 * Adds nothing of its own: the constructor hands the view, item class, list code and login flag
 * straight to ListPresenter.
 */
package com.brivivia.sdk.common.base.list.hepler;

/**
 * 小号列表（可出售 816、可回收 817）的分页 Presenter。
 */
public class AltAccountPresenter<T> extends ListPresenter<T> {

    public AltAccountPresenter(ListView<T> view, Class<T> itemClass, int listCode, boolean needLogin) {
        super(view, itemClass, listCode, needLogin);
    }
}
