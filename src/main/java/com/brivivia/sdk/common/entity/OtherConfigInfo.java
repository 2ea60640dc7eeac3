/*
 * Read-only configuration from the server: package names, an ad image and its jump, VIP service
 * settings, payment texts and four int flags. Nothing in the shown code assigns the fields. A
 * string that was not sent reads null, a flag reads 0, and the JumpInfo and VipServiceConfigInfo
 * fields read null.
 */
package com.brivivia.sdk.common.entity;

/**
 * 其他配置（服务端下发）：盒子包名、广告、会员服务、支付提示与各类开关
 */
public class OtherConfigInfo {
    /**
     * Three separate package names with no fallback logic here, so choosing between boxPackageName
     * and backupBoxPackageName is left to callers.
     */
    private String mainPackageName;
    private String boxPackageName;
    private String backupBoxPackageName;
    private int selfReportSwitch;
    private String pushAdData;
    private String adImageUrl;
    private JumpInfo adJumpInfo;
    private VipServiceConfigInfo vipServiceConfig;
    private String vipServiceUrl;
    private String privilegeInfo;
    private String serviceNotice;
    private String payTips;
    private String htmlContent;
    /**
     * The flags are plain ints, not booleans, and this class does not say which values mean on.
     */
    private int coinCouponFlag;
    private int welfareCouponFlag;
    private int blackGoldCouponFlag;
    private int blackGoldPayFlag;

    public String getMainPackageName() {
        return mainPackageName;
    }

    public String getBoxPackageName() {
        return boxPackageName;
    }

    public String getBackupBoxPackageName() {
        return backupBoxPackageName;
    }

    public int getSelfReportSwitch() {
        return selfReportSwitch;
    }

    public String getPushAdData() {
        return pushAdData;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public JumpInfo getAdJumpInfo() {
        return adJumpInfo;
    }

    public VipServiceConfigInfo getVipServiceConfig() {
        return vipServiceConfig;
    }

    public String getVipServiceUrl() {
        return vipServiceUrl;
    }

    public String getPrivilegeInfo() {
        return privilegeInfo;
    }

    public String getServiceNotice() {
        return serviceNotice;
    }

    public String getPayTips() {
        return payTips;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public int getCoinCouponFlag() {
        return coinCouponFlag;
    }

    public int getWelfareCouponFlag() {
        return welfareCouponFlag;
    }

    public int getBlackGoldCouponFlag() {
        return blackGoldCouponFlag;
    }

    public int getBlackGoldPayFlag() {
        return blackGoldPayFlag;
    }

    /** 会员服务协议页面地址 */
    private String vipProtocolUrl;

    public String getVipProtocolUrl() {
        return vipProtocolUrl;
    }
}
