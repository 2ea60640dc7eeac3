/*
 * Plain Dialog subclass whose constructor requires an explicit theme resource; onCreate only
 * defers to Dialog, leaving the content to subclasses.
 */
package com.brivivia.sdk.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.brivivia.framework.base.BasePresenter;

/**
 * 对话框基类：以给定主题创建，内容由子类在 onCreate 中设置。
 */
public class BaseDialog<P extends BasePresenter> extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
