/*
 * Holds the action strings for the SDK's internal broadcasts, so senders and receivers match on
 * the same constants. Each value is a shared package-style prefix followed by the constant's own
 * name.
 */
package com.brivivia.sdk.common.core;

/**
 * SDK内部广播的action
 */
public final class SDKActions {
    public static final String LOGIN_SUCCESS = "com.brivivia.sdk.action.LOGIN_SUCCESS";
    public static final String USER_INFO_CHANGED = "com.brivivia.sdk.action.USER_INFO_CHANGED";
    public static final String GET_MINE_INFO = "com.brivivia.sdk.action.GET_MINE_INFO";
    public static final String GET_REBATE = "com.brivivia.sdk.action.GET_REBATE";
    public static final String SHOW_FLOAT_VIEW = "com.brivivia.sdk.action.SHOW_FLOAT_VIEW";
    public static final String HIDE_FLOAT_VIEW = "com.brivivia.sdk.action.HIDE_FLOAT_VIEW";
    public static final String SHARE_COUPON_TASK_FEEDBACK_SUCCESS = "com.brivivia.sdk.action.SHARE_COUPON_TASK_FEEDBACK_SUCCESS";

    /**
     * No instances; only the constants are used.
     */
    private SDKActions() {
    }
}
