/*
 * Contract for an object that supplies the three device identifiers OAID, VAID and AAID as
 * strings.
 */
package com.brivivia.sdk.api;

/**
 * 设备标识的备用来源（OAID、VAID、AAID）
 */
public interface IOaidProvider {
    String getOAID();

    String getVAID();

    String getAAID();
}
