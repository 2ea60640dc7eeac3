/*
 * Read-only message entry with title, content and time as text. jumpInfo is null when none was
 * given, so it must be checked before jumping.
 */
package com.brivivia.sdk.common.entity;

/**
 * 消息（服务消息或个人消息），点击后按 jumpInfo 跳转
 */
public class MessageInfo {
    private String title;
    private String content;
    private String time;
    private JumpInfo jumpInfo;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
