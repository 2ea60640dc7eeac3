/*
 * A ScrollView that reports vertical scroll changes to a single optional listener. Each time
 * onScrollChanged runs with a new vertical offset, the listener receives that offset.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听纵向滚动位置的 ScrollView
 */
public class CanListenYScrollView extends ScrollView {

    public interface OnScrollListener {
        /**
         * @param scrollY 当前纵向滚动距离（px）
         */
        void onScrollYChanged(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public CanListenYScrollView(Context context) {
        super(context);
    }

    public CanListenYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanListenYScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        // Only one listener is held: a new one replaces the old one, and null stops the reports.
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Calls where only the horizontal offset moved are skipped. t is the new scrollY passed to
        // the listener.
        if (onScrollListener != null && t != oldt) {
            onScrollListener.onScrollYChanged(t);
        }
    }
}
