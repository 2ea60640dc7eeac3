/*
 * Read-only holder of one download URL; the shown code never assigns it.
 */
package com.brivivia.sdk.common.entity;

/**
 * 盒子APP信息
 */
public class BtgoAppInfo {
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
