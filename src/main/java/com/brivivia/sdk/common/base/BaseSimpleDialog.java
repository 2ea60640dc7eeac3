/*
 * Ties the presenter's lifetime to the dialog's: the presenter is null before onCreate, exists
 * from onCreate, and is destroyed and cleared on dismiss.
 */
package com.brivivia.sdk.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.brivivia.framework.base.BasePresenter;

/**
 * 简单对话框基类：onCreate 中按 isTitleBarVisible 决定是否要标题栏，填充 getLayoutId() 的布局，
 * 由 createPresenter() 创建 presenter（可为 null），再按横竖屏调用 applyBackground，
 * 返回键能否关闭由 isCancelableOnBack 决定。dismiss 时通知 presenter 销毁。
 */
public abstract class BaseSimpleDialog<P extends BasePresenter> extends Dialog {

    /**
     * Null before onCreate, after dismiss, and at all times when createPresenter is not
     * overridden.
     */
    public P presenter;
    public View contentRootView;

    public BaseSimpleDialog(Context context) {
        super(context);
    }

    public BaseSimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Layout resource inflated in onCreate; an invalid id makes inflation throw.
     */
    public abstract int getLayoutId();

    /**
     * Called once per onCreate, after the content view is set; returning null is allowed and
     * dismiss then skips destruction.
     */
    public P createPresenter() {
        return null;
    }

    public boolean isTitleBarVisible() {
        return true;
    }

    public boolean isCancelableOnBack() {
        return true;
    }

    /**
     * 设置内容布局的背景，子类按需覆写
     *
     * @param isLandscape 当前是否横屏
     */
    public void applyBackground(boolean isLandscape) {
    }

    /**
     * getLayoutId() 填充出的根视图，onCreate 之前为 null
     */
    public View getContentRootView() {
        return contentRootView;
    }

    /**
     * 隐藏（或显示）窗口自带的标题
     */
    public void setNoTitle(boolean noTitle) {
        // Looks up the platform title view; when none is found the call does nothing.
        View titleView = findViewById(android.R.id.title);
        if (titleView != null) {
            titleView.setVisibility(noTitle ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before the content is set, so this runs ahead of
        // super.onCreate and setContentView.
        if (!isTitleBarVisible()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so layout parameters on the layout's root element are not
        // applied.
        contentRootView = View.inflate(getContext(), getLayoutId(), null);
        setContentView(contentRootView);
        presenter = createPresenter();
        // Orientation is read once at creation; a later rotation does not call applyBackground
        // again.
        applyBackground(getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE);
        // false here stops the back key from closing the dialog.
        setCancelable(isCancelableOnBack());
    }

    @Override
    public void dismiss() {
        // The window goes away before the presenter is destroyed, and the field is cleared so a
        // second dismiss does not destroy it twice.
        super.dismiss();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }
}
