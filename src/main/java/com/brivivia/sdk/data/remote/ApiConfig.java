/*
 * Returns the server address: the btgo.api system property, read again on every call, or
 * DEFAULT_HOST when it is unset, with "/?" appended.
 */
package com.brivivia.sdk.data.remote;

/**
 * SDK服务端地址。设置项 btgo.api（系统属性）可改写，默认指向本机。
 */
public final class ApiConfig {
    public static final String DEFAULT_HOST = "http://127.0.0.1:18600";

    private ApiConfig() {
    }

    /**
     * 以 "/?" 结尾，请求参数以表单形式提交到此地址
     */
    public static String getBaseUrl() {
        return System.getProperty("btgo.api", DEFAULT_HOST) + "/?";
    }
}
