/*
 * Spins its image around its centre without end while it is attached to a window and shown, and
 * stops otherwise. Attaching, detaching and visibility changes all go through updateAnimation,
 * which starts at most one animation at a time.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 加载中的转圈图标：显示在窗口上时让图片绕中心不停旋转。
 */
public class LoadingView extends ImageView {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before super so the endless animation does not keep running once the view has
        // left its window.
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // isShown is false when this view or any ancestor is not visible. onVisibilityChanged also
        // fires for ancestors, so hiding a parent stops the spin too.
        if (isAttachedToWindow() && isShown()) {
            // Starting again while an animation is set would snap the image back to 0 degrees on
            // every visibility callback.
            if (getAnimation() == null) {
                // Pivots of 0.5 relative to self put the axis at the view's centre. The result is
                // one full turn per 1000 ms at a constant, linear speed, repeated forever.
                RotateAnimation rotate = new RotateAnimation(0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                startAnimation(rotate);
            }
        } else if (getAnimation() != null) {
            clearAnimation();
        }
    }
}
