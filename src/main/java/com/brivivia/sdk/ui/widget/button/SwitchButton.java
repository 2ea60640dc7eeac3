/*
 * Draws an on/off switch: a rounded track whose colours blend from the off to the on palette, and
 * a spot that slides between its ends. Both are driven by one position value from 0 to 1. A click
 * flips toggleOn, moves position (animated over 200 ms when the animate attribute is true) and
 * notifies OnToggleChanged. setToggleOff moves it without notifying. onDraw reads only position,
 * so the logical state shows on screen only through moveTo.
 */
package com.brivivia.sdk.ui.widget.button;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evvodex.mhxjjksc.btgo.R;

/**
 * 开关按钮：点击切换开/关并通知 OnToggleChanged；代码中 setToggleOff 只改状态，不通知。
 * 属性：sbBorderWidth、offBorderColor、offColor、onColor、spotColor、sbAnimate
 */
public class SwitchButton extends View {

    public interface OnToggleChanged {
        void onToggle(SwitchButton view, boolean on);
    }

    /**
     * In pixels; the constructor sets a default of 2 dp before any attribute is read.
     */
    private int borderWidth;
    private int offBorderColor = Color.parseColor("#DADBDA");
    private int offColor = Color.WHITE;
    private int onColor = Color.parseColor("#4EBB7F");
    private int spotColor = Color.WHITE;
    /**
     * Controls only click-driven moves; setToggleOff takes its own flag.
     */
    private boolean animate = true;

    /**
     * The logical state, which changes at once; position can still be on its way to it during an
     * animation.
     */
    private boolean toggleOn;
    /** 圆点位置：0 为关，1 为开 */
    private float position;
    private ValueAnimator animator;
    private OnToggleChanged onToggleChanged;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For example, a density of 3 gives a 6 px border.
        borderWidth = (int) (2 * context.getResources().getDisplayMetrics().density);
        if (attrs != null) {
            // Attributes are read only when the view comes from XML with attributes; otherwise the
            // field defaults stay.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ppx_SwitchButton);
            borderWidth = a.getDimensionPixelSize(R.styleable.ppx_SwitchButton_sbBorderWidth, borderWidth);
            offBorderColor = a.getColor(R.styleable.ppx_SwitchButton_offBorderColor, offBorderColor);
            offColor = a.getColor(R.styleable.ppx_SwitchButton_offColor, offColor);
            onColor = a.getColor(R.styleable.ppx_SwitchButton_onColor, onColor);
            spotColor = a.getColor(R.styleable.ppx_SwitchButton_spotColor, spotColor);
            animate = a.getBoolean(R.styleable.ppx_SwitchButton_sbAnimate, animate);
            a.recycle();
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped before notifying, so the listener receives the new state.
                toggleOn = !toggleOn;
                moveTo(toggleOn, animate);
                if (onToggleChanged != null) {
                    onToggleChanged.onToggle(SwitchButton.this, toggleOn);
                }
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        this.onToggleChanged = onToggleChanged;
    }

    /**
     * 设为关闭，不通知监听
     */
    public void setToggleOff(boolean animate) {
        toggleOn = false;
        moveTo(false, animate);
    }

    private void moveTo(boolean on, boolean animate) {
        // Cancelling leaves position where the old animation stopped. For example, a click at 0.4
        // during a move to on then runs 0.4→0, still over the full 200 ms.
        if (animator != null) {
            animator.cancel();
        }
        float target = on ? 1f : 0f;
        if (!animate) {
            position = target;
            invalidate();
            return;
        }
        // Starts from the current position rather than the opposite end, so a reversal does not
        // jump.
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the 50×30 dp default under wrap_content or an unspecified spec. An
        // exact spec overrides it, and an at-most spec caps it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // A radius of half the height makes both ends of the track full semicircles.
        float radius = height / 2f;
        // 外框：关时为边框色，开时为开启色
        paint.setColor((Integer) evaluator.evaluate(position, offBorderColor, onColor));
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 内部底色
        paint.setColor((Integer) evaluator.evaluate(position, offColor, onColor));
        // Inset by borderWidth so the outer rounded rect shows only as a ring of that width around
        // the inner fill.
        rect.set(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
        canvas.drawRoundRect(rect, radius - borderWidth, radius - borderWidth, paint);
        // 圆点
        float spotRadius = radius - borderWidth;
        // The spot centre runs from radius to width minus radius. For width 150 and height 90,
        // radius is 45, so cx goes from 45 to 105; with a 6 px border the spot radius is 39.
        float cx = radius + position * (width - 2 * radius);
        paint.setColor(spotColor);
        canvas.drawCircle(cx, radius, spotRadius, paint);
    }
}
