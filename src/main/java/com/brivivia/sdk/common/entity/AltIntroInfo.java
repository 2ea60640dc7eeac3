package com.brivivia.sdk.common.entity;

/**
 * 小号说明
 */
public class AltIntroInfo {
}
