/*
 * Read-only purchase option in which every amount, payMoney included, is a String, so callers must
 * parse it before computing.
 */
package com.brivivia.sdk.common.entity;

/**
 * 会员购买选项。payMoney 为实付金额（分），price/originalPrice 为展示用价格文字
 */
public class VipOptionInfo {
    private String productId;
    private int optionId;
    private String name;
    private String giftDesc;
    private String price;
    private String originalPrice;
    /**
     * Given the unit above, "990" means 9.90 yuan; parse it as an integer count of cents, not as a
     * decimal.
     */
    private String payMoney;

    public String getProductId() {
        return productId;
    }

    public int getOptionId() {
        return optionId;
    }

    public String getName() {
        return name;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPayMoney() {
        return payMoney;
    }
}
