/*
 * Builds the same title, content and two-button dialog as the window-sized variant, on a base
 * class that takes its layout from getLayoutId and its background from applyBackground. Window
 * size and position are not changed here. The configuration fields and setters are read once by
 * initViews after super.onCreate, so they must be set before the dialog is created. The body comes
 * from createContentView, or from extraView when that returns null. Button clicks can dismiss the
 * dialog and then forward to the caller's listeners. isTitleVisible reports the title state once
 * the views exist.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseSimpleDialog;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 可自定义按钮的对话框
 */
public class ButtonDialogLayout<P extends BasePresenter> extends BaseSimpleDialog<P> {
    public View buttonDivider, extraView;
    public RelativeLayout titleLayout;
    public LinearLayout buttonLayout;
    public LinearLayout rootLayout;
    public Button primaryButton, secondaryButton;
    public TextView titleView;
    public Context context;
    public String primaryText, secondaryText;
    public View.OnClickListener primaryListener, secondaryListener;
    public String title;
    public int titleGravity = Gravity.CENTER;
    /**
     * Size in dp; only values above 1 are applied, so the default 0 keeps the layout's size.
     */
    public float buttonTextSize;
    public boolean dismissOnSecondary = true, dismissOnPrimary = true;
    public int buttonTextColor = 0;
    /**
     * Cleared by setButtonTextColor; while true the primary button keeps its default or
     * single-button color.
     */
    public boolean useDefaultTextColor = true;

    public ButtonDialogLayout(Context context) {
        super(context);
        this.context = context;
    }


    public View createContentView() {
        throw null;
    }


    private void initViews() {
        rootLayout = findViewById(ResourceIds.IdRes.layout_root);
        titleLayout = findViewById(ResourceIds.IdRes.layout_title);
        titleView = findViewById(ResourceIds.IdRes.tv_title);
        secondaryButton = findViewById(ResourceIds.IdRes.btn_secondary);
        primaryButton = findViewById(ResourceIds.IdRes.btn_primary);
        buttonLayout = findViewById(ResourceIds.IdRes.layout_buttons);
        buttonDivider = findViewById(ResourceIds.IdRes.view_button_divider);
        LinearLayout extraLayout = findViewById(ResourceIds.IdRes.layout_content);

        // title
        if (!TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
            titleView.setGravity(titleGravity);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        if (buttonTextSize > 1) {
            secondaryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
            primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
        }

        // A non-null view from createContentView wins, and extraView is used only as the fallback,
        // so the content area receives at most one view.
        View contentView = createContentView();
        if (contentView != null) {
            extraLayout.addView(contentView);
        } else {
            if (extraView != null) {
                extraLayout.addView(extraView);
            }
        }

        // An empty or null primaryText leaves the primary button and its click handler as the
        // layout defines them.
        if (!TextUtils.isEmpty(primaryText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setText(primaryText);
            if (!useDefaultTextColor) {
                primaryButton.setTextColor(buttonTextColor);
            }
            // The single-button color overrides a custom color. For example, setButtonTextColor
            // with a red value and no secondary text still ends with single_button_text on the
            // primary button.
            if (TextUtils.isEmpty(secondaryText)) {
                buttonDivider.setVisibility(View.GONE);
                primaryButton.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.single_button_text));
                primaryButton.setBackgroundResource(ResourceIds.DrawableIds.bg_single_button);
            }
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed first, so the listener runs after dismissal has
                    // started; setDismissOnPrimary(false) keeps it open.
                    if (dismissOnPrimary) {
                        dismiss();
                    }
                    if (primaryListener != null) {
                        primaryListener.onClick(view);
                    }
                }
            });
        }

        // Configured separately from the primary button: it never receives the custom color, and a
        // dialog with only secondary text keeps the divider.
        if (!TextUtils.isEmpty(secondaryText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(secondaryText);
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dismissOnSecondary) {
                        dismiss();
                    }
                    if (secondaryListener != null) {
                        secondaryListener.onClick(view);
                    }
                }
            });
        }
    }

    /**
     * 设置主按钮文本
     */
    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    /**
     * 设置第二按钮文本
     */
    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置主按钮
     */
    public void setPrimaryButton(String primaryText, View.OnClickListener listener) {
        this.primaryListener = listener;
        this.primaryText = primaryText;
    }

    /**
     * 设置点击主按钮后是否关闭对话框
     */
    public void setDismissOnPrimary(boolean dismiss) {
        this.dismissOnPrimary = dismiss;
    }

    /**
     * 设置第二按钮
     */
    public void setSecondaryButton(String secondaryText, View.OnClickListener listener) {
        this.secondaryText = secondaryText;
        this.secondaryListener = listener;
    }

    /**
     * 设置点击第二按钮后是否关闭对话框
     */
    public void setDismissOnSecondary(boolean dismiss) {
        this.dismissOnSecondary = dismiss;
    }

    /**
     * 设置按钮文本颜色
     */
    public void setButtonTextColor(int buttonTextColor) {
        // Any value, even 0, marks the custom color as in use, but it is shown only when a
        // secondary button is also present.
        this.buttonTextColor = buttonTextColor;
        this.useDefaultTextColor = false;
    }

    @Override
    public int getLayoutId() {
        // Names the layout that must hold every id that initViews looks up.
        return ResourceIds.LayoutIds.dialog_button_layout;
    }

    @Override
    public void applyBackground(boolean isLandscape) {
        // The isLandscape flag is not consulted; the same background is used in both orientations.
        getContentRootView().setBackgroundResource(ResourceIds.DrawableIds.bg_dialog);
    }

    public boolean isTitleVisible() {
        // Returns false until initViews has found the views, and afterwards reflects whether a
        // non-empty title was set at creation.
        if (titleLayout != null && titleView != null) {
            return titleLayout.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs after the base onCreate, and every configuration field it reads must
        // already be set by then.
        initViews();
    }

}
