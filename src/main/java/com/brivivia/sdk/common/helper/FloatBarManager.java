/*
 * Shows a draggable floating button over an activity in its own application-level window and keeps
 * it docked to the left or right screen edge. The constructor builds the window parameters,
 * measures the view and registers a receiver whose show and hide broadcasts toggle the button;
 * showFloatBar adds it once the user is logged in. onTouch drags, taps and docks the button, then
 * posts a delayed FloatBarSnapTask. That task fades the button and tucks it half off the edge,
 * unless another touch began in the meantime. Visibility and the current activity are static, so
 * every instance shares them.
 */
package com.brivivia.sdk.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.brivivia.framework.base.BaseBroadcastReceiver;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.common.core.MainThread;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.entity.RedPointInfo;
import com.brivivia.sdk.common.statistic.ActivateReporter;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.presenter.RedPointPresenter;
import com.brivivia.sdk.ui.widget.FloatBarLabelView;

import java.util.List;

public class FloatBarManager implements RedPointPresenter.RedPointListener, View.OnTouchListener {
    /**
     * Static, so isActivityActive can check it without an instance. The constructor sets it and
     * hideFloatBar clears it.
     */
    private static Activity contextActivity;

    private boolean isDragging;
    /**
     * True while the bar is faded and tucked: at the start and after a snap task runs. A tap in
     * this state only wakes the bar and does not open the dialog.
     */
    private boolean isIdle;
    private int downX;
    private int downY;
    /**
     * Last clamped drag position. Only ACTION_MOVE sets these, so they stay 0 until the first
     * drag, and the docking side on ACTION_UP follows the last drag rather than the tapped spot.
     */
    private int lastX;
    private int lastY;
    /**
     * Incremented on every ACTION_DOWN. A snap task compares its token with this value to learn
     * whether a newer touch has superseded it.
     */
    private int touchCount;

    private int touchSlop;

    /**
     * Static and shared by every instance. It guards addView, removeView and updateViewLayout so
     * the view is not added twice or updated while detached.
     */
    private static boolean isShowing;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private FloatBarLabelView floatBarView;
    private int[] screenSize;

    private RedPointInfo redPointInfo;
    private BaseBroadcastReceiver receiver;

    public static boolean isFloatBarShowing() {
        return isShowing;
    }

    private void initWindow() {
        windowManager = (WindowManager) contextActivity.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal: key input stays with the activity, and touches
        // outside the bar reach the windows behind it. NO_LIMITS lets the bar sit partly off
        // screen when tucked.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // With START|TOP gravity, x and y are pixel offsets from the top-left corner, which all
        // the position arithmetic below assumes.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Movement threshold of 10 density-independent pixels. At a density of 3.0, a press must
        // move more than 30 px to count as a drag.
        touchSlop = (int) (metrics.density * 10);
    }

    public FloatBarManager(Activity activity) {
        contextActivity = activity;
        isDragging = false;
        isIdle = true;
        // Order matters: the window manager and params must exist before the view and the
        // receiver. registerReceiver also fills screenSize, which showing and touch handling read.
        initWindow();
        createFloatBar();
        registerReceiver();
        redPointInfo = null;
    }


