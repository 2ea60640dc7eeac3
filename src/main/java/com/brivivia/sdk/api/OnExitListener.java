/*
 * Callback run when the user confirms the SDK's exit dialog.
 */
package com.brivivia.sdk.api;

/**
 * 退出确认框的结果
 */
public interface OnExitListener {
    void onExit();
}
