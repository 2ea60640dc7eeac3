/*
 * Clips the image's drawing to a rounded rectangle with per-corner radii, or to an oval, then
 * strokes the same path as a border. The path is rebuilt on every draw from the current size, so
 * it follows resizes. The radii, oval flag and border settings are read once, from attributes, in
 * the constructor.
 */
package com.brivivia.sdk.ui.widget.roundimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evvodex.mhxjjksc.btgo.R;

/**
 * 圆角（或圆形）图片，可带描边。属性：riv_corner_radius 及四角的 riv_corner_radius_*、
 * riv_oval、riv_border_width、riv_border_color；图片按圆角路径裁剪
 */
public class RoundedImageView extends ImageView {
    /** 左上、右上、右下、左下，每角两个值 */
    private final float[] radii = new float[8];
    /**
     * When true, the oval fills the bounds and the corner radii are ignored.
     */
    private boolean oval;
    private float borderWidth;
    private int borderColor = Color.BLACK;

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reads no attributes, so radii and border width stay 0 and the image draws as a plain
     * rectangle.
     */
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ppx_RoundedImageView);
        float radius = a.getDimension(R.styleable.ppx_RoundedImageView_riv_corner_radius, 0f);
        // Each corner falls back to the shared radius. For example, a shared 8 dp with top_left
        // set to 0 gives a square top-left corner and 8 dp elsewhere.
        setCorner(0, a.getDimension(R.styleable.ppx_RoundedImageView_riv_corner_radius_top_left, radius));
        setCorner(1, a.getDimension(R.styleable.ppx_RoundedImageView_riv_corner_radius_top_right, radius));
        setCorner(2, a.getDimension(R.styleable.ppx_RoundedImageView_riv_corner_radius_bottom_right, radius));
        setCorner(3, a.getDimension(R.styleable.ppx_RoundedImageView_riv_corner_radius_bottom_left, radius));
        oval = a.getBoolean(R.styleable.ppx_RoundedImageView_riv_oval, false);
        borderWidth = a.getDimension(R.styleable.ppx_RoundedImageView_riv_border_width, 0f);
        borderColor = a.getColor(R.styleable.ppx_RoundedImageView_riv_border_color, borderColor);
        a.recycle();
    }

    private void setCorner(int corner, float radius) {
        // addRoundRect takes an x and a y radius per corner, and writing both keeps each corner
        // circular. Corner 2 (bottom right) fills indices 4 and 5.
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half a border's inset puts the stroke, which is centred on the path, fully inside the
        // view. For a 100×100 view with a 4 px border, the rect is 2..98 and the stroke covers
        // 0..100.
        float inset = borderWidth / 2f;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        path.reset();
        if (oval) {
            path.addOval(rect, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
        int count = canvas.save();
        // The clip covers only the image. Restoring before the border is drawn keeps the outer
        // half of the stroke from being cut off.
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
        // A width of 0 or less draws no border, but the image is still clipped.
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(path, borderPaint);
        }
    }
}
