/*
 * Adds a title bar on top of the side-panel activity. After the side layout is built,
 * initTitleViews looks up the bar's views, labels the version text and shows the back icon wired
 * to onBackClick. Any of these views may be missing from the layout, so every setter checks for
 * null and then does nothing. setViewClick and setViewTextAndClick work on any view id, showing
 * the view and attaching a listener.
 */
package com.brivivia.sdk.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;

public abstract class BaseSideTitleActivity<P extends BasePresenter> extends BaseSideActivity<P> {

    public AlphaImageView backIcon;
    public TextView titleText;
    public TextView versionText;
    public AlphaButton rightButton;
    public ViewGroup titleBar;

    public void setVersionVisible(boolean visible) {
        if (versionText != null) {
            versionText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBackIconVisible(boolean visible) {
        // Passing 0 keeps the current image, so this only shows or hides the icon.
        setBackIcon(visible, 0);
    }

    public void setBackIcon(boolean visible, int resId) {
        if (backIcon != null) {
            if (visible) {
                if (resId != 0) {
                    backIcon.setImageResource(resId);
                }
                backIcon.setVisibility(View.VISIBLE);
                backIcon.setOnClickListener(backClickListener);
            } else {
                // Hiding leaves the earlier click listener attached, but a GONE view receives no
                // clicks.
                backIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes through onBackClick, so subclasses can change the back behaviour without replacing
     * the listener; the default finishes.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackClick();
        }
    };

    public void onBackClick() {
        finish();
    }

    public final void initTitleViews() {
        titleBar = findViewById(IdRes.layoutTitleBar);
        backIcon = findViewById(IdRes.ivTitleBack);
        rightButton = findViewById(IdRes.btnTitleRight);
        titleText = findViewById(IdRes.tvTitle);
        versionText = findViewById(IdRes.tvVersion);
        if (versionText != null) {
            versionText.setText("版本号：v" + "3.0.6");
        }
        // Shows the back icon by default; subclasses can hide it with setBackIconVisible(false)
        // after this runs.
        setBackIconVisible(true);
    }

    public void setTitleText(String title) {
        if (titleText != null) {
            // Empty or null text hides the title instead of leaving an empty field.
            if (!TextUtils.isEmpty(title)) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(title);
            } else {
                titleText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the side layout is in place, so the title views can be found.
        initTitleViews();
    }

    public void setViewClick(int viewId, View.OnClickListener clickListener) {
        // The empty text leaves any existing label untouched; only the visibility and the listener
        // change.
        setViewTextAndClick(viewId, "", clickListener);
    }

    public void setViewTextAndClick(int viewId, String text, View.OnClickListener clickListener) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(clickListener);
            // Text is applied only to TextView instances, which include buttons; other views just
            // get the listener.
            if (!TextUtils.isEmpty(text)) {
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
            }
        }
    }
}
