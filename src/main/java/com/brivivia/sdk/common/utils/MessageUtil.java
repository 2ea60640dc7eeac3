/*
 * Singleton that shows short text toasts at the left or right edge of the screen, sized
 * differently for portrait and landscape. Each pair in portraitSizes and landscapeSizes holds a
 * maximum width and a height in pixels. The show methods pick a pair with pickSizes, cancel the
 * previous toast and build a new one with createToast. styleToast then restyles the default text
 * layout and places the toast on the chosen side. Until appContext is set by the constructor or by
 * init, every show call returns without showing anything.
 */
package com.brivivia.sdk.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.brivivia.sdk.common.core.SdkContext;

/**
 * Toast消息工具，支持横竖屏以不同尺寸和位置展示Toast消息
 */
public class MessageUtil {

    public enum Side {
        LEFT, RIGHT
    }

    /**
     * Set by init from SdkContext; the show methods ignore it and use their isLandscape argument
     * instead.
     */
    public boolean isPortrait;
    /**
     * Width and height in pixels: width caps the bubble and height drives vertical centring.
     */
    public float[] portraitSizes;
    public float[] landscapeSizes;
    public Context appContext = null;
    public static volatile MessageUtil instance = null;
    /**
     * The last toast shown, kept so the next show call can cancel it before showing its own.
     */
    public Toast toast;

    public static MessageUtil getInstance() {
        if (instance == null) {
            synchronized (MessageUtil.class) {
                if (instance == null) {
                    instance = new MessageUtil();
                }
            }
        }
        return instance;
    }

