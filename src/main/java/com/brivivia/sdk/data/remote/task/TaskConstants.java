/*
 * Holds request constants shared across tasks; the private constructor stops the class from being
 * instantiated.
 */
package com.brivivia.sdk.data.remote.task;

/**
 * 请求用到的公共常量
 */
public final class TaskConstants {
    /**
     * 礼包列表默认分类：全部礼包
     */
    public static final int DEFAULT_CLASS_ID = 0;

    private TaskConstants() {
    }
}
