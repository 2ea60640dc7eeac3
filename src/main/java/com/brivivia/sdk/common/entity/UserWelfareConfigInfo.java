package com.brivivia.sdk.common.entity;

/**
 * 用户福利配置
 */
public class UserWelfareConfigInfo {
}
