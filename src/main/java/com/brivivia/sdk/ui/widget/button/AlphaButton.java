/*
 * A Button that drops to 60% opacity while pressed and returns to full opacity when released.
 */
package com.brivivia.sdk.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 按下时半透明的按钮
 */
public class AlphaButton extends Button {

    public AlphaButton(Context context) {
        super(context);
    }

    public AlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // drawableStateChanged runs on every press-state change, so alpha follows the finger down
        // and up and overwrites any alpha set elsewhere.
        setAlpha(isPressed() ? 0.6f : 1.0f);
    }
}
