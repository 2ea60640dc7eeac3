/*
 * Read-only event entry with title and time as text, plus a nested JumpInfo that is null when none
 * was given.
 */
package com.brivivia.sdk.common.entity;

/**
 * 游戏活动，点击后按 jumpInfo 跳转
 */
public class GameHdInfo {
    private String title;
    private String time;
    private JumpInfo jumpInfo;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
