/*
 * Red-dot record that serves both server points and locally built points. The getters fall back
 * from content to flag and from labelText to title, so one read path works for both kinds.
 */
package com.brivivia.sdk.common.entity;

/**
 * 红点。bizId 为业务编号（1 为“更多”页，-1 VIP 特权与 -2 特权开关为本地虚拟红点），
 * content 为版本文本：保存后同一版本不再显示；status 为 0 时关闭
 */
public class RedPointInfo {
    private int bizId;
    private String title;
    private String content;
    private String labelText;
    private long timestamp;
    private int status;
    /** 虚拟红点的版本文本，服务端红点用 content */
    private String flag;

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 虚拟红点没有 content，取 flag，这样保存后才会记下它已读
     */
    public String getContent() {
        // content wins when both are set. For example, content null and flag "a" gives "a", and
        // both null gives null.
        return content != null ? content : flag;
    }

    /**
     * 悬浮球上的标签文字；虚拟红点没有标签，取标题
     */
    public String getLabelText() {
        return labelText != null ? labelText : title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