    /**
     * A null context keeps the previous appContext. isPortrait is true only when
     * SdkContext.getOrientation() returns 1.
     */
    public final void init(Context context, float[] portraitSizes, float[] landscapeSizes) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        this.portraitSizes = portraitSizes;
        this.landscapeSizes = landscapeSizes;
        isPortrait = SdkContext.getOrientation() == 1;
    }

    /**
     * Uses the SDK's context if one exists. Portrait gets a 290dp width and the full screen
     * height, and landscape gets 290dp by 440dp; otherwise init must be called before anything
     * shows.
     */
    public MessageUtil() {
        Context c = SdkContext.getContext();
        if (c != null) {
            init(c,new float[] {dpToPx(c, 290), getScreenSize(c).y}, new float[] {dpToPx(c, 290), dpToPx(c, 440)});
        }
    }

    public final int dpToPx(Context c, float dpValue) {
        if (c == null) {
            return (int) dpValue;
        }

        // Rounds to the nearest pixel, e.g. 290dp at density 2.75 gives 797.5 + 0.5, truncated to
        // 798.
        final float scale = c.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public final int dpToPx(float dpValue) {
        if (appContext == null) {
            return (int) dpValue;
        }

        return dpToPx(appContext, dpValue);
    }

    public final void showToast(String msg, int duration, float maxWidthPx, Side side) {
        // A missing context or an empty or null message is dropped silently.
        if (appContext == null || TextUtils.isEmpty(msg)) {
            return;
        }

        if (toast != null) {
            toast.cancel();
        }
        // A height of 0 with non-adaptive gravity anchors the toast to the bottom of the screen.
        toast = createToast(appContext, msg, duration, maxWidthPx, 0, false, side);
        toast.show();
    }

    public final void showToastSized(String msg, int duration, float[] size, Side side) {
        if (appContext == null || TextUtils.isEmpty(msg)) {
            return;
        }

        if (toast != null) {
            toast.cancel();
        }
        // 带高度时按屏幕高度垂直居中
        toast = createToast(appContext, msg, duration, size[0], size[1], true, side);
        toast.show();
    }

    /**
     * Duration 0 is Toast.LENGTH_SHORT.
     */
    public void showLeft(String msg, boolean isLandscape) {
        showLeftWithDuration(msg, 0, isLandscape);
    }

    public void showRight(String msg, boolean isLandscape) {
        showRightWithDuration(msg, 0, isLandscape);
    }

    public void showLeftCompact(String msg, boolean isLandscape) {
        showLeftCompactWithDuration(msg, 0, isLandscape);
    }

    public void showRightCompact(String msg, boolean isLandscape) {
        showRightCompactWithDuration(msg, 0, isLandscape);
    }

    public void showLeftCompactWithDuration(String msg, int duration, boolean isLandscape) {
        // Compact variants pass only the width, so the toast sits at the bottom rather than being
        // vertically centred.
        float[] size = pickSizes(isLandscape);
        showToast(msg, duration, size[0], Side.LEFT);
    }

    public void showRightCompactWithDuration(String msg, int duration, boolean isLandscape) {
        float[] size = pickSizes(isLandscape);
        showToast(msg, duration, size[0], Side.RIGHT);
    }

    public void showLeftWithDuration(String msg, int duration, boolean isLandscape) {
        float[] size = pickSizes(isLandscape);
        showToastSized(msg, duration, size, Side.LEFT);
    }

    public void showRightWithDuration(String msg, int duration, boolean isLandscape) {
        float[] size = pickSizes(isLandscape);
        showToastSized(msg, duration, size, Side.RIGHT);
    }

    /**
     * 自动居左右展示Msg
     *
     * @param content 消息内容
     */
    public static void showAuto(String content) {
        if (SdkContext.isLeftGravity()){
            getInstance().showLeft(content, !SdkContext.isPortrait());
        } else {
            getInstance().showRight(content, !SdkContext.isPortrait());
        }
    }


    public final float[] pickSizes(boolean isLandscape) {
        float[] sizes = isLandscape ? landscapeSizes : portraitSizes;
        // With no sizes the width is 0, so styleToast keeps the colours but skips all sizing and
        // positioning.
        return sizes == null ? new float[]{0, 0} : sizes;
    }

    public final Point getScreenSize() {
        if (appContext != null) {
            WindowManager mWindowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            if (mWindowManager != null) {
                Display mDisplay = mWindowManager.getDefaultDisplay();
                Point mPoint = new Point();
                mDisplay.getSize(mPoint);
                return mPoint;
            }
        }
        return null;
    }

    public final Point getScreenSize(Context c) {
        if (c != null) {
            WindowManager mWindowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            if (mWindowManager != null) {
                Display mDisplay = mWindowManager.getDefaultDisplay();
                Point mPoint = new Point();
                mDisplay.getSize(mPoint);
                return mPoint;
            }
        }
        return null;
    }

    /**
     * A null view is not a LinearLayout, so it fails this check and styleToast leaves the toast
     * unchanged.
     */
    public final boolean isTextOnlyLayout(View view) {
        if (view instanceof LinearLayout) {
            LinearLayout ll = (LinearLayout) view;
            return ll.getChildCount() == 1 && ll.getChildAt(0) instanceof TextView;
        }

        return false;
    }

    public final Toast styleToast(Toast toast, float maxWidthPx, float maxHeightPx, boolean isAdaptiveGravity, Side side) {
        View view = toast.getView();
        if (isTextOnlyLayout(view)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(dpToPx(4));
            drawable.setColor(Color.parseColor("#626262"));
            view.setBackground(drawable);
            int padding = dpToPx(11);
            view.setPadding(padding, padding, padding, padding);
            TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#ffffff"));
            // Positioning happens only with a side and a positive width limit.
            if (side != null && maxWidthPx > 0) {
                String longestLine = longestLine(textView.getText().toString());
                // Full bubble width is the longest line plus the padding of both the text and its
                // container, so wrapping can be judged against maxWidthPx.
                float width = textView.getPaint().measureText(longestLine) + textView.getPaddingLeft() + textView.getPaddingRight() + view.getPaddingLeft() + view.getPaddingRight();
                int xOffset;
                // Too wide: the text is wrapped to a narrower fixed width, leaving a 6% horizontal
                // margin on each side.
                if (width > maxWidthPx) {
                    float percent = 0.06f;
                    toast.setMargin(percent, 0); // 限宽时保留左右边距
                    // Twice the 6% margin, taken from the first value of
                    // DensityUtil.getScreenSize(), is subtracted from the line width below.
                    int xOffsetPercent = (int) (DensityUtil.getScreenSize()[0] * percent * 2);

                    int lineWidth = (int) maxWidthPx - (view.getPaddingLeft() + view.getPaddingRight()) - xOffsetPercent;
                    textView.setLayoutParams(new LinearLayout.LayoutParams(lineWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    xOffset = 0;
                } else {
                    toast.setMargin(0, 0);
                    int lineWidth = (int) width - (view.getPaddingLeft() + view.getPaddingRight());
                    textView.setLayoutParams(new LinearLayout.LayoutParams(lineWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Centres the bubble within a column maxWidthPx wide, e.g. a limit of 798 and
                    // a bubble of 400 give an x offset of 199.
                    xOffset = (int) ((maxWidthPx - width) / 2);
                }
                if (isAdaptiveGravity && maxHeightPx > 0) {
                    // 自适应高度屏幕居中
                    Point screenSize = getScreenSize();
                    // Centres a box of maxHeightPx on the screen, e.g. screen height 1080 and
                    // height 880 give 100. If the screen size is unknown, the toast's current y
                    // offset is kept.
                    int yOffset = screenSize == null ? toast.getYOffset() : (int) (screenSize.y - maxHeightPx) / 2;
                    toast.setGravity((side == Side.LEFT ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL, xOffset, yOffset);
                } else {
                    int yOffset = toast.getYOffset();
                    toast.setGravity((side == Side.LEFT ? Gravity.START : Gravity.END) | Gravity.BOTTOM, xOffset, yOffset);
                }
            }
        }

        return toast;
    }

    /**
     * Ties keep the first line. Empty lines are kept, so an input of only line breaks, like an
     * empty input, yields an empty line.
     */
    public final String longestLine(String input) {
        // The -1 limit keeps trailing empty strings, so the result always has at least one element
        // and lines[0] is safe.
        String[] lines = input.split("\n", -1);
        int maxIndex = 0;
        int length = lines[maxIndex].length();
        for (int i = 1, total = lines.length; i < total; ++i) {
            int lengthOfString = lines[i].length();
            if (lengthOfString > length) {
                length = lengthOfString;
                maxIndex = i;
            }
        }

        return lines[maxIndex];
    }

    /**
     * Styling uses the context stored in appContext via dpToPx, not the context passed here.
     */
    public final Toast createToast(Context context, String msg, int duration, float maxWidthPx, float maxHeightPx, boolean isAdaptiveGravity, Side side) {
        Toast toast = Toast.makeText(context, msg, duration);
        return styleToast(toast, maxWidthPx, maxHeightPx, isAdaptiveGravity, side);
    }
}