    private void registerReceiver() {
        // Screen size in pixels, read once. Index 0 is the width and index 1 is the height.
        screenSize = DensityUtil.getScreenSize();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SDKActions.SHOW_FLOAT_VIEW);
        intentFilter.addAction(SDKActions.HIDE_FLOAT_VIEW);
        intentFilter.addAction(SDKActions.GET_REBATE);
        receiver = new BaseBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the show and hide actions change anything here. Any other matched action
                // goes no further than the base class handling.
                super.onReceive(context, intent);
                String action = intent.getAction();
                if (SDKActions.SHOW_FLOAT_VIEW.equals(action)) {
                    setShowing(true);
                } else if (SDKActions.HIDE_FLOAT_VIEW.equals(action)) {
                    setShowing(false);
                }
            }
        };
        BroadcastUtil.registerMultiReceiver(receiver, intentFilter);
    }

    private void createFloatBar() {
        floatBarView = new FloatBarLabelView(contextActivity);
        // Measuring with UNSPECIFIED specs gives the view its natural size, so the measured width
        // and height can be used for positioning before the view is ever attached.
        floatBarView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        floatBarView.setOnTouchListener(this);
    }


    public void showFloatBar() {
        if (!UserManager.isLogin()) {
            return;
        }
        if (!isShowing) {
            isShowing = true;
            floatBarView.setAlpha(0.5f);
            // Starts in the tucked state: half off the left edge and vertically centred. For
            // example, a screen height of 1920 and a bar height of 100 give y = 910.
            layoutParams.x = -floatBarView.getMeasuredWidth() / 2;
            layoutParams.y = (screenSize[1] - floatBarView.getMeasuredHeight()) / 2;
            windowManager.addView(floatBarView, layoutParams);
            // A new presenter loads red points on every show, and its results arrive through
            // onRedPointChanged.
            RedPointPresenter presenter = new RedPointPresenter(this);
            presenter.loadRedPoints();
        }
    }

    public void hideFloatBar() {
        if (isShowing) {
            isShowing = false;
            windowManager.removeView(floatBarView);
        }
        // A hidden manager no longer follows the show and hide broadcasts.
        BroadcastUtil.unregisterSysReceiver(receiver);
        contextActivity = null;
    }

    public void setShowing(boolean isShow) {
        if (isShow) {
            // The label is refreshed on every show request, even when the bar is already visible.
            // The position in layoutParams is kept from before.
            floatBarView.refresh();
        }
        if (isShowing == isShow) {
            return;
        }
        isShowing = isShow;
        if (isShow) {
            windowManager.addView(floatBarView, layoutParams);
        } else {
            windowManager.removeView(floatBarView);
        }
    }

    @Override
    public void onDestroy() {
        // Called through the red point listener contract; it tears the bar down the same way
        // hideFloatBar does.
        hideFloatBar();
    }

    @Override
    public void onRedPointChanged(List<RedPointInfo> list) {
        // A null or empty list leaves the current label as it is. A list with no match, or a match
        // with blank text, hides the label. Only a shown label stores redPointInfo, which a later
        // tap saves.
        if (list != null && list.size() > 0) {
            RedPointInfo tmpInfo = RedPointHelper.findRedPoint(list);
            if (tmpInfo == null) {
                floatBarView.hideRedLabel();
            } else {
                String content = tmpInfo.getLabelText();
                if (!TextUtils.isEmpty(content)) {
                    redPointInfo = tmpInfo;
                    floatBarView.showRedLabel(content, Gravity.END);
                } else {
                    floatBarView.hideRedLabel();
                }
            }
        }
    }

    // Only acts if no new touch started since it was posted: fades the bar and tucks it half off the edge.
    private class FloatBarSnapTask implements Runnable {
        /**
         * Value of touchCount when the task was posted.
         */
        final int token;

        public FloatBarSnapTask(int token) {
            this.token = token;
        }

        @Override
        public void run() {
            if (this.token == touchCount) {
                isIdle = true;
                floatBarView.setAlpha(0.5f);
                // Tucks the bar toward its nearer half. With a width of 1080 and a bar of 120, x
                // 300 becomes -60 and x 900 becomes 1020, leaving half the bar visible.
                if (layoutParams.x <= screenSize[0] / 2) {
                    layoutParams.x = -floatBarView.getMeasuredWidth() / 2;
                } else {
                    layoutParams.x = screenSize[0] - floatBarView.getMeasuredWidth() / 2;
                }
                updateLayoutIfShowing(floatBarView, layoutParams);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchCount++;
                isDragging = false;
                floatBarView.setAlpha(1.0f);
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // Pulls a tucked bar fully onto the screen on its own side. With the sizes above,
                // -60 becomes 0 and 1020 becomes 960.
                if (layoutParams.x <= screenSize[0] / 2) {
                    layoutParams.x = 0;
                } else {
                    layoutParams.x = screenSize[0] - floatBarView.getMeasuredWidth();
                }
                updateLayoutIfShowing(floatBarView, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only if the bar was already awake. Tapping a tucked bar falls
                // through to the docking branch and just wakes it.
                if (!isDragging && !isIdle) {
                    if (floatBarView.isRedLabelShowing()) {
                        // On the right half, x is set so that the measured width minus
                        // getPaddingValue stays on screen before the label is hidden.
                        if (lastX > screenSize[0] / 2) {
                            int offsetValue = floatBarView.getMeasuredWidth() - floatBarView.getPaddingValue();
                            layoutParams.x = screenSize[0] - offsetValue;
                            updateLayoutIfShowing(floatBarView, layoutParams);
                        }
                        // Saves the red point tied to the dismissed label, then clears it so it is
                        // saved only once.
                        RedPointHelper.saveRedPoint(redPointInfo);
                        redPointInfo = null;
                        floatBarView.hideRedLabel();
                    }
                    ActivateReporter.reportEvent(11);
                    JumpRouter.showConfirmDialog(contextActivity);
                } else {
                    isDragging = false;
                    if (lastX <= screenSize[0] / 2) {
                        // The label faces the screen centre: END when the bar is docked left,
                        // START when it is docked right.
                        floatBarView.setRedLabelGravity(Gravity.END);
                        layoutParams.x = 0;
                    } else {
                        floatBarView.setRedLabelGravity(Gravity.START);
                        layoutParams.x = screenSize[0] - floatBarView.getMeasuredWidth();
                    }
                    updateLayoutIfShowing(floatBarView, layoutParams);
                }
                isIdle = false;
                // Each release posts a snap task for 3 seconds later, tagged with the current
                // touchCount, so only the snap from the latest release acts.
                MainThread.postDelayed(new FloatBarSnapTask(touchCount), 3000);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - downX) > touchSlop
                        || Math.abs(event.getRawY() - downY) > touchSlop) {
                    isDragging = true;
                    // Centres the bar under the finger, then clamps it within the screen width and
                    // between the status bar and the bottom edge. For example, rawX 50 with a
                    // width of 120 gives -10, which is clamped to 0.
                    int x = (int) event.getRawX() - floatBarView.getMeasuredWidth() / 2;
                    int y = (int) event.getRawY() - floatBarView.getMeasuredHeight() / 2;
                    x = Math.max(x, 0);
                    x = Math.min(x, screenSize[0] - floatBarView.getMeasuredWidth());
                    y = Math.max(y, SdkUtils.getStatusBarHeight(contextActivity));
                    y = Math.min(y, screenSize[1] - floatBarView.getMeasuredHeight());
                    lastX = x;
                    lastY = y;
                    layoutParams.x = x;
                    layoutParams.y = y;
                    updateLayoutIfShowing(floatBarView, layoutParams);
                }else {
                    isDragging = false;
                }

                // Move events are reported as consumed only once they count as a drag.
                return isDragging;
        }
        return false;
    }

    /**
     * updateViewLayout needs an attached view, so updates are dropped while the bar is hidden. The
     * new params still take effect when setShowing adds the view again.
     */
    private void updateLayoutIfShowing(View v, WindowManager.LayoutParams params) {
        if (isShowing) {
            windowManager.updateViewLayout(v, params);
        }
    }

    public static boolean isActivityActive(Activity activity) {
        // True only for the exact activity instance this manager was last built with, and false
        // once hideFloatBar has cleared it.
        return contextActivity != null && contextActivity == activity;
    }
}
