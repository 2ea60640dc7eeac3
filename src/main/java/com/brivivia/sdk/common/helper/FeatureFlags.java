/*
 * Provides one static flag query whose method returns false on every call.
 */
package com.brivivia.sdk.common.helper;

public class FeatureFlags {
    public static boolean isFlagOff() {
        return false;
    }
}
