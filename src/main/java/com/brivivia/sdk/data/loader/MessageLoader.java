package com.brivivia.sdk.data.loader;

/**
 * 消息列表的操作号：列表页把它作为 optype 交给 ListPresenter 分页取消息（MessageInfo）
 */
public final class MessageLoader {
    /** 服务消息 */
    public static final int OPTYPE_SERVICE_MSG = 606;
    /** 个人消息 */
    public static final int OPTYPE_PERSONAL_MSG = 607;

    /**
     * Holds constants only; the private constructor blocks instances.
     */
    private MessageLoader() {
    }
}
