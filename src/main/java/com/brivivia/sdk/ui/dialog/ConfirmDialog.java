/*
 * A ButtonDialog whose content is a single centered text view built from the message given at
 * construction.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 确认对话框：内容为一段居中文字，按钮用 setPrimaryButton（取消）与 setSecondaryButton（确定）设置
 */
public class ConfirmDialog extends ButtonDialog {

    public String message;

    public ConfirmDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public View createContentView() {
        TextView messageView = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Padding is 20dp horizontally and 16dp vertically, multiplied by density and truncated to
        // int. At density 2.75 that gives 55 and 44 pixels.
        int hp = (int) (20 * density);
        int vp = (int) (16 * density);
        messageView.setPadding(hp, vp, hp, vp);
        // The text size is in sp, so it follows the user's font scale.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        return messageView;
    }
}
