/*
 * Read-only server name and opening time, both kept as text and not parsed.
 */
package com.brivivia.sdk.common.entity;

/**
 * 开服信息
 */
public class OpenServerInfo {
    private String serverName;
    private String openTime;

    public String getServerName() {
        return serverName;
    }

    public String getOpenTime() {
        return openTime;
    }
}
