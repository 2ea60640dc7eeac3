/*
 * Turns resume, pause, hide/show and view destruction into one visible/invisible signal. Each of
 * those callbacks calls updateVisibility. It combines viewCreated, the resumed flag passed in and
 * isHidden, and calls onFragmentResume or onFragmentPause only when the result flips. The
 * initialized flag makes needInit true on the first visible transition only.
 */
package com.brivivia.framework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.brivivia.framework.utils.ToastUtil;

/**
 * Fragment 基类：onCreateView 填充 getLayoutResId()。
 * 页面真正对用户可见（视图已创建、已 resume、未被 hide）时回调 onFragmentResume，
 * 不再可见（pause、hide、视图销毁）时回调 onFragmentPause；show/hide 切换面板时同样回调。
 * 两者都不会早于 onViewCreated 发生。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so no visible signal can fire while no
     * view exists.
     */
    private boolean viewCreated;
    private boolean fragmentVisible;
    private boolean initialized;

    public abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutResId() > 0) {
            return inflater.inflate(getLayoutResId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide/show toggle arrives without a resume, so the fragment's current isResumed state
        // is used.
        updateVisibility(isResumed());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before updateVisibility, so a fragment that was visible reports onFragmentPause
        // as its view goes away.
        viewCreated = false;
        updateVisibility(false);
    }

    private void updateVisibility(boolean resumed) {
        boolean visible = viewCreated && resumed && !isHidden();
        // Repeated outcomes fire nothing; for example, onPause after onHiddenChanged(true) has
        // already hidden the fragment is ignored.
        if (visible == fragmentVisible) {
            return;
        }
        fragmentVisible = visible;
        if (visible) {
            // True only on the first visible transition; later hide/show cycles and recreated
            // views pass false.
            boolean needInit = !initialized;
            initialized = true;
            onFragmentResume(needInit, isStateSaved());
        } else {
            onFragmentPause();
        }
    }

    /**
     * 页面变为可见
     *
     * @param needInit     是否第一次可见
     * @param isStateSaved Fragment 状态是否已保存
     */
    public void onFragmentResume(boolean needInit, boolean isStateSaved) {
    }

    /**
     * 页面不再可见
     */
    public void onFragmentPause() {
    }


    public void showToast(String message) {
        ToastUtil.show(message);
    }

    /**
     * 收起软键盘
     */
    public void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // With no focused view, the decor view's window token is used so the keyboard can still be
        // dismissed.
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
