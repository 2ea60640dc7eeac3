/*
 * Shows an activity as a centred dialog with a transparent window background. Subclasses or
 * callers fill the public title, button text, listener and custom view fields, and onCreate reads
 * them once to build the base dialog layout. The setters only store values, so they take effect
 * only if called before onCreate reaches the view setup; changing a field afterwards does not
 * update the views. Window width follows screen shape, and the title area and each button appear
 * only when their text is non-empty. A button click can finish the activity before it hands the
 * click to the caller's listener.
 */
package com.brivivia.sdk.common.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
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

import com.brivivia.framework.base.BaseMvpActivity;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ResourceIds.DrawableIds;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;

public abstract class BaseDialogActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    public Context context;
    public String dialogTitle;
    public String positiveText;
    public String negativeText;
    /**
     * Applied to the title text only, and only when a title is shown.
     */
    public int gravity = Gravity.CENTER;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;

    public WindowManager.LayoutParams layoutParams;

    public RelativeLayout contentLayout;
    public Button positiveButton;
    public Button negativeButton;
    public LinearLayout buttonLayout;
    public View divider;
    public View customView;
    public TextView titleView;
    /**
     * When true (the default), the negative button finishes the activity before negativeListener
     * runs; the listener is still called afterwards.
     */
    public boolean finishOnNegative = true;
    /**
     * Returning true makes onCreate lock the orientation from SdkContext before the window is set
     * up.
     */
    public boolean isOrientationFixed() {
        return false;
    }
    /**
     * Button text size in sp, checked against 1 in onCreate.
     */
    public float textSize;
    /**
     * Same rule as finishOnNegative, for the positive button.
     */
    public boolean finishOnPositive = true;

    /**
     * Used only when getCustomView returns null, because a view from getCustomView takes priority.
     */
    public void setCustomView(View customView) {
        this.customView = customView;
    }
    @Override
    public void finish() {
        super.finish();
    }
    public View getCustomView() {
        return null;
    }
    @Override
    public int getLayoutResId() {
        return 0;
    }
    public void setPositiveText(String txt) {
        positiveText = txt;
    }
    public void setDialogTitle(String txt) {
        dialogTitle = txt;
    }
    public void setPositiveButton(String text, View.OnClickListener onClickListener) {
        positiveListener = onClickListener;
        positiveText = text;
    }
    /**
     * Everything below depends on SdkContext, so an uninitialised SDK closes the activity straight
     * away (after super.onCreate, which Android requires).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!SdkContext.isInitialized()) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        if (isOrientationFixed()) {
            // An SDK orientation of 1 selects portrait; any other value selects landscape.
            if (SdkContext.getOrientation() == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        // Must come before super.onCreate and setContentView, since Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        context = this;

        // 设置最底层的 view 背景颜色透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 点击窗口外部不销毁
        if (DensityUtil.getSdkInt() >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }
        setContentView(LayoutIds.dialogBase);

        Window window = getWindow();
        layoutParams = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Portrait-shaped screens get 80% of the width and others 50%: 1080x1920 gives 864 px,
        // 1920x1080 gives 960 px, and a square screen takes the 50% branch.
        if (metrics.widthPixels < metrics.heightPixels) {
            layoutParams.width = (int) (metrics.widthPixels * 0.8D);
        } else {
            layoutParams.width = (int) (metrics.widthPixels * 0.5D);
        }
        // Height follows the content, and setAttributes pushes the edited params to the window.
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        contentLayout = findViewById(IdRes.layoutDialogTitle);
        titleView = findViewById(IdRes.tvDialogTitle);
        negativeButton = findViewById(IdRes.btnNegative);
        positiveButton = findViewById(IdRes.btnPositive);
        buttonLayout = findViewById(IdRes.layoutButtons);
        divider = findViewById(IdRes.viewButtonDivider);
        LinearLayout linearLayout = findViewById(IdRes.layoutDialogContent);
        // An empty or null title hides the whole title area rather than showing a blank bar.
        if (!TextUtils.isEmpty(dialogTitle)) {
            contentLayout.setVisibility(View.VISIBLE);
            titleView.setText(dialogTitle);
            titleView.setGravity(gravity);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        // The size is applied in sp. Values of 1 or less, including the default 0, leave
        // the layout's own size in place.
        if (textSize > 1.0F) {
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // A subclass override of getCustomView wins and the field set through setCustomView is the
        // fallback; with neither, the content area stays as the layout defines it.
        View customView = getCustomView();
        if (customView != null) {
            linearLayout.addView(customView);
        } else if (this.customView != null) {
            linearLayout.addView(this.customView);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(this.positiveText);
            // With only a positive button, the divider is hidden and the button takes the
            // single-button background.
            if (TextUtils.isEmpty(negativeText)) {
                divider.setVisibility(View.GONE);
                positiveButton.setBackgroundResource(DrawableIds.bgSingleButton);
            }
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish is requested first and the listener runs afterwards, so the listener
                    // still fires while the activity is finishing.
                    if (finishOnPositive)
                        BaseDialogActivity.this.finish();
                    if (positiveListener != null)
                        positiveListener.onClick(v);
                }
            });
        }
        if (!TextUtils.isEmpty(negativeText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finishOnNegative)
                        BaseDialogActivity.this.finish();
                    if (negativeListener != null)
                        negativeListener.onClick(v);
                }
            });
        }
    }
}
