/*
 * Eager singleton whose resetSession clears the stored session token by setting it to null in
 * AppConfig2.
 */
package com.brivivia.sdk.common.core;

/**
 * 登录会话
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * 丢弃当前会话id，下次登录时由服务端重新给出
     */
    public void resetSession() {
        AppConfig2.getInstance().setSessionToken(null);
    }
}
