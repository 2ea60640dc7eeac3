/*
 * Read-only set of control and identity-check settings: seven int fields hold codes, the rest hold
 * text, and identityHtml holds markup. Nothing here assigns the fields, so an int that was never
 * given reads 0 and a string that was never given reads null. The class gives no meaning to any
 * code value; callers interpret them.
 */
package com.brivivia.sdk.common.entity;

/**
 * 防沉迷与实名控制信息
 */
public class ControlInfo {
    private int controlLevel;
    private int controlMode;
    private int controlMax;
    private int controlCount;
    private int controlType;
    private int controlState;
    private int altStatus;
    private String controlName;
    private String controlTitle;
    private String controlDesc;
    private String controlUrl;
    private String controlTag;
    private String identityTitle;
    private String identityNotice;
    /**
     * Identity-check mode and tip come in two separate pairs, one for the game and one for
     * payment, with no fallback between them.
     */
    private int gameIdentityMode;
    private int payIdentityMode;
    private String gameIdentityTip;
    private String payIdentityTip;
    private String identityHtml;

    /**
     * Each getter below returns its field as stored, with no defaulting or validation.
     */
    public int getControlLevel() {
        return controlLevel;
    }

    public int getControlMode() {
        return controlMode;
    }

    public int getControlMax() {
        return controlMax;
    }

    public int getControlCount() {
        return controlCount;
    }

    public int getControlType() {
        return controlType;
    }

    public int getControlState() {
        return controlState;
    }

    public int getAltStatus() {
        return altStatus;
    }

    public String getControlName() {
        return controlName;
    }

    public String getControlTitle() {
        return controlTitle;
    }

    public String getControlDesc() {
        return controlDesc;
    }

    public String getControlUrl() {
        return controlUrl;
    }

    public String getControlTag() {
        return controlTag;
    }

    public String getIdentityTitle() {
        return identityTitle;
    }

    public String getIdentityNotice() {
        return identityNotice;
    }

    public int getGameIdentityMode() {
        return gameIdentityMode;
    }

    public int getPayIdentityMode() {
        return payIdentityMode;
    }

    public String getGameIdentityTip() {
        return gameIdentityTip;
    }

    public String getPayIdentityTip() {
        return payIdentityTip;
    }

    public String getIdentityHtml() {
        return identityHtml;
    }
}
