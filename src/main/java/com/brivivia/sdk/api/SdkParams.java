/*
 * Holds the values a game passes to init: app id and key, screen orientation and channel id, read
 * back through plain getters.
 */
package com.brivivia.sdk.api;

/**
 * SDK初始化参数。orientation：横屏为 0，竖屏为 1
 */
public class SdkParams {
    private long appId;
    private String appKey;
    private int orientation;
    private long channelId;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Not validated; values other than 0 and 1 are stored unchanged.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }
}
