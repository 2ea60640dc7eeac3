/*
 * Builds full-area loading, empty and error placeholder views and hands them to a LoadStateView,
 * which shows them over a target view. LoadStateHelper holds the LoadStateView and one background
 * color. showLoading and showError each create a StateViewBuilder with that color, call build, and
 * pass the result to showStateView, while reset calls restore. StateViewBuilder picks a layout by
 * its type code and inflates it with the framework context. It then adjusts color, height, top
 * padding, image, text and click handling from its public fields before returning the root.
 */
package com.brivivia.sdk.common.helper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.FwManager;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.ui.widget.LoadingView;
import com.brivivia.sdk.ui.widget.loadstateview.DefaultLoadStateView;
import com.brivivia.sdk.ui.widget.loadstateview.LoadStateView;

/**
 * 公共加载状态帮助类
 */

public class LoadStateHelper {

    /**
     * Public and replaceable; when it is null, reset, showView and setView do nothing.
     */
    public LoadStateView stateView;
    /**
     * Color.WHITE acts as no override: the builders recolor the content container only when the
     * color differs from white, so white keeps the layout's own background.
     */
    public int backgroundColor = Color.WHITE;

    public LoadStateHelper(View targetView) {
        this(new DefaultLoadStateView(targetView));
    }

    public LoadStateHelper(LoadStateView stateView) {
        this.stateView = stateView;
    }

    /**
     * The color set here is passed to every view built by showLoading and showError.
     */
    public LoadStateHelper(View targetView, int backgroundColor) {
        this(new DefaultLoadStateView(targetView));
        this.backgroundColor = backgroundColor;
    }

    /**
     * 重置状态
     */
    public void reset() {
        if (stateView != null) {
            stateView.restore();
        }
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        // No parent, height or padding is set here, so the loading layout is inflated detached and
        // centred, with its own height.
        View view = StateViewBuilder.createWithColor(StateViewBuilder.STATE_LOADING, backgroundColor)
                .build();
        showView(view);
    }

    /**
     * 指定 view 布局 显示
     */
    public void showView(View view) {
        // A null view, such as build returns for an unknown type, is skipped rather than shown.
        if (stateView != null && view != null) {
            stateView.showStateView(view);
        }
    }

    /**
     * 显示异常页面
     */
    public void showError(View.OnClickListener clickListener) {
        // The listener goes on the error layout's root, so a tap anywhere on that root triggers
        // it.
        View errorView = StateViewBuilder.createWithColor(StateViewBuilder.STATE_ERROR_NORMAL, backgroundColor)
                .setClickListener(clickListener)
                .build();
        setView(errorView);
    }

    /**
     * Same check and call as showView; showError routes through this method.
     */
    public void setView(View view) {
        if (stateView != null && view != null) {
            stateView.showStateView(view);
        }
    }


    /**
     * 视图生成器
     */
    public static class StateViewBuilder {

        /** 加载中 */
        static final int STATE_LOADING = 0;
        /**
         * Empty state; it is inflated through LayoutInflater with attachToRoot false, unlike the
         * other two types.
         */
        static final int STATE_EMPTY = 1;
        /** 页面异常 */
        static final int STATE_ERROR_NORMAL = 2;

        /**
         * When null, the layouts are inflated without a parent, which leaves the root with no
         * layout params, so height cannot be applied.
         */
        public ViewGroup parent;
        /**
         * 0 keeps the image from the layout; there is no setter, so callers assign this field
         * directly.
         */
        public int imageRes;
        public String text;
        /**
         * 视图高度
         */
        public int height;
        /**
         * Top padding in dp, converted with DensityUtil.dpToPx; any positive value switches the
         * root from centred to top-aligned, so 40 gives 40 dp above the content.
         */
        public int paddingTop;
        public View.OnClickListener clickListener;
        public int backgroundColor = Color.WHITE;

        /** 当前构造器类型 */
        public int type;

        public StateViewBuilder(int type) {
            this.type = type;
        }

        public StateViewBuilder(int type, int backgroundColor) {
            this.type = type;
            this.backgroundColor = backgroundColor;
        }

        public static StateViewBuilder create(int type) {
            return new StateViewBuilder(type);
        }

        public static StateViewBuilder createWithColor(int type, int backgroundColor) {
            return new StateViewBuilder(type, backgroundColor);
        }

        public StateViewBuilder setParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public StateViewBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public StateViewBuilder setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public View build() {
            // Dispatches on the type code; any value other than 0, 1 or 2 yields null, which
            // showView and setView ignore.
            if (type == STATE_LOADING) {
                return buildLoadingView();
            } else if (type == STATE_EMPTY) {
                return buildEmptyView();
            } else if (type == STATE_ERROR_NORMAL) {
                return buildNormalErrorView();
            }
            return null;
        }

