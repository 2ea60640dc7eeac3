/*
 * A frame layout whose height follows its width. When ratio is above 0, the height spec is
 * replaced by an exact size derived from the given width; otherwise measuring is left to
 * FrameLayout unchanged.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evvodex.mhxjjksc.btgo.R;

/**
 * 按宽高比自适应高度的布局：属性 ratio 为宽/高，高度 = 宽度 / ratio；ratio 不大于 0 时按普通 FrameLayout 测量
 */
public class AutoFitLayout extends FrameLayout {
    private float ratio;

    public AutoFitLayout(Context context) {
        super(context);
    }

    public AutoFitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFitLayout);
        // Defaults to 0 when the attribute is absent. The single-argument constructor never reads
        // attributes, so ratio stays 0 there.
        ratio = a.getFloat(R.styleable.AutoFitLayout_ratio, 0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 1080 with ratio 1.5 gives an exact height of 720 px, and any
            // fraction is dropped by the cast. The width spec is passed on unchanged, so an
            // unspecified width whose size is 0 gives a height of 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
