/*
 * Builds a horizontal tab bar with one equal-width TextView per SdkIndicatorInfo. The info list is
 * the shared state: setDatas creates the views, refresh styles them from each item's title and
 * selected flag, and a tap runs select. select rewrites the selected flags in that list, restyles,
 * then notifies the listener. The list is kept by reference, so outside changes appear only after
 * refresh.
 */
package com.brivivia.sdk.ui.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.common.entity.SdkIndicatorInfo;

import java.util.ArrayList;

/**
 * 横向等分的标签栏：每项一个标题，选中项高亮加粗；点击某项时选中它并通知 OnSelectedListener
 */
public class SdkTabIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#FF7A1A");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    public interface OnSelectedListener {
        void onSelected(int index);
    }

    /**
     * Starts empty, so a refresh before setDatas does nothing.
     */
    private ArrayList<SdkIndicatorInfo> datas = new ArrayList<>();
    private OnSelectedListener onSelectedListener;

    public SdkTabIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SdkTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    /**
     * 按数据重建标签；之后数据的选中状态变化须调用 refresh
     */
    public void setDatas(ArrayList<SdkIndicatorInfo> datas) {
        // Keeps the caller's list itself; select later changes the selected flags on the caller's
        // objects.
        this.datas = datas;
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            // A per-iteration copy, so each click listener selects its own tab.
            final int index = i;
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(15);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Zero width with weight 1 splits the bar equally among the tabs, at the bar's full
            // height.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    /**
     * 按数据刷新各标签的标题与选中样式
     */
    public void refresh() {
        // Bounded by both sizes. Items added to the list after setDatas get no tab, and tabs left
        // over after the list shrinks keep their old look.
        for (int i = 0; i < datas.size() && i < getChildCount(); i++) {
            SdkIndicatorInfo info = datas.get(i);
            TextView tabView = (TextView) getChildAt(i);
            tabView.setText(info.getTitle());
            tabView.setTextColor(info.isSelected() ? COLOR_SELECTED : COLOR_NORMAL);
            tabView.setTypeface(null, info.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private void select(int index) {
        // Leaves exactly one flag true; tapping tab 2 of 4 gives false, false, true, false.
        // Tapping the already-selected tab still notifies.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelected(i == index);
        }
        // Restyled before notifying, so the listener sees the bar already updated.
        refresh();
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(index);
        }
    }
}
