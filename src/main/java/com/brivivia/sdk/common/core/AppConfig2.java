/*
 * Holds one process-wide set of server-delivered configuration objects, plus a session token and
 * extra text, reached through getInstance. Callers store each object with its setter and read it
 * back through plain getters. The control getters instead forward to the stored ControlInfo and
 * fall back to a fixed default when none is set, so they can be called before any configuration
 * arrives. The fields are public and unsynchronized, so the last writer wins and readers see
 * whatever was stored most recently.
 */
package com.brivivia.sdk.common.core;

import com.brivivia.sdk.common.entity.AltIntroInfo;
import com.brivivia.sdk.common.entity.BtgoAppInfo;
import com.brivivia.sdk.common.entity.ChlConfInfo;
import com.brivivia.sdk.common.entity.ControlInfo;
import com.brivivia.sdk.common.entity.GivingScoreInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.RebateIntroInfo;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.entity.UserWelfareConfigInfo;

public class AppConfig2 {
    /**
     * Created lazily by getInstance. Because the field is public, it can also be replaced or set
     * to null directly, and getInstance then creates a fresh, empty instance.
     */
    public static AppConfig2 instance;
    public ServiceInfo serviceInfo;
    public RebateIntroInfo rebateIntroInfo;
    public ControlInfo controlInfo;
    public AltIntroInfo altIntroInfo;
    public ChlConfInfo chlConfInfo;
    /**
     * setWelfareConfig writes this field and setUserWelfareConfig writes userWelfareConfig. They
     * are separate fields, and neither setter updates the other.
     */
    public UserWelfareConfigInfo welfareConfig;
    public BtgoAppInfo appInfo;
    public GivingScoreInfo givingScoreInfo;
    public String sessionToken;
    public String extraInfo;
    public OtherConfigInfo otherConfig;
    public boolean enabled;
    public UserWelfareConfigInfo userWelfareConfig;

