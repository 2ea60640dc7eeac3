/*
 * Builds each title page in two layers: the fixed title shell is the side panel's content, and the
 * subclass layout is inflated into the shell's content container. In onCreate, Intent data is read
 * first, then the superclass sets up the panel, then the page layout and title views are looked
 * up, so code using these fields must run after super.onCreate.
 */
package com.brivivia.sdk.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;

/**
 * 带标题栏的整页：放在侧边面板（BaseSideActivity，默认展开为整屏）里，面板内容为标题栏加页面
 * 自己的布局 getLayoutResId()。getIntentData() 在建立界面之前读取 Intent。
 * 标题栏的返回图标按返回键处理（onBackPressed），页面可在那里拦截。
 */
public abstract class BaseTitleActivity<P extends BasePresenter> extends BaseSideActivity<P> {

    public ViewGroup titleBar;
    public View titleBackIcon;
    public TextView pageTitleView;
    public ViewGroup titleButtonLayout;
    public ViewGroup pageContainer;

    @Override
    public abstract int getLayoutResId();

    /**
     * 面板内容固定为标题栏外壳，页面布局随后填入其中
     */
    @Override
    public final int getContentLayoutResId() {
        // final so subclasses cannot replace the shell; they give their own layout through
        // getLayoutResId instead.
        return LayoutIds.titleActivity;
    }

    /**
     * 在 onCreate 建立界面之前调用，读取 Intent 参数
     */
    public void getIntentData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntentData();
        // The title shell views are looked up only after this call, where the side panel content
        // is set up.
        super.onCreate(savedInstanceState);
        pageContainer = findViewById(IdRes.layoutTitleContent);
        // An id of 0 or less skips inflation and leaves the container empty; passing the container
        // as root attaches the page to it.
        if (getLayoutResId() > 0) {
            View.inflate(this, getLayoutResId(), pageContainer);
        }
        titleBar = findViewById(IdRes.layoutTitleBar);
        titleBackIcon = findViewById(IdRes.ivTitleBack);
        pageTitleView = findViewById(IdRes.titleLabel);
        titleButtonLayout = findViewById(IdRes.layoutTitleButtons);
        // The back icon goes through onBackPressed, so a page that overrides it handles the icon
        // and the hardware back key the same way.
        titleBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setPageTitle(String title) {
        // Null or empty titles are ignored, keeping the text the label already has.
        if (!TextUtils.isEmpty(title)) {
            pageTitleView.setText(title);
        }
    }

    /**
     * 把页面布局中 id 为 viewId 的视图移到标题栏右侧并设置点击；找不到时不做任何事
     */
    public void addTitleButton(int viewId, View.OnClickListener clickListener) {
        View view = findViewById(viewId);
        if (view == null) {
            return;
        }
        // A view already in the button row is not moved again, so repeated calls only reset
        // visibility and listener.
        if (view.getParent() != titleButtonLayout) {
            // A view may have only one parent, so it is detached first; addView would throw
            // otherwise.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            titleButtonLayout.addView(view);
        }
        // Visibility is forced on each call, so a button hidden in the page layout shows once
        // moved.
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(clickListener);
    }
}
