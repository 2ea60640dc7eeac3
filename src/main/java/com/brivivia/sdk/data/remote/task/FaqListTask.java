package com.brivivia.sdk.data.remote.task;

/**
 * 客服常见问题列表的操作号：FAQ 页把它作为 optype 交给 ListPresenter 分页取（FaqInfo）
 */
public final class FaqListTask {
    public static final int OPTYPE_FAQ = 605;

    /**
     * Holds the constant only; the private constructor blocks instances.
     */
    private FaqListTask() {
    }
}
