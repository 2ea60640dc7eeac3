/*
 * An ImageView that drops to 60% opacity while pressed and returns to full opacity otherwise.
 */
package com.brivivia.sdk.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按下时半透明的 ImageView
 */
public class AlphaImageView extends ImageView {

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // An ImageView only gets a pressed state on touch when it is clickable, for example after
        // a click listener is set. Otherwise it stays fully opaque.
        setAlpha(isPressed() ? 0.6f : 1.0f);
    }
}
