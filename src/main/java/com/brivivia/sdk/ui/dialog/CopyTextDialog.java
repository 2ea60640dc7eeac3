/*
 * Shows a dialog holding a piece of text, an optional tip line and a copy button, with the primary
 * button labelled "确定". The constructor stores the text and tip, and onCreate reads them once to
 * fill the views and wire the copy button, which puts the text on the clipboard and shows a short
 * confirmation.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.common.utils.MessageUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

/**
 * 拷贝文本到剪贴板弹框
 */
public class CopyTextDialog extends ButtonDialogLayout {

    public TextView textView;
    public AlphaButton copyButton;
    public TextView tipsText;

    public String copyText;
    public String tips;

    public CopyTextDialog(Context context, String copyText, String tips) {
        super(context);
        this.copyText = copyText;
        this.tips = tips;
        setPrimaryText("确定");
    }

    @Override
    public View createContentView() {
        return View.inflate(context, ResourceIds.layout.sdk_dialog_copy_text, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = findViewById(ResourceIds.id.tv_text);
        copyButton = findViewById(ResourceIds.id.btn_copy);
        tipsText = findViewById(ResourceIds.id.tv_tips);
        // With empty or null copyText the text view keeps its layout default and the copy button
        // gets no listener, so tapping it does nothing.
        if (!TextUtils.isEmpty(copyText)) {
            textView.setText(copyText);
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SdkUtils.copyToClipboard(copyText);
                    MessageUtil.showAuto("已复制");
                }
            });
        }
        // An empty tip leaves the tip view with whatever text the layout gives it.
        if (!TextUtils.isEmpty(tips)) {
            tipsText.setText(tips);
        }
    }
}
