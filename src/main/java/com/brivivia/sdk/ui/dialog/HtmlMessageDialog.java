/*
 * Shows a message dialog whose body is HTML text from the app's other-config settings, with one
 * primary button preset to a default confirm label.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 带HTML内容的 Dialog
 */
public class HtmlMessageDialog extends ButtonDialog {

    public TextView htmlContentView;

    public HtmlMessageDialog(Activity context) {
        super(context);
        // The preset primary text makes the confirm button visible even when the caller configures
        // nothing else.
        setPrimaryText("确定");
    }

    @Override
    public View createContentView() {
        // This view is added to the content area during super.onCreate, which is why onCreate can
        // find tv_html_content right after calling it.
        return View.inflate(context, ResourceIds.LayoutIds.dialog_html_content, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        htmlContentView = findViewById(ResourceIds.IdRes.tv_html_content);
        // Any exception while reading the config or formatting, such as a missing config object,
        // is printed and leaves the inflated text unchanged; empty content also leaves it
        // unchanged.
        try {
            String htmlContent = AppConfig2.getInstance().getOtherConfig().getHtmlContent();
            if(!TextUtils.isEmpty(htmlContent)){
                htmlContentView.setText(Html.fromHtml(DensityUtil.formatHtml(htmlContent)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
