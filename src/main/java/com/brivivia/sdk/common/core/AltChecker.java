/*
 * Global alt-account flag: a public static boolean that is false until something sets it.
 */
package com.brivivia.sdk.common.core;

/**
 * 小号（子账号）是否处于使用中
 */
public class AltChecker {
    public static boolean altActive;

    public static boolean isAltActive() {
        return altActive;
    }
}
