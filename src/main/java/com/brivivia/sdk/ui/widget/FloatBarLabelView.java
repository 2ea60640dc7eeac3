/*
 * Builds the floating ball in code: an icon with padding on the left, top and right, and a red
 * rounded text label that stays hidden until showRedLabel. refresh resets the icon image and
 * measures the view with no size limits, so callers can read getMeasuredWidth and
 * getMeasuredHeight to place it. Label placement is switched between the two top corners through
 * its layout gravity.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 悬浮球视图：图标四周留出 getPaddingValue() 的边距，红点标签（如"新礼包"）压在图标上角，
 * 朝屏幕内侧（setRedLabelGravity 给出的一侧）显示
 */
public class FloatBarLabelView extends FrameLayout {
    private final ImageView iconView;
    private final TextView labelView;
    private final int paddingValue;

    public FloatBarLabelView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // dp values are converted with the screen density. For example, at density 3 the padding
        // is 36 px and the icon is 144 px square.
        paddingValue = (int) (12 * density);
        int iconSize = (int) (48 * density);

        iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        // There is no bottom margin; the top, left and right margins leave room for the label to
        // overlap the icon's corner.
        iconParams.setMargins(paddingValue, paddingValue, paddingValue, 0);
        addView(iconView, iconParams);

        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        labelView.setTextColor(Color.WHITE);
        labelView.setSingleLine(true);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        int hp = (int) (5 * density);
        int vp = (int) (1 * density);
        labelView.setPadding(hp, vp, hp, vp);
        GradientDrawable labelBackground = new GradientDrawable();
        labelBackground.setColor(Color.parseColor("#FF4D4F"));
        labelBackground.setCornerRadius(8 * density);
        labelView.setBackground(labelBackground);
        labelView.setVisibility(View.GONE);
        // The label starts at the top end corner, and setRedLabelGravity later changes the
        // horizontal side.
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        refresh();
    }

    /**
     * 重新设置图标并按当前内容重新测量，供显示前取 getMeasuredWidth/Height 定位
     */
    public void refresh() {
        iconView.setImageResource(ResourceIds.DrawableIds.float_bar_icon);
        // Measuring with UNSPECIFIED specs gives the natural size. At density 3 with the label
        // hidden, that is 216 px wide (144 + 2 × 36) and 180 px high (36 + 144).
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * @param gravity Gravity.START 或 Gravity.END：标签压在图标的哪一侧上角
     */
    public void showRedLabel(String text, int gravity) {
        labelView.setText(text);
        // Showing the label does not measure the view again; the measured size changes only after
        // refresh.
        setRedLabelGravity(gravity);
        labelView.setVisibility(View.VISIBLE);
    }

    public void hideRedLabel() {
        labelView.setVisibility(View.GONE);
    }

    public boolean isRedLabelShowing() {
        return labelView.getVisibility() == View.VISIBLE;
    }

    public void setRedLabelGravity(int gravity) {
        LayoutParams params = (LayoutParams) labelView.getLayoutParams();
        // TOP is always kept, so only the horizontal side comes from the argument. setLayoutParams
        // requests a new layout.
        params.gravity = Gravity.TOP | gravity;
        labelView.setLayoutParams(params);
    }

    /**
     * 图标每侧留给标签的边距（px）
     */
    public int getPaddingValue() {
        return paddingValue;
    }
}
