package com.brivivia.sdk.common.entity;

/**
 * 赠送积分信息
 */
public class GivingScoreInfo {
}