    /**
     * Being synchronized stops two threads that call this first from each creating an instance. It
     * guards only creation, not the fields read or written later.
     */
    public static synchronized AppConfig2 getInstance() {
        if (instance == null) {
            instance = new AppConfig2();
        }
        return instance;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public int getControlLevel() {
        // The field is read once into a local, so the null check and the call use the same object
        // even if another thread swaps controlInfo in between. Returns 0 when no ControlInfo is
        // set. The other forwarding getters follow the same pattern.
        ControlInfo controlInfo = this.controlInfo;
        if (controlInfo != null) {
            return controlInfo.getControlLevel();
        }
        return 0;
    }

    public BtgoAppInfo getAppInfo() {
        return appInfo;
    }

    public ChlConfInfo getChlConfInfo() {
        return chlConfInfo;
    }

    public ControlInfo getControlInfo() {
        return controlInfo;
    }

    /**
     * The other numeric control getters default to 0, but this one falls back to 5 when no
     * ControlInfo is stored.
     */
    public int getControlMode() {
        ControlInfo controlInfo = this.controlInfo;
        if (controlInfo != null) {
            return controlInfo.getControlMode();
        }
        return 5;
    }

    public int getControlMax() {
        ControlInfo controlInfo = this.controlInfo;
        if (controlInfo != null) {
            return controlInfo.getControlMax();
        }
        return 0;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public OtherConfigInfo getOtherConfig() {
        return this.otherConfig;
    }

    /**
     * The string control getters return the empty string, not null, when no ControlInfo is stored.
     */
    public String getControlName() {
        ControlInfo controlInfo = this.controlInfo;
        return controlInfo != null ? controlInfo.getControlName() : "";
    }

    public int getAltStatus() {
        // AltChecker.isAltActive() takes priority. When it returns true the result is 1 whatever
        // ControlInfo holds; otherwise the stored ControlInfo value is used, or 0 when there is
        // none.
        if (AltChecker.isAltActive()) {
            return 1;
        }
        ControlInfo controlInfo = this.controlInfo;
        if (controlInfo != null) {
            return controlInfo.getAltStatus();
        }
        return 0;
    }

    public String getControlTitle() {
        ControlInfo controlInfo = this.controlInfo;
        return controlInfo != null ? controlInfo.getControlTitle() : "";
    }

    public String getControlDesc() {
        ControlInfo controlInfo = this.controlInfo;
        return controlInfo != null ? controlInfo.getControlDesc() : "";
    }

    public int getControlCount() {
        ControlInfo controlInfo = this.controlInfo;
        if (controlInfo != null) {
            return controlInfo.getControlCount();
        }
        return 0;
    }

    public String getControlUrl() {
        ControlInfo controlInfo = this.controlInfo;
        return controlInfo != null ? controlInfo.getControlUrl() : "";
    }

    public int getControlType() {
        ControlInfo controlInfo = this.controlInfo;
        if (controlInfo != null) {
            return controlInfo.getControlType();
        }
        return 0;
    }

    public String getControlTag() {
        ControlInfo controlInfo = this.controlInfo;
        return controlInfo != null ? controlInfo.getControlTag() : "";
    }

    public int getControlState() {
        ControlInfo controlInfo = this.controlInfo;
        if (controlInfo != null) {
            return controlInfo.getControlState();
        }
        return 0;
    }

    public RebateIntroInfo getRebateIntroInfo() {
        return this.rebateIntroInfo;
    }

    public ServiceInfo getServiceInfo() {
        return this.serviceInfo;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public void setRebateIntroInfo(RebateIntroInfo rebateIntroInfo) {
        this.rebateIntroInfo = rebateIntroInfo;
    }

    public void setControlInfo(ControlInfo controlInfo) {
        this.controlInfo = controlInfo;
    }

    public void setUserWelfareConfig(UserWelfareConfigInfo userWelfareConfigInfo) {
        this.userWelfareConfig = userWelfareConfigInfo;
    }

    public AltIntroInfo getAltIntroInfo() {
        return altIntroInfo;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setAltIntroInfo(AltIntroInfo altIntroInfo) {
        this.altIntroInfo = altIntroInfo;
    }

    public void setChlConfInfo(ChlConfInfo chlConfInfo) {
        this.chlConfInfo = chlConfInfo;
    }

    public void setWelfareConfig(UserWelfareConfigInfo userWelfareConfigInfo) {
        this.welfareConfig = userWelfareConfigInfo;
    }

    public void setAppInfo(BtgoAppInfo btgoAppInfo) {
        this.appInfo = btgoAppInfo;
    }

    public void setGivingScoreInfo(GivingScoreInfo givingScoreInfo) {
        this.givingScoreInfo = givingScoreInfo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOtherConfig(OtherConfigInfo otherConfigInfo) {
        this.otherConfig = otherConfigInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * 进入游戏时的实名模式：0 关闭，1 可跳过，2 强制
     */
    public int getGameIdentityMode() {
        ControlInfo controlInfo = this.controlInfo;
        // Without ControlInfo this yields 0, the first mode in the list above.
        return controlInfo != null ? controlInfo.getGameIdentityMode() : 0;
    }

    /**
     * 支付前的实名模式：2 为必须实名
     */
    public int getPayIdentityMode() {
        ControlInfo controlInfo = this.controlInfo;
        // Yields 0 until a ControlInfo is stored, so the value 2 that requires identity before
        // payment can only come from delivered configuration.
        return controlInfo != null ? controlInfo.getPayIdentityMode() : 0;
    }

    public String getGameIdentityTip() {
        ControlInfo controlInfo = this.controlInfo;
        return controlInfo != null ? controlInfo.getGameIdentityTip() : "";
    }

    public String getPayIdentityTip() {
        ControlInfo controlInfo = this.controlInfo;
        return controlInfo != null ? controlInfo.getPayIdentityTip() : "";
    }

    public String getIdentityHtml() {
        ControlInfo controlInfo = this.controlInfo;
        return controlInfo != null ? controlInfo.getIdentityHtml() : "";
    }

    /**
     * 福利币说明（用户中心配置下发）
     */
    public String welfareContent;

    public String getWelfareContent() {
        return welfareContent;
    }

    public void setWelfareContent(String welfareContent) {
        this.welfareContent = welfareContent;
    }
}
