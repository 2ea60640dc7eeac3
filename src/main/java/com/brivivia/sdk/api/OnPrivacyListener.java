/*
 * Receives the user's choice in the privacy policy dialog: agree or decline.
 */
package com.brivivia.sdk.api;

/**
 * 隐私政策弹窗的选择结果
 */
public interface OnPrivacyListener {
    void onAgree();

    void onDisAgree();
}
