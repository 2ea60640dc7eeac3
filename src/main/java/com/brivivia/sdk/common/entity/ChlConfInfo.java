/*
 * Read-only holder of one icon URL; the shown code never assigns it.
 */
package com.brivivia.sdk.common.entity;

/**
 * 渠道配置
 */
public class ChlConfInfo {
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }
}
