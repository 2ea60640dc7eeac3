/*
 * Mutable notice with a type, message text and mode, built in code through its setters. Because it
 * is Serializable, it can travel as an Intent or Bundle extra.
 */
package com.brivivia.sdk.common.entity;

import java.io.Serializable;

/**
 * 防沉迷（游戏时长与充值限制）提示。下单时服务端的限制码 200019、200018、200017 依次对应 mode 1、2、3
 */
public class FcmInfo implements Serializable {
    private int type;
    private String message;
    private int mode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Reads 0 when never set, which is none of the modes 1 to 3 listed above.
     */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
