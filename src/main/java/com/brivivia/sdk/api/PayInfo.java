/*
 * Payment request the game fills in and the SDK passes between activities as a Parcelable: amounts
 * in fen, the game order, role and server details, and coupon, subsidy, goods and alt-account
 * fields. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * which is what keeps a round trip intact. Two helpers convert the fen amount to yuan, one as
 * display text and one as a platform coin count.
 */
package com.brivivia.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * 游戏发起的支付信息，金额单位为分
 */
public class PayInfo implements Parcelable {
    private int money; // 金额（分）
    private int realMoney; // 下单后实付金额（分）
    private int buyNum;
    private String orderId; // 游戏订单号
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String ext;
    private String coupon; // 代金券ID
    private int isUseSubsidy; // 是否使用折扣补贴：1 是
    private String goodsId;
    private String altId; // 小号ID
    private String altAppId;

    public PayInfo() {
    }

    /**
     * Reads values in the same order and types as writeToParcel; adding, dropping or reordering a
     * field in one method but not the other shifts every later value.
     */
    protected PayInfo(Parcel in) {
        money = in.readInt();
        realMoney = in.readInt();
        buyNum = in.readInt();
        orderId = in.readString();
        roleId = in.readString();
        roleName = in.readString();
        roleLevel = in.readString();
        serverId = in.readString();
        serverName = in.readString();
        ext = in.readString();
        coupon = in.readString();
        isUseSubsidy = in.readInt();
        goodsId = in.readString();
        altId = in.readString();
        altAppId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: three ints, eight strings, one int, then three strings.
        dest.writeInt(money);
        dest.writeInt(realMoney);
        dest.writeInt(buyNum);
        dest.writeString(orderId);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(roleLevel);
        dest.writeString(serverId);
        dest.writeString(serverName);
        dest.writeString(ext);
        dest.writeString(coupon);
        dest.writeInt(isUseSubsidy);
        dest.writeString(goodsId);
        dest.writeString(altId);
        dest.writeString(altAppId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild a PayInfo, for example when the payinfo
     * extra is read back from an Intent.
     */
    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };

    public int getMoney() {
        return money;
    }

    /**
     * Takes fen; for example 6 yuan is 600.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * 金额（元），保留两位小数
     */
    public String getMoneyYuan() {
        // Divides by 100 as a float and formats with Locale.US so the decimal mark is a dot in any
        // device locale; e.g. 1999 fen gives 19.99 and 5 gives 0.05.
        return String.format(Locale.US, "%.2f", money / 100f);
    }

    /**
     * 金额折合的平台币数量（1 元 = 1 币）
     */
    public float getCoinOfMoney() {
        // Same conversion without rounding or formatting: 1999 fen gives about 19.99 coins, 50
        // gives 0.5.
        return money / 100f;
    }

    public int getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(int realMoney) {
        this.realMoney = realMoney;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public int getIsUseSubsidy() {
        return isUseSubsidy;
    }

    /**
     * 1 means use the subsidy, per the field note; any value is stored as given.
     */
    public void setIsUseSubsidy(int isUseSubsidy) {
        this.isUseSubsidy = isUseSubsidy;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getAltId() {
        return altId;
    }

    public String getAltAppId() {
        return altAppId;
    }
}
