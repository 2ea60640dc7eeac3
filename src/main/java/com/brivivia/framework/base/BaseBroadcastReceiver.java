/*
 * Receiver base with an empty onReceive, so a subclass overrides only the broadcasts it handles.
 */
package com.brivivia.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 应用内广播接收者基类（配合 BroadcastUtil.registerMultiReceiver），子类覆写 onReceive
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
