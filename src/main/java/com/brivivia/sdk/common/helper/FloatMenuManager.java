/*
 * Keeps one floating menu button, pinned to the left screen edge, in an application-level window
 * over an activity. The first getInstance call builds the window params, inflates the layout by
 * resource name and posts a HalfHideTask; showMenu then adds the view once. Pressing the button
 * brings it fully on screen, dragging moves it only vertically, and a tap opens an
 * HtmlMessageDialog. Three seconds after each release, a HalfHideTask tucks the button half off
 * the edge and swaps in a faded drawable. It does this only if no press began since, which it
 * checks with hideToken.
 */
package com.brivivia.sdk.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brivivia.sdk.ui.dialog.HtmlMessageDialog;

public class FloatMenuManager{

    private LinearLayout menuLayout;
    private ImageButton menuButton;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private Activity activity;
    private boolean isAdded;
    private Handler handler;
    private int hideToken;
    private int touchSlop;

    private static FloatMenuManager instance;

    /**
     * Lazily created singleton: the activity passed on the first call is kept for good, and later
     * arguments are ignored.
     */
    public static synchronized FloatMenuManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new FloatMenuManager(activity);
        }
        return instance;
    }
    private static int lookupResourceId(String name, String type, Context context) {
        // Looks up resources by name in the app's package instead of through generated R fields.
        // getIdentifier returns 0 when no such resource exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private FloatMenuManager(Activity activity) {
        this.activity = activity;
        initLayoutParams();
        initMenuView();
        startAutoHide();
    }

    private void initMenuView() {
        menuLayout = (LinearLayout) LayoutInflater.from(activity).inflate(lookupResourceId("ppx_layout_float_view", "layout", activity), null);
        menuButton = menuLayout.findViewById(lookupResourceId("ppx_float_view_menu", "id", activity));
        menuLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        menuButton.setOnTouchListener(new View.OnTouchListener() {
            private boolean isDragging;
            private int downX;
            private int downY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Invalidates any HalfHideTask still pending from an earlier release.
                        hideToken++;
                        isDragging = false;
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        // Shows the whole button at the left edge with the full-opacity drawable.
                        layoutParams.x = 0;
                        windowManager.updateViewLayout(menuLayout, layoutParams);
                        menuButton.setBackgroundResource(lookupResourceId("ppx_float_view","drawable",activity));
                        break;
                    case MotionEvent.ACTION_UP:
                        // 处理触摸抬起事件
                        if (!isDragging) {
                            // 如果不是拖动操作，则执行点击操作
                            new HtmlMessageDialog(activity).show();
                        } else {
                            // 如果是拖动操作，则重置拖动状态
                            isDragging = false;
                        }
                        // 延迟 3 秒后将悬浮框设置为半透明状态
                        handler.postDelayed(new HalfHideTask(hideToken), 3000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {
                            isDragging = true;
                            int x = (int) event.getRawX() - menuButton.getMeasuredWidth()/2;
                            // Only y follows the finger, shifted up by a fixed 75 px and floored
                            // at 0. For example, rawY 400 with a height of 100 gives 275, while x
                            // stays 0.
                            int y = (int) event.getRawY() - menuButton.getMeasuredHeight()/2 -75;
                            layoutParams.x = 0;
                            layoutParams.y = y >= 0 ? y : 0;
                            windowManager.updateViewLayout(menuLayout, layoutParams);
                        } else {
                            isDragging = false;
                        }
                        // Move events are consumed only once the finger has passed the slop.
                        return isDragging;
                }
                return false;
            }
        });
    } private class HalfHideTask implements Runnable {
        /**
         * Value of hideToken when the task was posted.
         */
        private int token;
        public HalfHideTask(int token) {
            this.token = token;
        }
        @Override
        public void run() {
            // Runs only if no touch has happened since this task was posted, and only while the
            // menu is in the window (updateViewLayout throws for a view never added).
            if (token == hideToken && isAdded) {
                // Moves half the menu width off screen, for example -60 for a width of 120.
                layoutParams.x = -menuLayout.getMeasuredWidth() / 2;
                windowManager.updateViewLayout(menuLayout, layoutParams);
                menuButton.setBackgroundResource(lookupResourceId("ppx_float_view_50","drawable",activity));
            }
        }
    }
    private int[] getScreenSize(Context context) {
        // Display size in pixels from the application context's resources, returned as {width,
        // height}.
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return new int[]{width, height};
    }

    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // LEFT|TOP gravity makes x and y offsets from the top-left corner, which the zero and
        // negative x values rely on.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Slop of 10 dp converted to pixels.
        touchSlop = (int) (metrics.density * 10);
    }
    public void showMenu() {
        // Keeps the same view from being added to the window twice.
        if (!isAdded) {
            isAdded = true;
            windowManager.addView(menuLayout, layoutParams);
        }
    }
    private void startAutoHide() {
        handler = new Handler(Looper.getMainLooper());
        // The first HalfHideTask is posted in the constructor with token 0, before the view may
        // even be shown; if it is not shown by then, the task does nothing.
        layoutParams.x = -menuLayout.getMeasuredWidth() / 2;
        // Starts tucked half off the left edge and 200 px above centre. For example, a height of
        // 1920 and a menu of 150 give y = 685.
        layoutParams.y = (getScreenSize(activity)[1] - menuLayout.getMeasuredHeight()) / 2 - 200;
        handler.postDelayed(new HalfHideTask(hideToken), 3000);
    }
}
