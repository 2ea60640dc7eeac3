/*
 * A relative layout that clips everything it draws to a rounded rectangle the size of the view.
 * Because the clip is set in draw, the background is clipped as well as the children.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 按圆角裁剪背景与子控件的 RelativeLayout，圆角半径由 setRadius 设置（px），0 为不裁剪
 */
public class ClipRoundRelativeLayout extends RelativeLayout {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int radius;

    public ClipRoundRelativeLayout(Context context) {
        super(context);
    }

    public ClipRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Redraws so that a new radius takes effect at once.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of 0 or less draws normally, without building a path.
        if (radius <= 0) {
            super.draw(canvas);
            return;
        }
        clipPath.reset();
        // The path is rebuilt from the current size on every draw, so a resize needs no extra
        // step.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving before the clip and restoring to this count afterwards keeps the clip from
        // reaching anything drawn after this view.
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
