/*
 * Binds GameHdInfo rows into the shared center_item_text layout, placing the title in tv_title and
 * the time in tv_time.
 */
package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.GameHdInfo;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 游戏活动：标题与活动时间
 */
public class GameHdAdapter extends BaseRecyclerAdapter<GameHdInfo, GameHdAdapter.GameHdHolder> {

    @Override
    public GameHdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameHdHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds.LayoutIds.center_item_text, parent, false));
    }

    @Override
    public void onBindData(GameHdHolder holder, GameHdInfo data, int position) {
        // Both values are set on every bind, so a recycled row never keeps an earlier item's title
        // or time.
        holder.titleText.setText(data.getTitle());
        holder.timeText.setText(data.getTime());
    }

    public static class GameHdHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView timeText;

        /**
         * FaqAdapter fills tv_content from the same layout, whereas this holder binds tv_time and
         * leaves tv_content untouched.
         */
        GameHdHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ResourceIds.IdRes.tv_title);
            timeText = itemView.findViewById(ResourceIds.IdRes.tv_time);
        }
    }
}
