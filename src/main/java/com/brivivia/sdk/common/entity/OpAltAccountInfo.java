/*
 * Serializable id-and-name pair for one alt account; the shown code never sets either field.
 */
package com.brivivia.sdk.common.entity;

import java.io.Serializable;

/**
 * 小号（可出售、回收）
 */
public class OpAltAccountInfo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
