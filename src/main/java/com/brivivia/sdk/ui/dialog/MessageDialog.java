/*
 * A ButtonDialogLayout with a padded text body. Gravity and single-button mode can be set before
 * the dialog is created, and gravity can also be changed afterwards.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 文本消息对话框：内容为一段文字，按钮用 setPrimaryButton（取消一类）与 setSecondaryButton（确定一类）设置
 */
public class MessageDialog extends ButtonDialogLayout {

    public String message;
    public TextView messageView;
    /**
     * Defaults to START and is read when the content view is built.
     */
    public int messageGravity = Gravity.START;
    public boolean singleButton;

    public MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public View createContentView() {
        messageView = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int hp = (int) (20 * density);
        int vp = (int) (16 * density);
        messageView.setPadding(hp, vp, hp, vp);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setGravity(messageGravity);
        messageView.setText(message);
        return messageView;
    }

    /**
     * 设置消息文字的对齐方式
     */
    public void setMessageGravity(int gravity) {
        this.messageGravity = gravity;
        // messageView is null until createContentView runs. Before then, only the field is stored,
        // and it is applied when the view is built.
        if (messageView != null) {
            messageView.setGravity(gravity);
        }
    }

    /**
     * 为 true 时只显示主按钮
     */
    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (singleButton) {
            // secondaryText is cleared before super.onCreate, so the base class creates the dialog
            // without a secondary label. Calling setSingleButton after the dialog has been created
            // does not change it.
            secondaryText = null;
        }
        super.onCreate(savedInstanceState);
    }
}