        /**
         * 加载中的页面
         */
        private View buildLoadingView() {
            // With parent null, as in showLoading, View.inflate returns the inflated LinearLayout
            // itself; with a parent it attaches the layout to it and returns the parent instead.
            LinearLayout rootView = (LinearLayout) View.inflate(FwManager.getContext(), ResourceIds.LayoutIds.layoutLoading, parent);
            LinearLayout rootContainer = rootView.findViewById(ResourceIds.IdRes.layoutContent);
            LoadingView loadingView = rootView.findViewById(ResourceIds.IdRes.viewLoading);
            TextView loadingTextView = rootView.findViewById(ResourceIds.IdRes.tvTip);

            // Outside app mode the container's layout background is cleared first, so a non-white
            // color set in the next step still shows.
            if (!SdkUtils.isAppMode()) {
                rootContainer.setBackground(null);
            }

            if (backgroundColor != Color.WHITE) {
                rootContainer.setBackgroundColor(backgroundColor);
            }

            // 设置根布局参数
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            // Both checks matter: a detached inflate leaves no layout params, and height 0 keeps
            // the layout's own height.
            if (layoutParams != null && height > 0) {
                layoutParams.height = height;
            }
            if (paddingTop > 0) {
                rootView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                rootView.setPadding(0, DensityUtil.dpToPx(paddingTop), 0, 0);
            } else {
                rootView.setGravity(Gravity.CENTER);
            }

            // 0 keeps the layout's own image.
            if (imageRes != 0) {
                loadingView.setImageResource(imageRes);
            }

            // Null or empty text keeps the tip text defined in the layout.
            if (!TextUtils.isEmpty(text)) {
                loadingTextView.setText(text);
            }

            // setOnClickListener also makes the root clickable, so this happens only when a
            // listener is given.
            if (clickListener != null) {
                rootView.setOnClickListener(clickListener);
            }

            return rootView;
        }

        /**
         * 类型 1 的状态页面
         */
        private View buildEmptyView() {
            // With attachToRoot false, a non-null parent only supplies layout params, and the
            // returned view is the inflated LinearLayout itself.
            LinearLayout rootView = (LinearLayout) LayoutInflater.from(FwManager.getContext()).inflate(ResourceIds.LayoutIds.layoutEmpty, parent, false);
            LinearLayout rootContainer = rootView.findViewById(ResourceIds.IdRes.layoutEmptyContent);
            ImageView imgView = rootView.findViewById(ResourceIds.IdRes.ivEmpty);
            TextView textView = rootView.findViewById(ResourceIds.IdRes.tvTip);

            if (backgroundColor != Color.WHITE) {
                rootContainer.setBackgroundColor(backgroundColor);
            }

            // 设置根布局参数
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            if (layoutParams != null && height > 0) {
                layoutParams.height = height;
            }
            if (paddingTop > 0) {
                rootView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                rootView.setPadding(0, DensityUtil.dpToPx(paddingTop), 0, 0);
            } else {
                rootView.setGravity(Gravity.CENTER);
            }

            // Outside app mode a default image is forced at 80 by 60 dp; a non-zero imageRes
            // applied below replaces the drawable but keeps this size.
            if (!SdkUtils.isAppMode()) {
                imgView.setImageResource(ResourceIds.DrawableIds.imgEmptyDefault);
                ViewGroup.LayoutParams imageParams = imgView.getLayoutParams();
                imageParams.height = DensityUtil.dpToPx(60.0f);
                imageParams.width = DensityUtil.dpToPx(80.0f);
                imgView.setLayoutParams(imageParams);
            }

            if (imageRes != 0) {
                imgView.setImageResource(imageRes);
            }

            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }

            if (clickListener != null) {
                rootView.setOnClickListener(clickListener);
            }

            return rootView;
        }

        /**
         * 正常的页面异常页面
         */
        private View buildNormalErrorView() {
            // Same inflate form as the loading view; the error view applies no height override.
            LinearLayout rootView = (LinearLayout) View.inflate(FwManager.getContext(), ResourceIds.LayoutIds.layoutError, parent);
            LinearLayout rootContainer = rootView.findViewById(ResourceIds.IdRes.layoutContent);
            ImageView imgView = rootView.findViewById(ResourceIds.IdRes.ivError);
            TextView textView = rootView.findViewById(ResourceIds.IdRes.tvTip);

            if (backgroundColor != Color.WHITE) {
                rootContainer.setBackgroundColor(backgroundColor);
            }

            if (paddingTop > 0) {
                rootView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                rootView.setPadding(0, DensityUtil.dpToPx(paddingTop), 0, 0);
            } else {
                rootView.setGravity(Gravity.CENTER);
            }

            // Here the clear runs after the color step, so outside app mode a non-white
            // backgroundColor is removed again.
            if (!SdkUtils.isAppMode()) {
                rootContainer.setBackground(null);
            }

            if (imageRes != 0) {
                imgView.setImageResource(imageRes);
            }

            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }

            if (clickListener != null) {
                rootView.setOnClickListener(clickListener);
            }

            return rootView;
        }
    }
}
