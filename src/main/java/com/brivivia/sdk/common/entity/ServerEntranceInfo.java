/*
 * Read-only entry data. The nested JumpInfo is null when none was given, so it needs a check
 * before use.
 */
package com.brivivia.sdk.common.entity;

/**
 * 用户中心的入口（服务端下发）：名称、图标与点击后的跳转
 */
public class ServerEntranceInfo {
    private String name;
    private String iconUrl;
    private JumpInfo jumpInfo;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
