/*
 * Serializable jump target. jumpMode selects the handling path, and type, url, title, content and
 * param supply the details. Only type and url have setters, so code can retarget a jump in place.
 * A JumpInfo made with new has jumpMode 0, which is not 1, so it takes the in-SDK path.
 */
package com.brivivia.sdk.common.entity;

import java.io.Serializable;

/**
 * 跳转信息（服务端下发，也以 Gson JSON 交给盒子APP）。jumpMode 为 1 时交给盒子APP，
 * 否则按 type 在 SDK 内跳转，见 JumpRouter.dispatchJump
 */
public class JumpInfo implements Serializable {
    private int jumpMode;
    private int type;
    private String url;
    private String title;
    /** 复制类跳转的文本 */
    private String content;
    /** 客服类跳转的参数（QQ号、微信号等） */
    private String param;

    public int getJumpMode() {
        return jumpMode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getParam() {
        return param;
    }
}
