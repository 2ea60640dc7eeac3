/*
 * A LinearLayout that drops to 60% opacity while pressed, dimming all of its children with it.
 */
package com.brivivia.sdk.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 按下时半透明的 LinearLayout
 */
public class AlphaLinearLaoyut extends LinearLayout {

    public AlphaLinearLaoyut(Context context) {
        super(context);
    }

    public AlphaLinearLaoyut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaLinearLaoyut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A layout only enters the pressed state on touch when it is clickable, for example after
        // a click listener is set. Until then this has no visible effect.
        setAlpha(isPressed() ? 0.6f : 1.0f);
    }
}
