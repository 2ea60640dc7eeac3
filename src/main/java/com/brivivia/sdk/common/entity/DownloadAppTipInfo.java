/*
 * Pairs a package name with a nested BtgoAppInfo, whose getDownloadUrl gives the address to fetch.
 */
package com.brivivia.sdk.common.entity;

/**
 * 充值成功后提示下载的APP
 */
public class DownloadAppTipInfo {
    private String packageName;
    private BtgoAppInfo appInfo;

    public String getPackageName() {
        return packageName;
    }

    public BtgoAppInfo getAppInfo() {
        return appInfo;
    }
}
