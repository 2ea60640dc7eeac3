/*
 * Shows a centered dialog with an optional title, a content area and up to two buttons, all
 * configured through public fields and setters before it is created. When onCreate runs, initViews
 * inflates the button layout and sizes the window to a fraction of the screen width. It then reads
 * the title, text size, content view and button texts once to set up the views, so changes made
 * after that do not show. Subclasses supply the body by overriding createContentView, and
 * extraView is used when that returns null. Each button click can dismiss the dialog before it
 * forwards to the caller's listener.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseDialog;
import com.brivivia.sdk.common.utils.ResourceIds;

public class ButtonDialog<P extends BasePresenter> extends BaseDialog<P> {
    public View buttonDivider, extraView;
    public LinearLayout buttonLayout;
    public RelativeLayout titleLayout;
    public Button primaryButton, secondaryButton;
    public TextView titleView;
    public Context context;
    public WindowManager.LayoutParams layoutParams;
    public String primaryText, secondaryText;
    public View.OnClickListener primaryListener, secondaryListener;
    public String title;
    /**
     * Applied to the title text only when a non-empty title is set.
     */
    public int titleGravity = Gravity.CENTER;
    /**
     * Button text size in dp; values of 1 or less, including the default 0, leave the size from
     * the layout.
     */
    public float buttonTextSize;
    /**
     * When true, the matching button closes the dialog before its listener runs.
     */
    public boolean dismissOnSecondary = true, dismissOnPrimary = true;
    public int buttonTextColor = 0;
    /**
     * While true the primary button keeps its layout or single-button color; callers assign false
     * together with buttonTextColor to use a custom color.
     */
    public boolean useDefaultTextColor = true;

    public ButtonDialog(Context context) {
        super(context, ResourceIds.SdkStyles.dialog_style);
        this.context = context;
    }


    public View createContentView() {
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setContentView(ResourceIds.LayoutIds.dialog_button);
        Window window = getWindow();
        // The window's current attributes are changed in place and then written back with
        // setAttributes.
        layoutParams = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;//获取屏幕分辨率宽高
        //计算弹框的最佳宽度
        if (screenWidth < screenHeight) {
            layoutParams.width = (int) (screenWidth * 0.8);
        } else {
            layoutParams.width = (int) (screenWidth * 0.5);
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置弹框高度
        layoutParams.gravity = Gravity.CENTER;//设置显示位置
        window.setAttributes(layoutParams);//设置弹框参数


        titleLayout = findViewById(ResourceIds.IdRes.layout_title);
        titleView = findViewById(ResourceIds.IdRes.tv_title);
        secondaryButton = findViewById(ResourceIds.IdRes.btn_secondary);
        primaryButton = findViewById(ResourceIds.IdRes.btn_primary);
        buttonLayout = findViewById(ResourceIds.IdRes.layout_buttons);
        buttonDivider = findViewById(ResourceIds.IdRes.view_button_divider);
        LinearLayout extraLayout = findViewById(ResourceIds.IdRes.layout_content);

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

        // createContentView takes precedence, and extraView is added only when it returns null, so
        // at most one of the two ends up in the content area.
        View contentView = createContentView();
        if (contentView != null) {
            extraLayout.addView(contentView);
        } else {
            if (extraView != null) {
                extraLayout.addView(extraView);
            }
        }

        // The primary button is shown and wired only for non-empty text; with null or empty text
        // it stays as the layout defines it.
        if (!TextUtils.isEmpty(primaryText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setText(primaryText);
            if (!useDefaultTextColor){
                primaryButton.setTextColor(buttonTextColor);
            }
            // With no secondary text the primary button gets single-button styling, and this color
            // replaces any custom buttonTextColor set just above. A custom color therefore
            // survives only when both buttons are shown.
            if (TextUtils.isEmpty(secondaryText)) {
                buttonDivider.setVisibility(View.GONE);
                primaryButton.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.single_button_text));
                primaryButton.setBackgroundResource(ResourceIds.DrawableIds.bg_single_button);
            }
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissal comes before the caller's listener, so the listener runs while the
                    // dialog is already closing.
                    if (dismissOnPrimary) {
                        dismiss();
                    }
                    if (primaryListener != null) {
                        primaryListener.onClick(view);
                    }
                }
            });
        }

        // The secondary button is set up independently of the primary one, so a secondary-only
        // dialog keeps the divider and gets no single-button styling.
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
     * The setters only store values, which take effect only if called before onCreate, because
     * initViews reads them once.
     */
    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null listener is allowed; a click then only dismisses, and only when dismissOnPrimary is
     * true.
     */
    public void setPrimaryButton(String primaryText, View.OnClickListener listener) {
        this.primaryListener = listener;
        this.primaryText = primaryText;
    }

    public void setSecondaryButton(String secondaryText, View.OnClickListener listener) {
        this.secondaryText = secondaryText;
        this.secondaryListener = listener;
    }

}
