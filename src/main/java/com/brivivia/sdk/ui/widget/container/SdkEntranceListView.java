/*
 * Builds a grid of entrances as a vertical stack of horizontal rows, four equal-width cells per
 * row. Each cell shows an icon loaded by ImageLoader above the entry's name. Tapping a cell passes
 * that entry's jump info to JumpRouter.dispatchJump. setDatas replaces whatever was shown before.
 */
package com.brivivia.sdk.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.common.entity.ServerEntranceInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ImageLoader;

import java.util.List;

/**
 * 用户中心的 SDK 入口：每行 4 个（图标与名称），点击按入口的跳转信息跳转
 */
public class SdkEntranceListView extends LinearLayout {
    /**
     * Used both to start a new row and as each row's weight sum, so a short last row keeps
     * quarter-width cells.
     */
    private static final int COLUMNS = 4;

    /**
     * One loader is shared by every item this view creates.
     */
    private final ImageLoader imageLoader = new ImageLoader();

    public SdkEntranceListView(Context context) {
        this(context, null);
    }

    public SdkEntranceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<ServerEntranceInfo> list) {
        // Clears earlier rows so repeated calls replace the grid rather than append to it.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // Since 0 % 4 is 0, the first pass always creates a row before anything is added to
            // it. For six entries, row one holds items 0–3 and row two holds items 4 and 5, each a
            // quarter wide, leaving the right half empty.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Zero width with weight 1 out of a sum of COLUMNS gives each cell exactly one
            // column's share.
            row.addView(createItem(list.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private View createItem(final ServerEntranceInfo info) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtil.dpToPx(8.0f);
        item.setPadding(0, padding, 0, padding);

        ImageView icon = new ImageView(getContext());
        int size = DensityUtil.dpToPx(36.0f);
        item.addView(icon, new LayoutParams(size, size));
        imageLoader.displayImage(icon, 0, 0, info.getIconUrl());

        TextView name = new TextView(getContext());
        name.setTextSize(12);
        name.setGravity(Gravity.CENTER);
        name.setText(info.getName());
        item.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the info captured when the item was built, so later changes to the list do
                // not change where a tap goes.
                JumpRouter.dispatchJump(info.getJumpInfo());
            }
        });
        return item;
    }
}
