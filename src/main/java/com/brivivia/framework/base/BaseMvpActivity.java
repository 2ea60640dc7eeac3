/*
 * Base for pages with a presenter. onCreate stores the result of initPresenter in mPresenter, and
 * onDestroy forwards to the presenter's onDestroy when there is one. Toasts go through ToastUtil,
 * and hideSoftInput dismisses the keyboard using the focused view or the decor view.
 */
package com.brivivia.framework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.brivivia.framework.utils.ToastUtil;

/**
 * MVP 页面基类：onCreate 中由 initPresenter() 创建 mPresenter（可为 null），onDestroy 时通知
 * Presenter 销毁。窗口内容由各页面基类自己建立（侧边页面、对话框页面、带标题栏页面），
 * getLayoutResId() 给出页面自身的布局，0 表示没有。
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends FragmentActivity {

    public P mPresenter;

    public abstract P initPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so initPresenter runs with the activity already created;
        // subclass code that reads mPresenter must run after this line.
        mPresenter = initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initPresenter may return null, so pages without a presenter skip this.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }

    public void showToast(int resId) {
        // The resource id is resolved to text with getString before it reaches ToastUtil.
        showToast(getString(resId));
    }

    /**
     * 收起软键盘
     */
    public void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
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
