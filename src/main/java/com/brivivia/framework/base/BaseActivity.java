/*
 * Inflates the subclass's layout in onCreate when getLayoutResId returns a positive id.
 */
package com.brivivia.framework.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * 普通 Activity 基类：onCreate 中填充 getLayoutResId() 给出的布局，0 表示不设置内容
 * （页面自己设置，或只作为透明的宿主）。
 */
public abstract class BaseActivity extends Activity {

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero or a negative id skips setContentView entirely.
        if (getLayoutResId() > 0) {
            setContentView(getLayoutResId());
        }
    }
}
