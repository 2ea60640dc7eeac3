/*
 * Read-only holder of a single text field; the shown code never assigns it.
 */
package com.brivivia.sdk.common.entity;

/**
 * 返利说明
 */
public class RebateIntroInfo {
    /** 返利说明正文（HTML） */
    private String content;

    public String getContent() {
        return content;
    }
}
