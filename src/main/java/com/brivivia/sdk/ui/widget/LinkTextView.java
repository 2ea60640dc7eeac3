/*
 * Turns the link spans of already-set styled text into click handlers that send the user to an
 * in-app destination. Each href is URL-decoded as UTF-8, parsed by Gson into a JumpInfo, and
 * passed to JumpRouter.dispatchJump. enableLinks rebuilds from getText(), so text set after it has
 * plain links again until it is called once more.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.google.gson.Gson;

import java.net.URLDecoder;

/**
 * 可点击链接的 TextView：文本中每个 &lt;a&gt; 的 href 是 URL 编码的 JumpInfo JSON，
 * 点击后解码并交给 JumpRouter.dispatchJump
 */
public class LinkTextView extends TextView {

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 把当前文本（如 Html.fromHtml 的结果）中的链接换成跳转链接，须在 setText 之后调用
     */
    public void enableLinks() {
        CharSequence text = getText();
        // A plain String has no URLSpan to replace, so the text is left alone and no movement
        // method is installed.
        if (!(text instanceof Spanned)) {
            return;
        }
        // Spans are swapped on a copy; the loop runs over the array getSpans returned, so removing
        // spans does not affect the iteration.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            // Reusing start, end and flags keeps the new span on the same characters, with the
            // same behaviour when text is inserted at its edges.
            builder.setSpan(new JumpSpan(span.getURL()), start, end, flags);
        }
        setText(builder);
        // Without LinkMovementMethod, taps on a ClickableSpan never reach its onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static class JumpSpan extends ClickableSpan {
        private final String href;

        JumpSpan(String href) {
            this.href = href;
        }

        @Override
        public void onClick(View widget) {
            // 无法解码的链接按无跳转数据处理
            JumpInfo jumpInfo = null;
            // A decode or parse failure leaves jumpInfo null, and that null is still passed to
            // dispatchJump.
            try {
                jumpInfo = new Gson().fromJson(URLDecoder.decode(href, "UTF-8"), JumpInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JumpRouter.dispatchJump(jumpInfo);
        }
    }
}
