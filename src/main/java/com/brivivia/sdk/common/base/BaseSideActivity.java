/*
 * Hosts subclass content inside a sliding side panel whose open or closed state is shared across
 * screens through SdkContext.sideOpen. onCreate optionally resets the session, inflates the small-
 * or large-screen side layout with the subclass content, then brings this instance's sideOpen into
 * line with the shared flag. Clicking the side icons updates both flags, hides the other side
 * activities and the floating view, and animates the panel. The animation end reports the new
 * state to the subclass, the floating view holder and SdkContext. onResume repeats the sync and
 * makes the root visible again, and finish shows the floating view again.
 */
package com.brivivia.sdk.common.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivivia.framework.base.BaseMvpActivity;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.core.SessionManager;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.MessageUtil;
import com.brivivia.sdk.common.utils.ResourceIds.AnimIds;
import com.brivivia.sdk.common.utils.ResourceIds.ColorIds;
import com.brivivia.sdk.common.utils.ResourceIds.DrawableIds;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.ui.dialog.UserCenterDialog;

public abstract class BaseSideActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    /**
     * Read once when the instance is built. It chooses the layout, stops the panel background swap
     * on large screens, and is passed negated to the message helpers.
     */
    public final boolean largeScreen = SdkContext.isLargeScreen();
    public RelativeLayout rootLayout;
    public ViewGroup slideContainer;
    public FrameLayout contentContainer;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public View backButton;

    /**
     * Starts open; syncSideState flips it whenever the shared SdkContext.sideOpen differs.
     */
    public boolean sideOpen = true;

    /**
     * The right icon opens the panel, the left icon closes it and the back view finishes; a click
     * on any other id does nothing.
     */
    public View.OnClickListener sideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // Both the instance flag and the shared flag are set before animating, so side
            // activities resumed later pick up the new state in syncSideState.
            if (viewId == IdRes.ivSideRight) {
                sideOpen = true;
                SdkContext.sideOpen = true;
                hideSideViews();
                animateSide(true, true);
            } else if (viewId == IdRes.ivSideLeft) {
                sideOpen = false;
                SdkContext.sideOpen = false;
                hideSideViews();
                animateSide(false, true);
            } else if (viewId == IdRes.viewSideBack) {
                finish();
            }
        }
    };

    public boolean shouldResetSession() {
        return false;
    }

    public boolean isSideOpen() {
        return sideOpen;
    }

    public boolean isLargeScreen() {
        return largeScreen;
    }

    public abstract int getContentLayoutResId();

    public boolean hasBackButton() {
        return true;
    }

    /**
     * Hook called when a panel animation ends, with the screen-size flag and the state just
     * applied; empty by default.
     */
    public void onSideAnimated(boolean largeScreen, boolean sideOpen) {
    }

    public final void hideSideViews() {
        Activity activity;
        // Looks at up to ten activities from ActivityHolder and stops at the first null. Finishing
        // or destroyed ones are skipped, and only BaseSideActivity roots are hidden, as INVISIBLE
        // so they keep their layout space; onResume shows each root again.
        for (int i = 1; i <= 10; i++) {
            activity = ActivityHolder.getInstance().getActivityOfAfter(i);
            if (activity == null) {
                break;
            }
            if (activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            if (activity instanceof BaseSideActivity) {
                BaseSideActivity sideActivity = (BaseSideActivity) activity;
                if (sideActivity.rootLayout != null) {
                    sideActivity.rootLayout.setVisibility(View.INVISIBLE);
                }
            }
        }

        // 隐藏悬浮球
        hideFloatView();
    }

    public final void hideFloatView() {
        FloatViewHolder holder = UserCenterDialog.getInstance();
        if (holder != null) {
            View view = holder.getFloatView();
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void showFloatView() {
        FloatViewHolder holder = UserCenterDialog.getInstance();
        if (holder != null) {
            View view = holder.getFloatView();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void initSideViews() {
        if (!largeScreen) {
            setContentView(LayoutIds.sideActivity);
        } else {
            setContentView(LayoutIds.sideActivityLarge);
        }

        leftIcon = findViewById(IdRes.ivSideLeft);
        rightIcon = findViewById(IdRes.ivSideRight);
        backButton = findViewById(IdRes.viewSideBack);

        slideContainer = findViewById(IdRes.layoutSideSlide);
        rootLayout = findViewById(IdRes.layoutSideRoot);
        contentContainer = findViewById(IdRes.layoutSideContent);
        // A value of 0 or less skips inflation and leaves whatever the side layout already
        // contains.
        if (getContentLayoutResId() > 0) {
            // 填充 Content 布局
            View contentView = View.inflate(this, getContentLayoutResId(), null);
            // Clears the container first so only the subclass content remains.
            contentContainer.removeAllViews();
            contentContainer.addView(contentView);
        }

        slideContainer.setOnClickListener(sideClickListener);
        leftIcon.setOnClickListener(sideClickListener);
        rightIcon.setOnClickListener(sideClickListener);
        // Without a back button the listener is cleared, so taps on the back view do nothing.
        if (hasBackButton()) {
            backButton.setOnClickListener(sideClickListener);
        } else {
            backButton.setOnClickListener(null);
        }

        // 全局布局监听
        contentContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        SdkContext.updateViewBounds(contentContainer);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The session reset must come before initSideViews, and initSideViews must come before
        // syncSideState, because animateSide returns early until slideContainer is found.
        super.onCreate(savedInstanceState);
        if (shouldResetSession()) {
            SessionManager.getInstance().resetSession();
        }
        initSideViews();
        syncSideState();
        // Runs after syncSideState so the background matches the possibly flipped state.
        setSideBackground(sideOpen);
    }

    public final void updateSideState(boolean isOpen) {
        // Called from the animation end listener; the floating view holder is told about the
        // change only when it exists.
        setSideBackground(isOpen);
        FloatViewHolder holder = UserCenterDialog.getInstance();
        if (holder != null) {
            holder.onSideStateChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another side activity may have toggled the shared flag while this one was paused. The
        // sync moves this panel without animation, and the root hidden by hideSideViews is shown
        // again.
        syncSideState();
        rootLayout.setVisibility(View.VISIBLE);
    }

    public final void syncSideState() {
        // Example: this instance is open (true) and SdkContext.sideOpen is false, so
        // animateSide(false, false) closes the panel at once and sideOpen becomes false; equal
        // flags change nothing.
        if (SdkContext.sideOpen != sideOpen) {
            animateSide(!sideOpen, false);
            // 状态取反
            sideOpen = !sideOpen;
        }
    }

    public final void animateSide(final boolean isOpen, boolean needAnim) {
        // Returns early until initSideViews has found the container.
        if (slideContainer == null) {
            return;
        }
        slideContainer.clearAnimation();
        // 显示 or 隐藏按钮
        rightIcon.setVisibility(isOpen ? View.INVISIBLE : View.VISIBLE);
        leftIcon.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);
        // The closed offset is the screen width minus 290 dp: a 1080 px screen at density 3 gives
        // 1080 - 870 = 210 px. Closing animates from 0 to that offset, and opening passes one
        // value, so the animator runs from the current translation back to 0.
        int width = DensityUtil.getScreenSize()[0];
        int startWidth = width - DensityUtil.dpToPx(290.0F);
        float[] values = new float[]{0, startWidth};
        if (isOpen) {
            values = new float[]{0};
        }

        ObjectAnimator objectAnimator;
        // needAnim only changes the duration, 300 ms or 0.
        if (needAnim) {
            objectAnimator = ObjectAnimator.ofFloat(slideContainer, "translationX", values).setDuration(300);
            objectAnimator.start();
        } else {
            objectAnimator = ObjectAnimator.ofFloat(slideContainer, "translationX", values).setDuration(0);
            objectAnimator.start();
        }
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onSideAnimated(largeScreen, isOpen);
                updateSideState(isOpen);
                SdkContext.updateViewBounds(contentContainer);
            }
        });
    }

    private void setSideBackground(boolean isOpen) {
        if (!largeScreen) {
            // Large screens keep the layout's background; others switch between the open and
            // closed drawables.
            int resId = isOpen ? DrawableIds.bgSideOpen : DrawableIds.bgSideClosed;
            slideContainer.setBackgroundResource(resId);
        }
    }

    public GradientDrawable createGradientBackground(float cornerRadius) {
        // Left-to-right gradient from the gradientStart color resource to a fixed end color.
        return createGradient(cornerRadius, new int[]{getResources()
                .getColor(ColorIds.gradientStart), Color.parseColor("#05EDFF")});
    }

    public GradientDrawable createGradient(float cornerRadius, int[] colors) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // cornerRadius is given in dp and converted to pixels here.
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(cornerRadius));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setColors(colors);
        return gradientDrawable;
    }

    public GradientDrawable createSolidBackground(float cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(cornerRadius));
        gradientDrawable.setColor(getResources().getColor(ColorIds.solidBackground));
        return gradientDrawable;
    }

    @Override
    public void showToast(String message) {
        // Toasts and messages follow the panel state: the open panel starts at the left edge, the
        // closed one is the strip at the right edge. The boolean passes whether the screen is not
        // large.
        if (isSideOpen()) {
            MessageUtil.getInstance().showLeftCompact(message, !isLargeScreen());
        } else {
            MessageUtil.getInstance().showRightCompact(message, !isLargeScreen());
        }
    }

    @Override
    public void showToast(int resId) {
        showToast(getResources().getString(resId));
    }

    /**
     * Same placement rule as showToast, through the non-compact message methods.
     */
    public void showMessage(String message) {
        if (isSideOpen()) {
            MessageUtil.getInstance().showLeft(message, !isLargeScreen());
        } else {
            MessageUtil.getInstance().showRight(message, !isLargeScreen());
        }
    }

    public void showMessageById(int resId) {
        showMessage(getResources().getString(resId));
    }

    @Override
    public void finish() {
        super.finish();
        // Placed right after finish so the custom enter and exit animations replace the default
        // transition; the floating view hidden by hideSideViews is then shown again.
        overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);
        showFloatView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideSoftInput(this);
        finish();
    }
}
