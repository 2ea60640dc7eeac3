package com.brivivia.sdk.api;

/**
 * SDK全局状态
 */
public class SDKApi {
    /**
     * 登录页面是否正在展示，防止重复打开
     */
    public static boolean sIsLogining = false;
}
