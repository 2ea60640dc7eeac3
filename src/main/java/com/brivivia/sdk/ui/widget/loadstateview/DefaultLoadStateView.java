/*
 * On the first successful show, ensureContainer wraps the target once, and the wrapper then stays
 * in the hierarchy for later shows. showStateView keeps at most one state view in that container.
 * restore removes it and makes the target visible again, but leaves the target wrapped. The fields
 * are public and hold this shared state between calls.
 */
package com.brivivia.sdk.ui.widget.loadstateview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 默认实现：第一次显示状态视图时，把目标视图在父布局中换成一个 FrameLayout（沿用目标的布局参数），
 * 目标放在其中；状态视图铺满这个 FrameLayout 显示，目标在此期间不可见。
 * 目标没有父布局时无法显示，调用被忽略。
 */
public class DefaultLoadStateView implements LoadStateView {

    public final View targetView;
    /**
     * Null until the first successful wrap; never removed afterwards, even by restore.
     */
    public FrameLayout container;
    public View stateView;

    public DefaultLoadStateView(View targetView) {
        this.targetView = targetView;
    }

    private boolean ensureContainer() {
        if (container != null) {
            return true;
        }
        // A detached target, or one whose parent is not a ViewGroup, cannot be wrapped, so the
        // caller skips showing.
        if (targetView == null || !(targetView.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) targetView.getParent();
        // The slot and the layout params are taken before removal so the container takes the
        // target's exact place. For example, a target at index 2 gets the container inserted at
        // index 2 with the same params.
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        // The target must leave its parent before the container can adopt it; a view with a parent
        // cannot be added to another group.
        parent.removeViewAt(index);
        container = new FrameLayout(targetView.getContext());
        container.addView(targetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, params);
        return true;
    }

    @Override
    public void showStateView(View view) {
        if (view == null || !ensureContainer()) {
            return;
        }
        if (stateView != null) {
            // Replaces the previous state view, so only one is ever layered over the target.
            container.removeView(stateView);
        }
        // Detached first because adding a view that already has a parent throws.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        stateView = view;
        // INVISIBLE rather than GONE keeps the target in layout while it is hidden behind the
        // state view.
        targetView.setVisibility(View.INVISIBLE);
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void restore() {
        // Calling restore before any show only sets the target visible.
        if (container != null && stateView != null) {
            container.removeView(stateView);
            stateView = null;
        }
        if (targetView != null) {
            targetView.setVisibility(View.VISIBLE);
        }
    }
}
