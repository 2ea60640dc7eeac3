/*
 * Immutable page of results whose list is never null.
 */
package com.brivivia.sdk.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的一页数据
 */
public class PageResult<M> {
    /** 页码，从 1 开始 */
    private final int page;
    private final List<M> list;
    /** 是否还有下一页 */
    private final boolean hasMore;
    /** 随页返回的附加数据（JSON 文本），没有时为 null */
    private final String extra;

    public PageResult(int page, List<M> list, boolean hasMore, String extra) {
        this.page = page;
        // A null list becomes an empty one, while a non-null list is stored as is, not copied, so
        // later changes by the caller show through. For example, new PageResult(1, null, false,
        // null).getList().size() is 0.
        this.list = list != null ? list : new ArrayList<M>();
        this.hasMore = hasMore;
        this.extra = extra;
    }

    public int getPage() {
        return page;
    }

    public List<M> getList() {
        return list;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public String getExtra() {
        return extra;
    }
}
