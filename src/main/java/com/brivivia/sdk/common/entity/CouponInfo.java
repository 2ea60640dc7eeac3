/*
 * Coupon that can be put into an Intent or Bundle through Parcelable. The Parcel constructor and
 * writeToParcel carry id, name and amountText, in that order.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 代金券
 */
public class CouponInfo implements Parcelable {
    private String id;
    private String name;
    /** 面额文字，如“满100减10” */
    private String amountText;

    public CouponInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; reordering either side mixes up the
     * three strings.
     */
    protected CouponInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        amountText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(amountText);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable to rebuild coupons; newArray returns an array of nulls for the
     * framework to fill.
     */
    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel in) {
            return new CouponInfo(in);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAmountText() {
        return amountText;
    }

    /** 1 为分享后可领取（代金券中心），0 为已拥有 */
    private int shareState;

    public int getShareState() {
        return shareState;
    }
}
