/*
 * Mutable tab item. selected defaults to false, so a new item stays unselected until
 * setSelected(true).
 */
package com.brivivia.sdk.common.entity;

/**
 * 标签指示器的一项：标题与是否选中
 */
public class SdkIndicatorInfo {
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
