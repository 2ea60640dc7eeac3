/*
 * Shows the privacy agreement dialog, filled with the extra text stored in AppConfig2, and reports
 * the user's choice to an optional listener. A static flag tracks whether the dialog is on screen.
 */
package com.brivivia.sdk.common.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.brivivia.sdk.api.OnPrivacyListener;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.ui.dialog.AgreementDialog;

public class PrivacyHelper {
    public static boolean dialogShown = false;
    public static PrivacyHelper instance;

    public static PrivacyHelper getInstance() {
        if (instance == null) {
            instance = new PrivacyHelper();
        }
        return instance;
    }

    /**
     * Agreeing records the confirmation in ControlConfig before notifying the listener, so the
     * record is kept even when no listener is given. Rejecting only notifies. The listener may be
     * null for either choice.
     */
    public void showPrivacyDialog(Activity activity, final OnPrivacyListener onPrivacyListener) {
        final String extraInfo = AppConfig2.getInstance().getExtraInfo();
        AgreementDialog agreementDialog = new AgreementDialog(activity, extraInfo);
        agreementDialog.setSecondaryButton("同意", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ControlConfig.getInstance().setHasConfirmedPrivacyPolicy(true);
                if (onPrivacyListener != null) {
                    onPrivacyListener.onAgree();
                }
            }
        });
        agreementDialog.setPrimaryButton("拒绝", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPrivacyListener != null) {
                    onPrivacyListener.onDisAgree();
                }
            }
        });
        agreementDialog.show();
        dialogShown = true;
        // Returns true only for the first back-key event. Repeated back events and all other keys
        // return false and are left to the default handling.
        agreementDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Swallows the back key so the dialog cannot be dismissed without a choice.
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
            }
        });
        agreementDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // dialogShown is set when the dialog shows and reset here when it closes.
                PrivacyHelper.dialogShown = false;
            }
        });
    }
}
