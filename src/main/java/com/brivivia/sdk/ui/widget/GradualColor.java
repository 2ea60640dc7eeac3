/*
 * A view whose background is a left-to-right gradient with rounded corners, built once in the
 * constructor from XML attributes. The gradient uses two to four colors: the start color, then the
 * optional afterStart and beforeEnd colors when present, then the end color. The single-argument
 * constructor sets no background.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.evvodex.mhxjjksc.btgo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从左到右渐变色的圆角色块。属性：GradientcolorStart、GradientcolorEnd（必填两端颜色），
 * GradientcolorafterStart、GradientcolorbeforeEnd（可选的中间颜色），Gradientround（圆角）
 */
public class GradualColor extends View {

    public GradualColor(Context context) {
        super(context);
    }

    public GradualColor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradualColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ppx_Gradient);
        // The start color defaults to transparent, and the end color defaults to the start color,
        // so giving only a start color draws a solid block.
        int start = a.getColor(R.styleable.ppx_Gradient_GradientcolorStart, Color.TRANSPARENT);
        int end = a.getColor(R.styleable.ppx_Gradient_GradientcolorEnd, start);
        List<Integer> colors = new ArrayList<>();
        colors.add(start);
        // The optional colors are added only when the attribute is present. For example, giving
        // start, afterStart and end produces three colors that GradientDrawable spreads evenly
        // across the width.
        if (a.hasValue(R.styleable.ppx_Gradient_GradientcolorafterStart)) {
            colors.add(a.getColor(R.styleable.ppx_Gradient_GradientcolorafterStart, start));
        }
        if (a.hasValue(R.styleable.ppx_Gradient_GradientcolorbeforeEnd)) {
            colors.add(a.getColor(R.styleable.ppx_Gradient_GradientcolorbeforeEnd, end));
        }
        colors.add(end);
        // Read as a dimension in pixels, with 0 giving square corners.
        float round = a.getDimension(R.styleable.ppx_Gradient_Gradientround, 0f);
        a.recycle();

        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = colors.get(i);
        }
        // The list is copied into an int array because GradientDrawable takes int[] colors.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
        drawable.setCornerRadius(round);
        setBackground(drawable);
    }
}
