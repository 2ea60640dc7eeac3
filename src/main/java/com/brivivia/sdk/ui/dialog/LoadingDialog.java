/*
 * Shows a small loading dialog. It uses the loading theme by default and sets up its window in the
 * constructor.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 等待对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, ResourceIds.style.Theme_Sdk_Dialog_Loading);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    public void initWindow() {
        // The content view is set before the window attributes are read, so the size applies to
        // the inflated layout.
        setContentView(ResourceIds.layout.sdk_dialog_loading);
        // 获取Dialog的窗口对象
        Window mDialogWindow = getWindow();
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        // The window is a 50dp square converted to pixels, centred on screen.
        lp.width = DensityUtil.dpToPx(50.0F);
        lp.height = lp.width;
        lp.gravity = Gravity.CENTER;
        mDialogWindow.setAttributes(lp);
    }
}
